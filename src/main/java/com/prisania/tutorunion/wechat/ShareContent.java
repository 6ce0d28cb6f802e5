/*
 * Holds the fixed title, description, link and drawable resource id of one web page share; WXShare
 * reads them to build the message, and decodes the resource into its thumbnail.
 */
package com.prisania.tutorunion.wechat;

/**
 * 分享到微信的网页内容
 */
public class ShareContent {

    private final String title;
    private final String content;
    private final String url;
    private final int pictureResource;

    public ShareContent(String title, String content, String url, int pictureResource) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.pictureResource = pictureResource;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getPictureResource() {
        return pictureResource;
    }
}
