/*
 * Parses yyyy-MM-dd HH:mm:ss strings into epoch milliseconds, returning 0 for null or unparsable
 * input.
 */
package com.prisania.tutorunion.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串与时间戳转换
 */
public class DateFormatUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，无法解析时返回 0
     */
    public static long dateToStamp(String date) {
        if (date == null) {
            return 0;
        }
        try {
            // The device's default time zone decides the instant; a new formatter per call keeps
            // one SimpleDateFormat from being shared between threads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
