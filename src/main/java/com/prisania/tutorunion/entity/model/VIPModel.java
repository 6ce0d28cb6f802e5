/*
 * Describes one VIP privilege: a name, type, money, use count, vip and times as text, a list of
 * VIPUserBean users, and a hasUse flag. Every field is independent and set only through its
 * setter.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.VIPUserBean;

import java.util.List;

//vip特权
public class VIPModel {

    /**
     * Text like the other counts; nothing keeps useNumber equal to the size of useArray, so code
     * that needs the list length should take it from the list.
     */
    private String useNumber;
    /**
     * Money stays a string, so no currency format or decimal precision is enforced, and arithmetic
     * needs careful parsing.
     */
    private String money;
    private String type;
    private String name;
    private List<VIPUserBean> useArray;
    private String vip;
    /**
     * The only primitive field, so it starts false rather than null, and an unset flag cannot be
     * told apart from an explicit false.
     */
    private boolean hasUse;
    private String times;
    public String getUseNumber() {
        return useNumber;
    }
    public void setUseNumber(String useNumber) {
        this.useNumber = useNumber;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public List<VIPUserBean> getUseArray() {
        return useArray;
    }
    public void setUseArray(List<VIPUserBean> useArray) {
        this.useArray = useArray;
    }
    public String getVip() {
        return vip;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }
    public boolean isHasUse() {
        return hasUse;
    }
    public void setHasUse(boolean hasUse) {
        this.hasUse = hasUse;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }


}
