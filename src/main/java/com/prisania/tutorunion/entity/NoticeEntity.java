/*
 * An announcement's text and creation time, both kept as raw strings with read-only getters.
 */
package com.prisania.tutorunion.entity;

/**
 * One announcement (getAnnouncement).
 */
public class NoticeEntity {

    private String n_content;
    private String n_createtime;

    public String getN_content() {
        return n_content;
    }

    public String getN_createtime() {
        return n_createtime;
    }
}
