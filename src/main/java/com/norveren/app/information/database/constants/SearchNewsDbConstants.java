/*
 * Names the search-record database, its version, table and columns. CREATE_TABLE_SQL expands to
 * CREATE TABLE searchnewsrecord(_id INTEGER PRIMARY KEY AUTOINCREMENT,keyword VARCHAR(20),userID
 * VARCHAR(20)).
 */
package com.norveren.app.information.database.constants;

public class SearchNewsDbConstants {

    public static final int DATABASE_VERSION = 1;

    public static final int NEW_DATABASE_VERSION = 2;

    public static final String DATABASE_NAME = "news.db";

    public static final String TABLE_NAME = "searchnewsrecord";


    public static final String COLUMN_KEYWORD = "keyword";

    public static final String COLUMN_USER_ID = "userID";


    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_KEYWORD + " VARCHAR(20)," + COLUMN_USER_ID + " VARCHAR(20)" +")";
}
