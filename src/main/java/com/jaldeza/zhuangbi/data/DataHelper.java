/*
 * Creates the SQLite database behind DataUtils as a single two-column key/value table: the name
 * column holds a key such as CHAT_NAME and the content column holds its value. onCreate makes the
 * table and seeds one row per key. DataUtils only updates rows by name and never inserts, so a key
 * without a seeded row cannot be stored. SQLiteOpenHelper runs onCreate once, when the database
 * file does not exist yet.
 */
package com.jaldeza.zhuangbi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "WSJT_DB.db";
    /**
     * The table has no primary key or unique constraint, so nothing stops two rows with the same
     * name; the DataUtils getters keep the last matching row.
     */
    private static final String CREAT_TABLE = "create table ChatDate(name vchar[20],content text)";
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database go through onUpgrade
     * instead of onCreate, so the seed rows are not written again.
     */
    private static final int VERSION = 3;
    public static final String TABLE_NAME = "ChatDate";
    /**
     * Column names; DataUtils uses the name column as the key in its "name=?" clause and the
     * content column as the value.
     */
    public static final String TABLE_LINE_NAME = "name";
    public static final String TABLE_LINE_CONTENT = "content";
    /**
     * Keys stored in the name column; onCreate gives each seeded key exactly one row.
     */
    public static final String CHAT_CONTENT = "chatcontent";
    public static final String CHAT_NAME = "chatname";//对聊人名字
    public static final String CHAT_MY_NAME = "chatmyname";//自己名字
    public static final String CHAT_MYSELF_URL = "myselfurl";
    public static final String CHAT_OPPOSITE_URL = "oppositeurl";
    public static final String CHAT_BACK_URL = "backurl";
    public static final String CACHE_USER_INFORM = "userinform";
    public static final String CACHE_AD_INFORM = "adinform";
    public static final String CACHE_YQ_INFORM = "yqinform";
    public static final String CACHE_LXR_INFORM = "lxrform";


    public DataHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREAT_TABLE);//创建表
        // Seed values: empty text for most keys, "0" for the two URL keys, and the same fixed
        // default name for both chat-name keys.
        ContentValues values = new ContentValues();
        values.put(TABLE_LINE_NAME, CHAT_CONTENT);
        values.put(TABLE_LINE_CONTENT, "");
        ContentValues values1 = new ContentValues();
        values1.put(TABLE_LINE_NAME, CHAT_MYSELF_URL);
        values1.put(TABLE_LINE_CONTENT, "0");
        ContentValues values2 = new ContentValues();
        values2.put(TABLE_LINE_NAME, CHAT_OPPOSITE_URL);
        values2.put(TABLE_LINE_CONTENT, "0");
        ContentValues values3 = new ContentValues();
        values3.put(TABLE_LINE_NAME, CHAT_BACK_URL);
        values3.put(TABLE_LINE_CONTENT, "");
        ContentValues values4 = new ContentValues();
        values4.put(TABLE_LINE_NAME, CACHE_USER_INFORM);
        values4.put(TABLE_LINE_CONTENT, "");
        ContentValues values5 = new ContentValues();
        values5.put(TABLE_LINE_NAME, CACHE_AD_INFORM);
        values5.put(TABLE_LINE_CONTENT, "");
        ContentValues values6 = new ContentValues();
        values6.put(TABLE_LINE_NAME, CACHE_YQ_INFORM);
        values6.put(TABLE_LINE_CONTENT, "");
        ContentValues values7 = new ContentValues();
        values7.put(TABLE_LINE_NAME, CHAT_NAME);
        values7.put(TABLE_LINE_CONTENT, "微商作图神器");
        ContentValues values8 = new ContentValues();
        values8.put(TABLE_LINE_NAME, CHAT_MY_NAME);
        values8.put(TABLE_LINE_CONTENT, "微商作图神器");
        // Rows are looked up by name, so nothing relies on this insertion order.
        db.insert(TABLE_NAME, null, values);
        db.insert(TABLE_NAME, null, values1);
        db.insert(TABLE_NAME, null, values2);
        db.insert(TABLE_NAME, null, values3);
        db.insert(TABLE_NAME, null, values7);
        db.insert(TABLE_NAME, null, values4);
        db.insert(TABLE_NAME, null, values5);
        db.insert(TABLE_NAME, null, values6);
        db.insert(TABLE_NAME, null, values8);
    }

    /**
     * Left empty: an older database keeps its table and rows unchanged when VERSION rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
