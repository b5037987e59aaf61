package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platforms, each with the name the share board shows. */
public enum SHARE_MEDIA {
    /**
     * Five platforms only; Umeng's enum lists many more.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("微博");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
