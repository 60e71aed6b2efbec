/*
 * Reads and writes single string settings in DataHelper's key/value table through one static
 * SQLiteDatabase shared by every method. Each getter and setter opens the database on first use
 * via Init and then works only on the row whose name column equals its key. Setters run an UPDATE
 * on that row, and getters query it and return its content column. The Context is needed only for
 * that first open. Three further helpers pick a random contact index into the Cansu arrays.
 */
package com.jaldeza.zhuangbi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.TextUtils;

public class DataUtils {
    /**
     * Shared by all callers. The first get or set opens it, and only onDestroy closes it; the
     * next get or set after that opens it again.
     */
    public static SQLiteDatabase db;

    /**
     * Opens a new helper and a writable handle and replaces db without closing an earlier handle;
     * on a new file, getWritableDatabase runs DataHelper.onCreate.
     */
    public static void Init(Context context) {
        DataHelper mHelper = new DataHelper(context);
        db = mHelper.getWritableDatabase();
    }

    /**
     * db is set back to null after close, so the next getter or setter runs Init again.
     */
    public static void onDestroy() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Stores the CHAT_CONTENT value, turning null into "". UPDATE only changes rows that already
     * exist, so if the seeded row is missing nothing is written and no error is raised; if the
     * handle is not open the write is skipped.
     */
    public static void setChatContent(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            // The count of changed rows that update returns is ignored, so a missing key row goes
            // unnoticed.
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_CONTENT});
        }
    }

    /**
     * Returns the CHAT_CONTENT value, or "" when the database is not open or no row matches.
     */
    public static String getChatContent(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            // Column 0 is the name and column 1 the content, which is why the loop reads
            // getString(1).
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_CONTENT}, null, null, null);
            // With duplicate key rows the loop ends on the last row's content; with none, content
            // stays "".
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }

    /**
     * Draws one index and uses it for the name and, as a decimal string, for lxrUrl: index 3 gives
     * lxrUrl "3". The bound comes from LxrPortraitIDs but the index reads LxrNames, so LxrNames
     * must be long enough for every index getRandom returns.
     */
    public static LxrInform getRandomLxr() {
        LxrInform inform = new LxrInform();
        int pos = TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
        inform.lxrName = Cansu.LxrNames[pos];
        inform.lxrUrl = "" + pos;
        return inform;
    }

    /**
     * Returns the index itself, not an element of LxrPortraitIDs.
     */
    public static int getRandomPortrait() {
        return TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
    }

    /**
     * Draws its own index, so it is not matched to a separate getRandomPortrait call; getRandomLxr
     * returns a matched pair.
     */
    public static String getRandomName() {
        int pos = TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
        return Cansu.LxrNames[pos];
    }


    /**
     * Same steps as setChatContent, applied to the CHAT_NAME row.
     */
    public static void setChatName(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_NAME});
        }
    }

    /**
     * Same lookup as getChatContent; a new database returns the seeded default name.
     */
    public static String getChatName(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_NAME}, null, null, null);
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }


    /**
     * Same steps as setChatContent, applied to the CHAT_MY_NAME row.
     */
    public static void setChatMyName(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_MY_NAME});
        }
    }

    /**
     * Same lookup for CHAT_MY_NAME, which is seeded with the same default as CHAT_NAME.
     */
    public static String getChatMyName(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_MY_NAME}, null, null, null);
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }

    /**
     * Stores any string for CHAT_MYSELF_URL; the row is seeded with "0", the decimal-index form
     * that getRandomLxr writes to lxrUrl.
     */
    public static void setMyselfUrl(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_MYSELF_URL});
        }
    }

    /**
     * Returns "0" on a new database until setMyselfUrl changes it.
     */
    public static String getMyselfUrl(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_MYSELF_URL}, null, null, null);
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }

    /**
     * Same update for CHAT_OPPOSITE_URL, which is also seeded with "0".
     */
    public static void setOppositefUrl(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_OPPOSITE_URL});
        }
    }

    /**
     * Same lookup for CHAT_OPPOSITE_URL; it returns "0" until the value is set.
     */
    public static String getOppositefUrl(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_OPPOSITE_URL}, null, null, null);
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }

    /**
     * Same update for CHAT_BACK_URL, which is seeded empty.
     */
    public static void setChatBack(Context context, String content) {
        if (db == null) {
            Init(context);
        }
        if (content == null) {
            content = "";
        }
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DataHelper.TABLE_LINE_CONTENT, content);
            db.update(DataHelper.TABLE_NAME, values, "name=?", new String[]{DataHelper.CHAT_BACK_URL});
        }
    }

    /**
     * Returns "" both for the seeded value and when nothing could be read, so callers cannot tell
     * the two apart.
     */
    public static String getChatBack(Context context) {
        String content = "";
        if (db == null) {
            Init(context);
        }
        if (db.isOpen()) {
            Cursor cursor = db.query(DataHelper.TABLE_NAME, new String[]{DataHelper.TABLE_LINE_NAME, DataHelper.TABLE_LINE_CONTENT}, "name=?", new String[]{DataHelper.CHAT_BACK_URL}, null, null, null);
            while (cursor.moveToNext()) {
                content = cursor.getString(1);
            }
            cursor.close();
        }
        return content;
    }

}
