/*
 * Only wraps ReplylistBean, the row type of a comment's reply list. The outer class holds nothing
 * else, so a reply array is read straight into a list of ReplylistBean.
 */
package com.norveren.app.information.model;

/**
 * The replies to one comment: the returnMap of user/selectReplyList.do is a JSON array of
 * ReplylistBean.
 */
public class PersonReplyModel {

    /**
     * One reply. likereply 1 = the user liked it; reply_time is "yyyy-MM-dd HH:mm:ss".
     */
    public static class ReplylistBean {

        private int id;
        private String name;
        private String avatar;
        private String comment;
        private String reply_time;
        /**
         * Like count and like flag are the only fields with setters. Updating a like in place
         * means changing both, for example likenum from 4 to 5 together with likereply from 0 to
         * 1.
         */
        private long likenum;
        private int likereply;

        public int getId() {
            return id;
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

        public String getReply_time() {
            return reply_time;
        }

        public long getLikenum() {
            return likenum;
        }

        public void setLikenum(long likenum) {
            this.likenum = likenum;
        }

        public int getLikereply() {
            return likereply;
        }

        public void setLikereply(int likereply) {
            this.likereply = likereply;
        }
    }
}
