/*
 * Carries one row tying a gym, through g_id, to a user, through gst_u_id, with that user's
 * u_nickname and u_portrait. It extends BaseEntity and adds only String fields with plain
 * accessors, mirroring CourseStarTeacherBean but with an extra gst_type.
 */
package com.prisania.tutorunion.entity.bean;

import com.prisania.lib_core.base.BaseEntity;

public class GymStarTeacherBean extends BaseEntity {

    private String gst_id;
    private String g_id;
    /**
     * gst_type and gst_state are free text here; no allowed values are checked, so filtering by
     * them is a String comparison done by the caller.
     */
    private String gst_type;
    private String gst_state;
    private String gst_createtime;
    private String gst_u_id;
    /**
     * Setting u_nickname or u_portrait changes only this object's fields.
     */
    private String u_nickname;
    private String u_portrait;

    public String getU_portrait() {
        return u_portrait;
    }

    public void setU_portrait(String u_portrait) {
        this.u_portrait = u_portrait;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getGst_id() {
        return gst_id;
    }

    public void setGst_id(String gst_id) {
        this.gst_id = gst_id;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getGst_type() {
        return gst_type;
    }

    public void setGst_type(String gst_type) {
        this.gst_type = gst_type;
    }

    public String getGst_state() {
        return gst_state;
    }

    public void setGst_state(String gst_state) {
        this.gst_state = gst_state;
    }

    public String getGst_createtime() {
        return gst_createtime;
    }

    public void setGst_createtime(String gst_createtime) {
        this.gst_createtime = gst_createtime;
    }

    public String getGst_u_id() {
        return gst_u_id;
    }

    public void setGst_u_id(String gst_u_id) {
        this.gst_u_id = gst_u_id;
    }
}
