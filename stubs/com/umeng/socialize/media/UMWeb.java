package com.umeng.socialize.media;

/** Stand-in for Umeng share's web-link content: URL, title and description. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    /**
     * No thumbnail setter here, unlike Umeng's UMWeb.
     */
    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
