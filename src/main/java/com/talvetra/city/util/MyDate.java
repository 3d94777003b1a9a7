/*
 * Formats the current time in three patterns with Locale.CHINA. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. The first pattern yields 17 digits.
 */
package com.talvetra.city.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。
 */
public class MyDate {

    //纯数字时间（到毫秒），用作文件名
    public static String getNowTime1() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    //显示用时间
    public static String getNowTime2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    //当前年份
    public static String getNowYear() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }
}
