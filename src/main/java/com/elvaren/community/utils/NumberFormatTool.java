package com.elvaren.community.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NumberFormatTool {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Counts from 10000 on are shown in ten-thousands with one decimal, cut not rounded: 12345 is
     * "1.2w" for type "PY" (pinyin initial) and "1.2万" otherwise. A null count shows "0".
     */
    public static String NumberFormat(Integer count, String type) {
        int n = count == null ? 0 : count;
        if (n < 10000) {
            return String.valueOf(n);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(n / 10000.0) + ("PY".equals(type) ? "w" : "万");
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" as age: 刚刚, x分钟前, x小时前, x天前 (under a week),
     * then the date.
     */
    public static String DateFormat(String createTime) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime);
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
