/*
 * Holds one search entry as its content text and an hsid, both plain String properties that read
 * back as null until set.
 */
package com.prisania.tutorunion.entity.bean;

public class HotSearchBean {
    private String content;
    private String hsid;

    public String getHsid() {
        return hsid;
    }

    public void setHsid(String hsid) {
        this.hsid = hsid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
