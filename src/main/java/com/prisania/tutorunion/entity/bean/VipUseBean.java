/*
 * One use of a discount card: id number, time, a type code, and three separate name-and-amount
 * pairs.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * One use of a discount card (getVipUse).
 */
public class VipUseBean {

    private String idnum;
    private String time;
    /**
     * Every row carries all three pairs whatever its type. Nothing in this class links a pair to a
     * type code, so the reader picks which pair to use by reading type.
     */
    private String type; //1 院校 2 场馆 3 课程
    private String sname;
    private String smoney;
    private String cname;
    private String cmoney;
    private String gname;
    private String gtimes;

    public String getIdnum() {
        return idnum;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getSname() {
        return sname;
    }

    public String getSmoney() {
        return smoney;
    }

    public String getCname() {
        return cname;
    }

    public String getCmoney() {
        return cmoney;
    }

    public String getGname() {
        return gname;
    }

    public String getGtimes() {
        return gtimes;
    }
}
