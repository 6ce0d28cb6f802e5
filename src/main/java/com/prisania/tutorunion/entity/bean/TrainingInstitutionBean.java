/*
 * Holds one record as a mutable bean in which every field is a String with a plain getter and
 * setter. Nothing is checked, converted or defaulted, so each value stays null until its setter
 * runs. TrainingInstitutionModel uses this one type for its single info record and for the entries
 * of its list and recommend lists, so detail and list results share the same shape and a list
 * entry may leave many fields null.
 */
package com.prisania.tutorunion.entity.bean;

public class TrainingInstitutionBean {
    /**
     * The ids are held as text, so comparing two of them needs equals rather than ==, and there is
     * no numeric ordering.
     */
    private String st_id;
    private String p_id;
    private String p_name;
    private String st_name;

    private String s_id;
    private String s_u_id;
    private String s_logo;
    private String s_short_name;
    /**
     * Kept as a String even though it reads like a count, so a caller doing arithmetic must parse
     * it itself and handle null or non-numeric text.
     */
    private String s_browse_times;
    private String s_landline_phone;
    private String s_city;
    private String s_boss;
    private String s_type;

    private String s_mobile;
    private String s_email;
    private String s_business_licence;
    /**
     * Tuition and discount are also plain text, so this class enforces no number format, range or
     * rounding; any parsing and arithmetic belong to the caller.
     */
    private String s_tuition;
    private String s_discount;
    /**
     * Nothing ties the reject reason to the state field below: setting either one never clears or
     * changes the other, so stale reasons survive a later state change unless the caller resets
     * them.
     */
    private String s_reject_reason;
    private String s_state;

    private String s_remark;
    private String s_introduction;
    private String s_address;

    /**
     * Each getter returns the stored reference as is and each setter overwrites it, so the last
     * call wins and passing null clears the field.
     */
    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_u_id() {
        return s_u_id;
    }

    public void setS_u_id(String s_u_id) {
        this.s_u_id = s_u_id;
    }

    public String getS_logo() {
        return s_logo;
    }

    public void setS_logo(String s_logo) {
        this.s_logo = s_logo;
    }

    public String getS_short_name() {
        return s_short_name;
    }

    public void setS_short_name(String s_short_name) {
        this.s_short_name = s_short_name;
    }

    public String getS_browse_times() {
        return s_browse_times;
    }

    public void setS_browse_times(String s_browse_times) {
        this.s_browse_times = s_browse_times;
    }

    public String getS_landline_phone() {
        return s_landline_phone;
    }

    public void setS_landline_phone(String s_landline_phone) {
        this.s_landline_phone = s_landline_phone;
    }

    public String getS_city() {
        return s_city;
    }

    public void setS_city(String s_city) {
        this.s_city = s_city;
    }

    public String getS_boss() {
        return s_boss;
    }

    public void setS_boss(String s_boss) {
        this.s_boss = s_boss;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getS_mobile() {
        return s_mobile;
    }

    public void setS_mobile(String s_mobile) {
        this.s_mobile = s_mobile;
    }

    public String getS_email() {
        return s_email;
    }

    public void setS_email(String s_email) {
        this.s_email = s_email;
    }

    public String getS_business_licence() {
        return s_business_licence;
    }

    public void setS_business_licence(String s_business_licence) {
        this.s_business_licence = s_business_licence;
    }

    public String getS_tuition() {
        return s_tuition;
    }

    public void setS_tuition(String s_tuition) {
        this.s_tuition = s_tuition;
    }

    public String getS_discount() {
        return s_discount;
    }

    public void setS_discount(String s_discount) {
        this.s_discount = s_discount;
    }

    public String getS_reject_reason() {
        return s_reject_reason;
    }

    public void setS_reject_reason(String s_reject_reason) {
        this.s_reject_reason = s_reject_reason;
    }

    public String getS_state() {
        return s_state;
    }

    public void setS_state(String s_state) {
        this.s_state = s_state;
    }

    public String getS_remark() {
        return s_remark;
    }

    public void setS_remark(String s_remark) {
        this.s_remark = s_remark;
    }

    public String getS_introduction() {
        return s_introduction;
    }

    public void setS_introduction(String s_introduction) {
        this.s_introduction = s_introduction;
    }

    public String getS_address() {
        return s_address;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }
}
