/*
 * Holds one application to become a school star teacher. It carries the application, school and
 * applicant IDs, the school type, the state and the creation time, plus the applicant's nickname
 * and portrait for display. All fields are plain Strings behind getters and setters with no
 * checks.
 */
package com.prisania.tutorunion.entity;

//成为校星导师实体类
public class SchoolStarTeacherEntity {
    private String sst_id;//申请ID
    private String sst_s_id;//学校ID
    private String sst_type;//学校类型
    /**
     * A text code, so a null value matches none of the listed states.
     */
    private String sst_state;//申请状态 0申请中 1申请通过 2申请拒绝
    /**
     * Kept as a String, so whatever format the source supplies is stored as given and never parsed
     * here.
     */
    private String sst_createtime;//发布时间
    private String sst_u_id;//申请人ID
    private String u_nickname;//申请人名字
    private String u_portrait;//申请人头像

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

    public String getSst_id() {
        return sst_id;
    }

    public void setSst_id(String sst_id) {
        this.sst_id = sst_id;
    }

    public String getSst_s_id() {
        return sst_s_id;
    }

    public void setSst_s_id(String sst_s_id) {
        this.sst_s_id = sst_s_id;
    }

    public String getSst_type() {
        return sst_type;
    }

    public void setSst_type(String sst_type) {
        this.sst_type = sst_type;
    }

    public String getSst_state() {
        return sst_state;
    }

    public void setSst_state(String sst_state) {
        this.sst_state = sst_state;
    }

    public String getSst_createtime() {
        return sst_createtime;
    }

    public void setSst_createtime(String sst_createtime) {
        this.sst_createtime = sst_createtime;
    }

    public String getSst_u_id() {
        return sst_u_id;
    }

    public void setSst_u_id(String sst_u_id) {
        this.sst_u_id = sst_u_id;
    }
}
