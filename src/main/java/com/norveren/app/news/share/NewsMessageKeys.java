/*
 * Holds the attribute names under which a news share is stored on a chat message; NewsChatRow
 * reads the title, author and imgPaths keys.
 */
package com.norveren.app.news.share;

public class NewsMessageKeys {

    public static final String extTypeKey = "newsExtType";

    public static final String idKey = "id";

    public static final String titleKey = "title";

    public static final String authorKey = "author";

    public static final String imgPathsKey = "imgPaths";

    public static final String urlKey = "url";
}
