/*
 * Holds one course authorization request as plain String fields. These cover the course and
 * applicant IDs, contact details, three ID-card fields, a remark, and the review state with its
 * rejection reason. Nothing validates or converts the values: each getter returns its field and
 * each setter replaces it.
 */
package com.prisania.tutorunion.entity;

//课程授权实体类
public class CourseAuthEntity {
    private String cc_id;//课程ID
    private String cc_u_id;//用户ID
    private String cc_name;//课程名称
    private String cc_mobile;//电话号码
    private String cc_email;//电子邮箱
    private String cc_identity_card_front;//身份证正面
    private String cc_identity_card_back;//身份证反面
    private String cc_identity_card_hand;//手持图
    private String cc_remark;//个人介绍
    /**
     * Kept as a String, so callers compare the code text, such as "1", with equals rather than as
     * a number. A null state is distinct from "3".
     */
    private String cc_state;// 课程授权状态 0:待审核 1：授权通过 2：授权拒绝 3:未添加课程授权信息（或者被撤销）
    /**
     * Only meaningful alongside a rejected cc_state, but the class itself does not tie the two
     * fields together.
     */
    private String cc_reject_reason;//审核拒绝理由

    public String getCc_state() {
        return cc_state;
    }

    /**
     * Accepts any string, including values outside the documented codes.
     */
    public void setCc_state(String cc_state) {
        this.cc_state = cc_state;
    }

    public String getCc_reject_reason() {
        return cc_reject_reason;
    }

    public void setCc_reject_reason(String cc_reject_reason) {
        this.cc_reject_reason = cc_reject_reason;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getCc_u_id() {
        return cc_u_id;
    }

    public void setCc_u_id(String cc_u_id) {
        this.cc_u_id = cc_u_id;
    }

    public String getCc_name() {
        return cc_name;
    }

    public void setCc_name(String cc_name) {
        this.cc_name = cc_name;
    }

    public String getCc_mobile() {
        return cc_mobile;
    }

    public void setCc_mobile(String cc_mobile) {
        this.cc_mobile = cc_mobile;
    }

    public String getCc_email() {
        return cc_email;
    }

    public void setCc_email(String cc_email) {
        this.cc_email = cc_email;
    }

    public String getCc_identity_card_front() {
        return cc_identity_card_front;
    }

    public void setCc_identity_card_front(String cc_identity_card_front) {
        this.cc_identity_card_front = cc_identity_card_front;
    }

    public String getCc_identity_card_back() {
        return cc_identity_card_back;
    }

    public void setCc_identity_card_back(String cc_identity_card_back) {
        this.cc_identity_card_back = cc_identity_card_back;
    }

    public String getCc_identity_card_hand() {
        return cc_identity_card_hand;
    }

    public void setCc_identity_card_hand(String cc_identity_card_hand) {
        this.cc_identity_card_hand = cc_identity_card_hand;
    }

    public String getCc_remark() {
        return cc_remark;
    }

    public void setCc_remark(String cc_remark) {
        this.cc_remark = cc_remark;
    }
}
