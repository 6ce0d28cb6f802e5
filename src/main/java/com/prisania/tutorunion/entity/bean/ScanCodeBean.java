/*
 * Holds one record of vc_ fields plus times, type, name and money as Serializable String
 * properties with plain accessors.
 */
package com.prisania.tutorunion.entity.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one computed from the class shape changes
 * whenever fields change, and instances serialized before such a change no longer deserialize.
 */
public class ScanCodeBean implements Serializable {

    /**
     * times and money are text rather than numbers, so any arithmetic needs parsing, and a null
     * from an unset field must be handled first.
     */
    private String times;
    /**
     * type and vc_type are two separate fields; setting one does not affect the other.
     */
    private String type;
    private String name;
    private String vc_id;
    private String vc_no;
    private String vc_type;
    private String vc_extra_id;
    private String vc_createtime;
    private String money;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    public String getVc_id() {
        return vc_id;
    }

    public void setVc_id(String vc_id) {
        this.vc_id = vc_id;
    }

    public String getVc_no() {
        return vc_no;
    }

    public void setVc_no(String vc_no) {
        this.vc_no = vc_no;
    }

    public String getVc_type() {
        return vc_type;
    }

    public void setVc_type(String vc_type) {
        this.vc_type = vc_type;
    }

    public String getVc_extra_id() {
        return vc_extra_id;
    }

    public void setVc_extra_id(String vc_extra_id) {
        this.vc_extra_id = vc_extra_id;
    }

    public String getVc_createtime() {
        return vc_createtime;
    }

    public void setVc_createtime(String vc_createtime) {
        this.vc_createtime = vc_createtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
