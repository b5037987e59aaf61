/*
 * Holds the channel data of the channel-picking screen: the reply's chosen channels and full
 * channel list are read-only, while the list of channels not chosen is set by phone code.
 * InterestedlistBean is Parcelable, so a list of chosen channels can travel between screens in an
 * Intent. It has a no-argument constructor and setters, so code can build entries itself, for
 * example from a ChannellistBean.
 */
package com.norveren.app.information.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The news channels: returnMap of user/interestedList.do.
 */
public class MyTypes {

    public static class ReturnMapBean {

        /**
         * The user's chosen channels.
         */
        private List<InterestedlistBean> interestedlist;
        /**
         * Every channel the server has.
         */
        private List<ChannellistBean> channellist;
        /**
         * Filled on the phone from channellist, not sent by the server.
         */
        private List<InterestedlistBean> unInterestedlist;

        public List<InterestedlistBean> getInterestedlist() {
            return interestedlist;
        }

        public List<ChannellistBean> getChannellist() {
            return channellist;
        }

        public List<InterestedlistBean> getUnInterestedlist() {
            return unInterestedlist;
        }

        public void setUnInterestedlist(List<InterestedlistBean> unInterestedlist) {
            this.unInterestedlist = unInterestedlist;
        }

        /**
         * A channel as the server lists it. It has no setters, so id and channelName keep the
         * values that came with the reply.
         */
        public static class ChannellistBean {

            private int id;
            private String channelName;

            public int getId() {
                return id;
            }

            public String getChannelName() {
                return channelName;
            }
        }

        /**
         * One channel of the user. channel_id is null for the fixed "推荐" channel.
         */
        public static class InterestedlistBean implements Parcelable {

            private String channel_id;
            private String channelName;
            private int id;
            private String user_id;

            /**
             * Builds an empty entry for code to fill through the setters: all strings null and id
             * 0 until set.
             */
            public InterestedlistBean() {
            }

            /**
             * Reads the fields in the exact order writeToParcel writes them: channel_id,
             * channelName, id, user_id. A field added to one side must go in at the same place on
             * the other, or every later value is read into the wrong field.
             */
            protected InterestedlistBean(Parcel in) {
                channel_id = in.readString();
                channelName = in.readString();
                id = in.readInt();
                user_id = in.readString();
            }

            /**
             * Lets Android rebuild one instance, or an array of them, from a Parcel, for example
             * when a chosen-channel list is read back out of an Intent.
             */
            public static final Creator<InterestedlistBean> CREATOR = new Creator<InterestedlistBean>() {
                @Override
                public InterestedlistBean createFromParcel(Parcel in) {
                    return new InterestedlistBean(in);
                }

                @Override
                public InterestedlistBean[] newArray(int size) {
                    return new InterestedlistBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(channel_id);
                dest.writeString(channelName);
                dest.writeInt(id);
                dest.writeString(user_id);
            }

            @Override
            public int describeContents() {
                // 0, because none of the fields is a file descriptor.
                return 0;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
