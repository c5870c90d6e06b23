/*
 * Points SQLiteAssetHelper at the testDB.db database packaged in the app's assets, at version 1,
 * so DatabaseAccess reads prebuilt tables.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "testDB.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
