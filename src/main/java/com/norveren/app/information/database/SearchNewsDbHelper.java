/*
 * Opens the news.db SQLite database and creates its single search-record table. SQLiteOpenHelper
 * calls onCreate only when the database does not exist yet. onUpgrade is empty, so raising the
 * version leaves the table unchanged.
 */
package com.norveren.app.information.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norveren.app.information.database.constants.SearchNewsDbConstants;

public class SearchNewsDbHelper extends SQLiteOpenHelper {
    public SearchNewsDbHelper(Context context) {
        super(context, SearchNewsDbConstants.DATABASE_NAME,null,
                SearchNewsDbConstants.DATABASE_VERSION);
    }

    // 创建表的时候，执行这个方法
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SearchNewsDbConstants.CREATE_TABLE_SQL);
    }

    // 升级数据库的时候，执行这个方法
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Lets the caller pick the name, version, cursor factory and error handler instead of the
     * values in SearchNewsDbConstants.
     */
    public SearchNewsDbHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory,
                              int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }
}
