/*
 * Holds one record of gri_ fields plus gp_name as private String properties with a getter and
 * setter each, and prints as gri_name. gp_name matches the name field of GymSalaryBean, while
 * gri_salary is a separate field that nothing keeps in step with it, and gri_g_id is carried as
 * plain text like the rest.
 */
package com.prisania.tutorunion.entity.bean;

public class GymRecruitmentBean {

    private String gri_area;
    private String gri_incumbency;
    /**
     * gri_num is text, not a number, so comparing or summing it means parsing it first and
     * allowing for null.
     */
    private String gri_num;
    private String gri_id;
    private String gri_g_id;
    private String gri_name;
    private String gri_service;
    private String gri_surrounding;
    /**
     * gri_end_time, gri_createtime and gri_publish_time are raw strings, so ordering them depends
     * on whatever format the supplier used; nothing here parses or validates them.
     */
    private String gri_end_time;
    private String gri_mechanical_brand;
    private String gri_createtime;
    private String gri_publish_time;
    /**
     * gri_state has no allowed values enforced here; any check on it is a String comparison made
     * elsewhere.
     */
    private String gri_state;
    private String gri_description;
    /**
     * gri_salary and gp_name are independent, and setting one does not update the other.
     */
    private String gri_salary;
    private String gri_welfare;
    /**
     * gri_stay and gri_swimming_pool are text too, so whatever yes-or-no meaning they carry is
     * decided by the caller's comparison, not by a boolean type.
     */
    private String gri_stay;
    private String gri_swimming_pool;
    private String gp_name;

    /**
     * The only constructor takes gri_id and gri_name; the other seventeen fields start null until
     * their setters fill them.
     */
    public GymRecruitmentBean(String gri_id, String gri_name) {
        this.gri_id = gri_id;
        this.gri_name = gri_name;
    }

    public String getGri_area() {
        return gri_area;
    }

    public void setGri_area(String gri_area) {
        this.gri_area = gri_area;
    }

    public String getGri_incumbency() {
        return gri_incumbency;
    }

    public void setGri_incumbency(String gri_incumbency) {
        this.gri_incumbency = gri_incumbency;
    }

    public String getGri_num() {
        return gri_num;
    }

    public void setGri_num(String gri_num) {
        this.gri_num = gri_num;
    }

    public String getGri_id() {
        return gri_id;
    }

    public void setGri_id(String gri_id) {
        this.gri_id = gri_id;
    }

    public String getGri_g_id() {
        return gri_g_id;
    }

    public void setGri_g_id(String gri_g_id) {
        this.gri_g_id = gri_g_id;
    }

    public String getGri_name() {
        return gri_name;
    }

    public void setGri_name(String gri_name) {
        this.gri_name = gri_name;
    }

    public String getGri_service() {
        return gri_service;
    }

    public void setGri_service(String gri_service) {
        this.gri_service = gri_service;
    }

    public String getGri_surrounding() {
        return gri_surrounding;
    }

    public void setGri_surrounding(String gri_surrounding) {
        this.gri_surrounding = gri_surrounding;
    }

    public String getGri_end_time() {
        return gri_end_time;
    }

    public void setGri_end_time(String gri_end_time) {
        this.gri_end_time = gri_end_time;
    }

    public String getGri_mechanical_brand() {
        return gri_mechanical_brand;
    }

    public void setGri_mechanical_brand(String gri_mechanical_brand) {
        this.gri_mechanical_brand = gri_mechanical_brand;
    }

    public String getGri_createtime() {
        return gri_createtime;
    }

    public void setGri_createtime(String gri_createtime) {
        this.gri_createtime = gri_createtime;
    }

    public String getGri_publish_time() {
        return gri_publish_time;
    }

    public void setGri_publish_time(String gri_publish_time) {
        this.gri_publish_time = gri_publish_time;
    }

    public String getGri_state() {
        return gri_state;
    }

    public void setGri_state(String gri_state) {
        this.gri_state = gri_state;
    }

    public String getGri_description() {
        return gri_description;
    }

    public void setGri_description(String gri_description) {
        this.gri_description = gri_description;
    }

    public String getGri_salary() {
        return gri_salary;
    }

    public void setGri_salary(String gri_salary) {
        this.gri_salary = gri_salary;
    }

    public String getGri_welfare() {
        return gri_welfare;
    }

    public void setGri_welfare(String gri_welfare) {
        this.gri_welfare = gri_welfare;
    }

    public String getGri_stay() {
        return gri_stay;
    }

    public void setGri_stay(String gri_stay) {
        this.gri_stay = gri_stay;
    }

    public String getGri_swimming_pool() {
        return gri_swimming_pool;
    }

    public void setGri_swimming_pool(String gri_swimming_pool) {
        this.gri_swimming_pool = gri_swimming_pool;
    }

    public String getGp_name() {
        return gp_name;
    }

    public void setGp_name(String gp_name) {
        this.gp_name = gp_name;
    }

    /**
     * toString returns gri_name only, so two instances with the same name print identically even
     * when their gri_id differs.
     */
    @Override
    public String toString() {
        return gri_name;
    }
}
