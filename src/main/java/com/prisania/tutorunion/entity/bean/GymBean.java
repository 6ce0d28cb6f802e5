/*
 * Holds one gym's profile as private String properties with a getter and setter for each, and no
 * other behaviour. Several values come as an id and a name: g_gbn_id with gbn_name and g_got_id
 * with got_name use the same field names as GymNatureBean and GymOperateTimeBean, so values read
 * from those beans can be copied across field by field. Review data such as g_state, g_reject_time
 * and g_reject_reason sit beside the profile fields, and nothing here keeps them consistent with
 * each other.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with all fields null and
 * each value arrives through its own setter.
 */
public class GymBean {

    private String g_introduction;
    private String g_is_recommend;
    private String g_boss;
    private String g_landline_phone;
    /**
     * g_gbn_id is the id half of the pair whose name half is gbn_name; setting one leaves the
     * other untouched, so both setters must be called to keep them matching.
     */
    private String g_gbn_id;
    private String g_address;
    private String g_mobile;
    /**
     * g_got_id pairs with got_name in the same way, and each setter changes only its own field.
     */
    private String g_got_id;
    private String g_short_name;
    private String g_city;
    private String g_type;
    private String g_logo;
    private String g_email;
    /**
     * Like g_experience_times and g_browse_times, g_workers_num is a String, so any arithmetic on
     * it requires parsing and a plan for null or non-numeric text.
     */
    private String g_workers_num;
    private String g_remark;
    /**
     * g_state is plain text with no allowed set enforced here; g_reject_time and g_reject_reason
     * are independent fields that no setter clears when g_state changes.
     */
    private String g_state;
    private String g_experience_times;
    private String g_area;
    private String g_browse_times;
    private String got_name; // 营业时间
    private String gbn_name; //  性质
    private String p_name; //  省份
    private String gt_name; //  类别
    private String g_business_licence; //营业执照
    private String g_createtime; //创建时间
    /**
     * g_id and g_u_id are separate identifiers, and nothing here checks that either is set before
     * it is read.
     */
    private String g_id;
    private String g_u_id;



    /**
     * The two rejection fields sit apart from the rest but behave like every other field: set
     * independently and null until assigned.
     */
    private String g_reject_time;
    private String g_reject_reason;

    /**
     * The accessors are not grouped by field order; each getter returns its field as last set,
     * with no copying or defaulting.
     */
    public String getG_state() {
        return g_state;
    }

    public void setG_state(String g_state) {
        this.g_state = g_state;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getGot_name() {
        return got_name;
    }

    public void setGot_name(String got_name) {
        this.got_name = got_name;
    }

    public String getGbn_name() {
        return gbn_name;
    }

    public void setGbn_name(String gbn_name) {
        this.gbn_name = gbn_name;
    }

    public String getGt_name() {
        return gt_name;
    }

    public void setGt_name(String gt_name) {
        this.gt_name = gt_name;
    }

    public String getG_remark() {
        return g_remark;
    }

    public void setG_remark(String g_remark) {
        this.g_remark = g_remark;
    }

    public String getG_type() {
        return g_type;
    }

    public void setG_type(String g_type) {
        this.g_type = g_type;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_u_id() {
        return g_u_id;
    }

    public void setG_u_id(String g_u_id) {
        this.g_u_id = g_u_id;
    }

    public String getG_logo() {
        return g_logo;
    }

    public void setG_logo(String g_logo) {
        this.g_logo = g_logo;
    }

    public String getG_short_name() {
        return g_short_name;
    }

    public void setG_short_name(String g_short_name) {
        this.g_short_name = g_short_name;
    }

    public String getG_landline_phone() {
        return g_landline_phone;
    }

    public void setG_landline_phone(String g_landline_phone) {
        this.g_landline_phone = g_landline_phone;
    }

    public String getG_introduction() {
        return g_introduction;
    }

    public void setG_introduction(String g_introduction) {
        this.g_introduction = g_introduction;
    }

    public String getG_city() {
        return g_city;
    }

    public void setG_city(String g_city) {
        this.g_city = g_city;
    }

    public String getG_boss() {
        return g_boss;
    }

    public void setG_boss(String g_boss) {
        this.g_boss = g_boss;
    }

    public String getG_gbn_id() {
        return g_gbn_id;
    }

    public void setG_gbn_id(String g_gbn_id) {
        this.g_gbn_id = g_gbn_id;
    }

    public String getG_mobile() {
        return g_mobile;
    }

    public void setG_mobile(String g_mobile) {
        this.g_mobile = g_mobile;
    }

    public String getG_email() {
        return g_email;
    }

    public void setG_email(String g_email) {
        this.g_email = g_email;
    }

    public String getG_business_licence() {
        return g_business_licence;
    }

    public void setG_business_licence(String g_business_licence) {
        this.g_business_licence = g_business_licence;
    }

    public String getG_experience_times() {
        return g_experience_times;
    }

    public void setG_experience_times(String g_experience_times) {
        this.g_experience_times = g_experience_times;
    }

    public String getG_reject_time() {
        return g_reject_time;
    }

    public void setG_reject_time(String g_reject_time) {
        this.g_reject_time = g_reject_time;
    }

    public String getG_createtime() {
        return g_createtime;
    }

    public void setG_createtime(String g_createtime) {
        this.g_createtime = g_createtime;
    }

    public String getG_reject_reason() {
        return g_reject_reason;
    }

    public void setG_reject_reason(String g_reject_reason) {
        this.g_reject_reason = g_reject_reason;
    }

    public String getG_got_id() {
        return g_got_id;
    }

    public void setG_got_id(String g_got_id) {
        this.g_got_id = g_got_id;
    }

    public String getG_area() {
        return g_area;
    }

    public void setG_area(String g_area) {
        this.g_area = g_area;
    }

    public String getG_address() {
        return g_address;
    }

    public void setG_address(String g_address) {
        this.g_address = g_address;
    }

    public String getG_workers_num() {
        return g_workers_num;
    }

    public void setG_workers_num(String g_workers_num) {
        this.g_workers_num = g_workers_num;
    }

    public String getG_is_recommend() {
        return g_is_recommend;
    }

    public void setG_is_recommend(String g_is_recommend) {
        this.g_is_recommend = g_is_recommend;
    }

    public String getG_browse_times() {
        return g_browse_times;
    }

    public void setG_browse_times(String g_browse_times) {
        this.g_browse_times = g_browse_times;
    }
}
