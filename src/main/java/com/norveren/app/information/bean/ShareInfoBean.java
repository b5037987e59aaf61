/*
 * The shared article sits inside ReturnMapBean. Both are Serializable, so the pair can be put into
 * an Intent extra or a Bundle as they are.
 */
package com.norveren.app.information.bean;

import java.io.Serializable;

/**
 * What a news share carries: returnMap of user/shareInformation.do.
 */
public class ShareInfoBean {

    public static class ReturnMapBean implements Serializable {

        private InformationBean information;

        public InformationBean getInformation() {
            return information;
        }

        /**
         * The shared article. id is stamped by the screen that shares it.
         */
        public static class InformationBean implements Serializable {

            /**
             * Public, unlike the other fields, so the sharing screen can write it directly; title,
             * url and author have no setters and keep what the reply gave.
             */
            public String id;
            private String title;
            private String url;
            private String author;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getAuthor() {
                return author;
            }
        }
    }
}
