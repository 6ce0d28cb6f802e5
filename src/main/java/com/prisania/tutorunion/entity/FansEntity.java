/*
 * Represents one user in a follower or follow list. It combines the profile fields shown in a list
 * row with the follow relation, the account state, an application state and type, and a UI
 * selection flag. It extends BaseEntity and adds only fields with getters and setters.
 */
package com.prisania.tutorunion.entity;

import com.prisania.lib_core.base.BaseEntity;

//粉丝实体类
public class FansEntity extends BaseEntity {
    private String u_id;//被创建人用户ID
    private String u_nickname;//被创建人昵称
    private String u_portrait;//被创建人头像
    /**
     * Starts as "0", so a newly built item is unselected before any setter runs; a list can set it
     * to "1" to mark the row.
     */
    private String is_selected = "0";//是否选中（界面item状态） 0 没选中 1 选中
    /**
     * Stored as text, so callers compare codes such as "2" with equals.
     */
    private String uf_relation;//关注关系  1：互相关注(包含关注我的和我关注的) 2：我关注的未互相关注  3:关注我的未互相关注
    private String u_state;//用户状态  0 正常  1禁用
    private String uv_state;//申请状态   0 待审核  1 通过  2拒绝
    private String uv_type;//0 申请  1导师邀请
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

    public String getU_portrait() {
        return u_portrait;
    }

    public void setU_portrait(String u_portrait) {
        this.u_portrait = u_portrait;
    }

    public String getU_state() {
        return u_state;
    }

    public void setU_state(String u_state) {
        this.u_state = u_state;
    }

    public String getUf_relation() {
        return uf_relation;
    }

    public void setUf_relation(String uf_relation) {
        this.uf_relation = uf_relation;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getUv_state() {
        return uv_state;
    }

    public void setUv_state(String uv_state) {
        this.uv_state = uv_state;
    }

    public String getUv_type() {
        return uv_type;
    }

    public void setUv_type(String uv_type) {
        this.uv_type = uv_type;
    }
}
