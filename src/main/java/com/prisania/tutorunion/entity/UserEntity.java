/*
 * Describes a user account and its identity-verification data, and is the object that
 * DBCipherManager writes to and reads from the encrypted user_info table. Every String field has a
 * matching column, so a round trip through insertUserData and queryUserData restores them all.
 * album and province have no column and come back null. Flags and state codes are Strings, so
 * callers compare text such as "0" or "1".
 */
package com.prisania.tutorunion.entity;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;

import java.util.List;

public class UserEntity extends BaseEntity {
    /**
     * Primary key of user_info. insertUserData needs it set, since the column is NOT NULL.
     */
    private String u_id;//用户ID
    private String u_nickname;//用户昵称
    private String u_name;//用户名
    private String u_password;//密码
    private String u_portrait;//头像
    private String u_sex;//性别
    private String u_mobile;//用户电话
    private String u_description;//描述
    private String u_is_vip;//是VIP
    private String u_is_no_speaking;  //是否禁言
    private String u_state;//用户状态 0 正常 1 禁用
    /**
     * A text code that DBCipherManager stores and returns unchanged, so values outside the listed
     * codes pass through as well.
     */
    private String ui_state;//获取授权状态 0 文件上传中 1授权通过 2 授权拒绝 3未授权、4、审核中
    private String ui_real_name;//真实姓名
    private String ui_card_face;//身份证正面
    private String ui_card_back;//身份证反面
    private String ui_card_hand;//身份证手持
    private String ui_reject_reason;//审核拒绝理由
    /**
     * Has no user_info column, so it is lost after a local save and reload. setAlbum keeps the
     * caller's list itself, so later changes to that list show here.
     */
    private List<String> album;
    /**
     * Like album, it is not stored locally, and the setter keeps the caller's list itself.
     */
    private List<ProvinceAreaBean> province;
    /**
     * Stored in the u_address column but left out of toString.
     */
    private String u_address; //归属地

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }



    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_password() {
        return u_password;
    }

    public void setU_password(String u_password) {
        this.u_password = u_password;
    }

    public String getU_portrait() {
        return u_portrait;
    }

    public void setU_portrait(String u_portrait) {
        this.u_portrait = u_portrait;
    }

    public String getU_sex() {
        return u_sex;
    }

    public void setU_sex(String u_sex) {
        this.u_sex = u_sex;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_description() {
        return u_description;
    }

    public void setU_description(String u_description) {
        this.u_description = u_description;
    }

    public String getU_is_vip() {
        return u_is_vip;
    }

    public void setU_is_vip(String u_is_vip) {
        this.u_is_vip = u_is_vip;
    }

    public String getU_is_no_speaking() {
        return u_is_no_speaking;
    }

    public void setU_is_no_speaking(String u_is_no_speaking) {
        this.u_is_no_speaking = u_is_no_speaking;
    }

    public String getU_state() {
        return u_state;
    }

    public void setU_state(String u_state) {
        this.u_state = u_state;
    }

    public String getUi_state() {
        return ui_state;
    }

    public void setUi_state(String ui_state) {
        this.ui_state = ui_state;
    }

    public String getUi_real_name() {
        return ui_real_name;
    }

    public void setUi_real_name(String ui_real_name) {
        this.ui_real_name = ui_real_name;
    }

    public String getUi_card_face() {
        return ui_card_face;
    }

    public void setUi_card_face(String ui_card_face) {
        this.ui_card_face = ui_card_face;
    }

    public String getUi_card_back() {
        return ui_card_back;
    }

    public void setUi_card_back(String ui_card_back) {
        this.ui_card_back = ui_card_back;
    }

    public String getUi_card_hand() {
        return ui_card_hand;
    }

    public void setUi_card_hand(String ui_card_hand) {
        this.ui_card_hand = ui_card_hand;
    }

    public String getUi_reject_reason() {
        return ui_reject_reason;
    }

    public void setUi_reject_reason(String ui_reject_reason) {
        this.ui_reject_reason = ui_reject_reason;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public List<ProvinceAreaBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceAreaBean> province) {
        this.province = province;
    }

    public String getU_address() {
        return u_address;
    }

    public void setU_address(String u_address) {
        this.u_address = u_address;
    }

    /**
     * Prints the account fields from u_id through u_state and leaves out the ui_ verification
     * fields, album, province and u_address. A null field prints as the text null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "u_id='" + u_id + '\'' +
                ", u_nickname='" + u_nickname + '\'' +
                ", u_name='" + u_name + '\'' +
                ", u_password='" + u_password + '\'' +
                ", u_portrait='" + u_portrait + '\'' +
                ", u_sex='" + u_sex + '\'' +
                ", u_mobile='" + u_mobile + '\'' +
                ", u_description='" + u_description + '\'' +
                ", u_is_vip='" + u_is_vip + '\'' +
                ", u_is_no_speaking='" + u_is_no_speaking + '\'' +
                ", u_state='" + u_state + '\'' +
                '}';
    }
}
