/*
 * Static text helpers. They format numeric strings to fixed decimals, build two-digit date and
 * time strings for the current moment, draw a random index, and test strings and views for
 * all-Chinese or empty content. The time helpers share addFrontZero for each field, and isChinese
 * checks every character through isChineseChar.
 */
package com.jaldeza.zhuangbi.utils;

import android.text.format.Time;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本处理
 */

public class TextUtils {
    public static String getDacimals3(String value) {
        // Double.parseDouble throws on null or non-numeric text. The pattern keeps at least one
        // integer digit and exactly three decimals, so "3.14159" gives "3.142" and ".5" gives
        // "0.500", rounded half-even with the default locale's separator.
        return new DecimalFormat("#0.000").format(Double.parseDouble(value));
    }

    public static String getDacimals4(String value) {
        return new DecimalFormat("#0.0000").format(Double.parseDouble(value));
    }

    public static String getDacimals2(String value) {
        return new DecimalFormat("#0.00").format(Double.parseDouble(value));
    }

    /**
     * 返回0到length之间的随机数(不含length), 排除48
     *
     * @param length
     * @return
     */
    public static int getRandom(int length) {
        int random;
        // The cast truncates a value in [0, length) down, so with length 100 a draw of 0.485 gives
        // 48, which the recursion then draws again. When length is 48 or less, 48 can't come up at
        // all.
        random = (int) (Math.random() * length);
        if (random == 48) {
            return getRandom(length);
        }
        return random;
    }

    /**
     * 返回年月日时分
     *
     * @return
     */
    public static String getTimeStr() {
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        // Time.month counts from 0, so January becomes 1, while monthDay already starts at 1.
        int month = time.month + 1;
        int day = time.monthDay;
        int hour = time.hour;
        int minute = time.minute;
        // The result has the form yyyy-MM-dd HH:mm on a 24-hour clock, taken from the device's
        // current time zone.
        return year + "-" + addFrontZero(month) + "-" + addFrontZero(day) + " " + addFrontZero(hour) + ":" + addFrontZero(minute);
    }

    /**
     * 返回时分秒
     *
     * @return
     */
    public static String getTimeQQHB() {
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int minute = time.minute;
        int second = time.second;
        return addFrontZero(hour) + ":" + addFrontZero(minute) + ":" + addFrontZero(second);
    }

    /**
     * 小于10的数字前补0
     */
    public static String addFrontZero(int number) {
        // Pads single-digit fields, so 7 gives "07" and 12 gives "12".
        if (number < 10) {
            return "0" + number;
        }
        return "" + number;
    }

    /**
     * 判断str是否全部为中文
     *
     * @param str
     * @return
     */
    public static boolean isChinese(String str) {
        // An empty string skips the loop and returns true. The loop doesn't stop at the first
        // failure; it checks every character.
        boolean flag = true;
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (!isChineseChar("" + c[i])) {
                flag = false;
            }
        }
        return flag;
    }

    private static boolean isChineseChar(String ch) {
        // Matches only code points U+4E00 to U+9FA5, so Chinese punctuation, digits and characters
        // stored as surrogate pairs all fail.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(ch);
        return m.find();
    }

    /**
     * 验证数据是否为空
     *
     * @param tv
     * @return
     */
    public static boolean isTvNull(TextView tv) {
        // Only a null view or zero-length text counts as empty; text made only of spaces counts as
        // filled.
        if (tv == null || tv.getText().toString().length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isEdNull(EditText et) {
        if (et == null || et.getText().toString().length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isNull(String s) {
        if (s == null || s.length() <= 0) {
            return true;
        }
        return false;
    }
}
