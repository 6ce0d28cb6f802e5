/*
 * Holds one course record as private String properties, each with a plain getter and setter and no
 * other logic. Values go in and come out as text unchanged: dates, c_tuition_fee,
 * c_discount_amount, c_browse_times and teacherCount are never parsed or checked here, so any
 * arithmetic or date handling happens in calling code, and a field that was never set reads back
 * as null.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Declares no constructor, so Java's implicit no-argument one is the only way to create it; a new
 * instance starts with every field null and is filled through the setters one at a time.
 */
public class CourseBean {

    private String c_id;
    private String c_u_id;//机构用户id
    private String c_name;
    private String c_createtime;
    private String c_begin_time;
    private String c_end_time;
    private String c_city;
    private String c_type;
    private String c_district;
    /**
     * c_tuition_fee and c_discount_amount are separate text values that nothing here relates, so a
     * price after discount has to be computed by parsing both.
     */
    private String c_tuition_fee;
    private String c_discount_amount;
    private String c_introduction;
    /**
     * c_browse_times is held as text, so incrementing it means parsing the String, adding, and
     * setting a new String back.
     */
    private String c_browse_times;
    private String ct_name;
    private String p_name;
    private String logo;

    /**
     * teacherCount is a count stored as text, so code that needs the number must parse it and
     * allow for null when it was never set.
     */
    private String teacherCount;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_u_id() {
        return c_u_id;
    }

    public void setC_u_id(String c_u_id) {
        this.c_u_id = c_u_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_createtime() {
        return c_createtime;
    }

    public void setC_createtime(String c_createtime) {
        this.c_createtime = c_createtime;
    }

    public String getC_begin_time() {
        return c_begin_time;
    }

    public void setC_begin_time(String c_begin_time) {
        this.c_begin_time = c_begin_time;
    }

    public String getC_end_time() {
        return c_end_time;
    }

    public void setC_end_time(String c_end_time) {
        this.c_end_time = c_end_time;
    }

    public String getC_city() {
        return c_city;
    }

    public void setC_city(String c_city) {
        this.c_city = c_city;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getC_district() {
        return c_district;
    }

    public void setC_district(String c_district) {
        this.c_district = c_district;
    }

    public String getC_tuition_fee() {
        return c_tuition_fee;
    }

    public void setC_tuition_fee(String c_tuition_fee) {
        this.c_tuition_fee = c_tuition_fee;
    }

    public String getC_discount_amount() {
        return c_discount_amount;
    }

    public void setC_discount_amount(String c_discount_amount) {
        this.c_discount_amount = c_discount_amount;
    }

    public String getC_introduction() {
        return c_introduction;
    }

    public void setC_introduction(String c_introduction) {
        this.c_introduction = c_introduction;
    }

    public String getC_browse_times() {
        return c_browse_times;
    }

    public void setC_browse_times(String c_browse_times) {
        this.c_browse_times = c_browse_times;
    }

    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }
}
