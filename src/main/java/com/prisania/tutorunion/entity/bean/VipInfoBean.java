/*
 * Read-only card data for the current user: name, picture, status and fan count, all strings
 * exposed through getters with no setters.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * The VIP card of the user (getMyVipInfo).
 */
public class VipInfoBean {

    private String name;
    private String pic;
    private String status;
    private String fansNum;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    public String getFansNum() {
        return fansNum;
    }
}
