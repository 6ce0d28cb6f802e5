/*
 * Turns HTML rich text into plain text, writing a placeholder into each image element that has a
 * src before the text is extracted; null or empty input returns an empty string.
 */
package com.prisania.tutorunion.utils;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 富文本处理工具类
 *
 */
public class RichTextUtils {


    /**
     * 把富文本解析为纯文本
     */
    public static String getRichTextContent(String richText) {
        if (TextUtils.isEmpty(richText)) {
            return "";
        }
        Document document = Jsoup.parse(richText);
        //获取到content里面的所有图片
        Elements img = document.select("img[src]");
        for (Element e : img) {
            e.html("[图片]");
        }
        //将图片替换成文字
        String content = Jsoup.parse(document.toString()).text();
        return content;
    }

}
