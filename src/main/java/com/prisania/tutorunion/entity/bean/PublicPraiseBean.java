/*
 * Read-only view of one comment row: the commenter's picture, name, text, time and star rating,
 * plus the replier's picture, name and text. Only showType can be changed after the object is
 * created.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * One comment, with the reply if any (getMyComment).
 */
public class PublicPraiseBean {

    private String upic; //评论人
    private String uname;
    private String ucontent;
    private String time;
    private int star; //1-5
    private String spic; //回复人
    private String sname;
    private String scontent;
    /**
     * An int field starts at 0 and keeps that value until setShowType is called, so a row read
     * before the client sets it has neither of the two listed values.
     */
    private int showType; //1 评论 2 带回复，由客户端设置

    public String getUpic() {
        return upic;
    }

    public String getUname() {
        return uname;
    }

    public String getUcontent() {
        return ucontent;
    }

    public String getTime() {
        return time;
    }

    public int getStar() {
        return star;
    }

    public String getSpic() {
        return spic;
    }

    public String getSname() {
        return sname;
    }

    public String getScontent() {
        return scontent;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
