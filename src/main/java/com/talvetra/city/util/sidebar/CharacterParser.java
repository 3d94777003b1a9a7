/*
 * Turns each character of a string into a lower-case initial by finding its two-byte GB2312 code
 * in the range table. getInstance hands out one shared instance, which holds no state.
 */
package com.talvetra.city.util.sidebar;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。GB2312一级汉字按拼音排列，按编码区间即可得到首字母；
 * 其它字符（字母、数字、二级汉字等）原样保留。
 */
public class CharacterParser {
    //各首字母在GB2312一级汉字中的起始编码，最后一个是一级汉字的结束
    private static final int[] CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Has one letter per range in CODES, so CODES has one more entry than this string. Only these
     * letters can come back.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    //每个汉字换成拼音首字母（小写），例："北京市" → "bjs"
    public String getSelling(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            sb.append(firstLetter(chinese.charAt(i)));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        // ASCII letters, digits and symbols pass through unchanged.
        if (c < 0x80) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Characters that do not encode to exactly two bytes stay as they are.
        if (bytes.length != 2) {
            return c;
        }
        // Joins the two bytes as one unsigned 16-bit value, since Java bytes are signed.
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= CODES[i] && code < CODES[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
