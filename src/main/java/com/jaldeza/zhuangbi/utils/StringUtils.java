/*
 * Hashes the UTF-8 bytes of a string with MD5 and prints them as hex.
 */
package com.jaldeza.zhuangbi.utils;

import java.security.MessageDigest;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 32 位小写十六进制 MD5 */
    public static String getMD5Str32byte(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned and %02x pads it to two digits,
                // giving 32 characters; null input fails inside the try and yields an empty
                // string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
