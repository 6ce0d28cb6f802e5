/*
 * Read-only holder for the "me" page: fan, follow and message counts, the VIP flag, tid and
 * identity, all kept as strings, with getters only and no constructor or setter that writes them.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Counters and identity of the "me" page (getMineInfo).
 */
public class MineInfoBean {

    private String fans;
    private String concern;
    private String message;
    private String isVIP;
    private String tid;
    private String identity; //-1 无身份

    public String getFans() {
        return fans;
    }

    public String getConcern() {
        return concern;
    }

    public String getMessage() {
        return message;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public String getTid() {
        return tid;
    }

    public String getIdentity() {
        return identity;
    }
}
