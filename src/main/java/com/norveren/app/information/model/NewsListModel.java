/*
 * Holds one page of the news list: totalPage for paging, the page's items, and the user's chosen
 * channels. Items have setters only for their comment and view counts, so those can rise on screen
 * without a reload; every other value stays as the reply gave it. This InterestedlistBean is a
 * separate class from the Parcelable one in MyTypes, with the same fields, so one cannot be passed
 * where the other is expected.
 */
package com.norveren.app.information.model;

import java.util.List;

/**
 * One page of news: returnMap of user/informationList.do.
 */
public class NewsListModel {

    public static class ReturnMapBean {

        private int totalPage;
        private List<ListBean> list;
        private List<InterestedlistBean> interestedlist;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<InterestedlistBean> getInterestedlist() {
            return interestedlist;
        }

        /**
         * One news item. isSettop 1 = pinned; imgPaths holds comma-separated image URLs;
         * create_time is "yyyy-MM-dd HH:mm:ss".
         */
        public static class ListBean {

            private int id;
            private int isSettop;
            private String title;
            /**
             * Counts are long so large totals cannot overflow an int. The setters let the shown
             * counts change, for example from 12 to 13 after the user posts a comment, without
             * loading the page again.
             */
            private long commentnum;
            private long browsenum;
            /**
             * A single string rather than a list: "a.jpg,b.jpg" split on "," gives two URLs.
             */
            private String imgPaths;
            private String create_time;

            public int getId() {
                return id;
            }

            public int getIsSettop() {
                return isSettop;
            }

            public String getTitle() {
                return title;
            }

            public long getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(long commentnum) {
                this.commentnum = commentnum;
            }

            public long getBrowsenum() {
                return browsenum;
            }

            public void setBrowsenum(long browsenum) {
                this.browsenum = browsenum;
            }

            public String getImgPaths() {
                return imgPaths;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * One channel the user chose.
         */
        public static class InterestedlistBean {

            /**
             * channel_id is a String while id is an int, the same as in MyTypes' class of the same
             * name.
             */
            private String channel_id;
            private String channelName;
            private int id;
            private String user_id;

            public String getChannel_id() {
                return channel_id;
            }

            public String getChannelName() {
                return channelName;
            }

            public int getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
