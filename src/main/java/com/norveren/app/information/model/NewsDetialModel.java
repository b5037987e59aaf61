/*
 * Holds the detail-page data: the page URL, the collect flag, the number of comment pages, the
 * article's own figures in IsLike, and the current page of comments. Everything is read through
 * getters except in CommentlistBean, where like state, like count and reply count have setters so
 * a comment can change in place after the user acts on it. CommentlistBean is Parcelable, so a
 * single comment can be handed to another screen.
 */
package com.norveren.app.information.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One article with a page of its comments: returnMap of user/informationData.do.
 */
public class NewsDetialModel {

    public static class ReturnMapBean {

        /**
         * Holds only the comments of the requested page; totalPage tells whether more pages can be
         * asked for.
         */
        private List<CommentlistBean> commentlist;
        /**
         * The article page shown in the WebView.
         */
        private String url;
        /**
         * 1 = the user has collected the article.
         */
        private int isCollect;
        private IsLike isLike;
        /**
         * Number of comment pages.
         */
        private int totalPage;

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public String getUrl() {
            return url;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public IsLike getIsLike() {
            return isLike;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * The article's own data.
         */
        public static class IsLike {

            /**
             * Kept as the server's text; any parsing or formatting is left to whoever shows it.
             */
            private String create_time;
            /**
             * Counts are long, so large view and like totals cannot overflow an int.
             */
            private long browsenum;
            private long likenum;
            private String title;
            private String author;

            public String getCreate_time() {
                return create_time;
            }

            public long getBrowsenum() {
                return browsenum;
            }

            public long getLikenum() {
                return likenum;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }
        }

        /**
         * One comment. likecomment 1 = the user liked it; zan is the liked state on screen.
         */
        public static class CommentlistBean implements Parcelable {

            private int id;
            private int isSettop;
            private String name;
            private String avatar;
            private String comment;
            private String comment_time;
            /**
             * likecomment is the server's int flag and zan is a separate boolean for the screen.
             * Nothing here keeps them in step, so a change of like state has to set both, and
             * likenum with them.
             */
            private int likecomment;
            private boolean zan;
            private long likenum;
            private int replynum;

            public CommentlistBean() {
            }

            /**
             * Reads in the same order writeToParcel writes: id, isSettop, name, avatar, comment,
             * comment_time, likecomment, zan, likenum, replynum. A change to one side needs the
             * same change at the same place on the other.
             */
            protected CommentlistBean(Parcel in) {
                id = in.readInt();
                isSettop = in.readInt();
                name = in.readString();
                avatar = in.readString();
                comment = in.readString();
                comment_time = in.readString();
                likecomment = in.readInt();
                // The boolean travels as one byte, 1 for true and 0 for false, to match the
                // writeByte below.
                zan = in.readByte() != 0;
                likenum = in.readLong();
                replynum = in.readInt();
            }

            /**
             * Required by Parcelable: builds one comment from a Parcel through the protected
             * constructor, or an empty array of the requested size.
             */
            public static final Creator<CommentlistBean> CREATOR = new Creator<CommentlistBean>() {
                @Override
                public CommentlistBean createFromParcel(Parcel in) {
                    return new CommentlistBean(in);
                }

                @Override
                public CommentlistBean[] newArray(int size) {
                    return new CommentlistBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(isSettop);
                dest.writeString(name);
                dest.writeString(avatar);
                dest.writeString(comment);
                dest.writeString(comment_time);
                dest.writeInt(likecomment);
                dest.writeByte((byte) (zan ? 1 : 0));
                dest.writeLong(likenum);
                dest.writeInt(replynum);
            }

            @Override
            public int describeContents() {
                // 0, because none of the fields is a file descriptor.
                return 0;
            }

            public int getId() {
                return id;
            }

            public int getIsSettop() {
                return isSettop;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getComment() {
                return comment;
            }

            public String getComment_time() {
                return comment_time;
            }

            public int getLikecomment() {
                return likecomment;
            }

            public void setLikecomment(int likecomment) {
                this.likecomment = likecomment;
            }

            public boolean isZan() {
                return zan;
            }

            /**
             * Changes only the flag shown on screen; likecomment and likenum stay as they were.
             */
            public void setZan(boolean zan) {
                this.zan = zan;
            }

            public long getLikenum() {
                return likenum;
            }

            public void setLikenum(long likenum) {
                this.likenum = likenum;
            }

            public int getReplynum() {
                return replynum;
            }

            public void setReplynum(int replynum) {
                this.replynum = replynum;
            }
        }
    }
}
