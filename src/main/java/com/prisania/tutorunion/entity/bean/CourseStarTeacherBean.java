/*
 * Carries one row tying a course, through c_id, to a user, through cst_u_id, together with that
 * user's u_nickname and u_portrait for display. It extends BaseEntity and adds only private String
 * fields with plain accessors, so each getter returns exactly what was last set, or null.
 */
package com.prisania.tutorunion.entity.bean;

import com.prisania.lib_core.base.BaseEntity;

public class CourseStarTeacherBean extends BaseEntity {

    private String cst_id;
    private String c_id;
    /**
     * cst_state is plain text with no allowed values checked here, so any test on it is a String
     * comparison done by the caller.
     */
    private String cst_state;
    private String cst_createtime;
    private String cst_u_id;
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

    public String getCst_id() {
        return cst_id;
    }

    public void setCst_id(String cst_id) {
        this.cst_id = cst_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getCst_state() {
        return cst_state;
    }

    public void setCst_state(String cst_state) {
        this.cst_state = cst_state;
    }

    public String getCst_createtime() {
        return cst_createtime;
    }

    public void setCst_createtime(String cst_createtime) {
        this.cst_createtime = cst_createtime;
    }

    public String getCst_u_id() {
        return cst_u_id;
    }

    public void setCst_u_id(String cst_u_id) {
        this.cst_u_id = cst_u_id;
    }
}
