/*
 * Holds the parsed start-page response. Each ReturnMapBean pairs an image URL with the pixel size
 * it was made for, so a caller can match it against the screen.
 */
package com.norveren.app.center.model;

/**
 * Start (splash) pages from user/queryStartPage.do: one image per screen size.
 */
public class StartPageModel {

    public static class ReturnMapBean {
        /** Image URL. */
        private String img;
        /** Size the image is made for, "W*H" in pixels, e.g. "1080*1920". */
        private String img_size;

        public String getImg() {
            return img;
        }

        public String getImg_size() {
            return img_size;
        }

        @Override
        public String toString() {
            return "ReturnMapBean{img='" + img + "', img_size='" + img_size + "'}";
        }
    }
}
