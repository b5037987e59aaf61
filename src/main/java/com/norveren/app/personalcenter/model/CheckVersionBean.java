/*
 * Holds the version-check reply: a version number, an update tip and a download address, all
 * strings with getters and no setters.
 */
package com.norveren.app.personalcenter.model;

/**
 * 版本更新
 */
public class CheckVersionBean {

    public static class ReturnMapBean {

        private String version_num;
        private String update_tip;
        private String download_address;

        public String getVersion_num() {
            return version_num;
        }

        public String getUpdate_tip() {
            return update_tip;
        }

        public String getDownload_address() {
            return download_address;
        }
    }
}
