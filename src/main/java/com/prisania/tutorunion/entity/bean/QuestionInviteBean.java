/*
 * Read-only row for one invitation: the invitation id, the question's id, title and encoded
 * content, the asker's picture and name, time, type, answer count and invitation state.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * One question the user is invited to answer (getInviteQuestion).
 */
public class QuestionInviteBean {

    private String uirid; //邀请id
    private String qid;
    private String title;
    private String content; //URL 编码
    private String pic;
    private String name;
    private String time;
    private String type;
    private String answernum;
    /**
     * Held as a string, so a check for the answered state compares against "1" as text, not
     * against the number 1.
     */
    private String uirstate; //1 已回答

    public String getUirid() {
        return uirid;
    }

    public String getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAnswernum() {
        return answernum;
    }

    public String getUirstate() {
        return uirstate;
    }
}
