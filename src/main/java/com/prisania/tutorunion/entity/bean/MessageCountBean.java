/*
 * Holds four message counts, invite, consult, comment and announcement, as Strings rather than
 * numbers, each with a plain getter and setter.
 */
package com.prisania.tutorunion.entity.bean;

public class MessageCountBean {

    /**
     * Each value is text, so summing the four for a total means parsing each one and deciding how
     * to treat a null that was never set.
     */
    private String invite;
    private String consult;
    private String comment;
    private String announcement;

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getConsult() {
        return consult;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
