/*
 * Combines q_ fields, qr_ fields and user display data into one Serializable record of String
 * properties, plus a list of UserEntity objects, each with a plain getter and setter. The q_ and
 * qr_ values sit side by side with nothing linking them beyond being held in one object.
 */
package com.prisania.tutorunion.entity.bean;

import com.prisania.tutorunion.entity.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes a default one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized instances fail to read back.
 */
public class QuestionReplyBean implements Serializable{

    private String q_id;
    private String qt_id;
    private String q_title;
    private String q_content;
    private String qr_content;
    private String qr_id;
    /**
     * qr_like_times and qr_collect_times are kept as text, so updating one locally means parsing
     * it, changing the number and setting a new String.
     */
    private String qr_like_times;
    private String qr_collect_times;
    private String u_nickname;
    private String u_portrait;
    private String qt_name;

    /**
     * The two publish times are raw strings whose format and ordering are whatever the sender
     * supplied.
     */
    private String q_publish_time;
    private String qr_publish_time;

    /**
     * Serializing this object succeeds only if the list held here and every UserEntity in it are
     * serializable too; the setter stores the caller's list reference, so later changes to that
     * list show through this bean.
     */
    private List<UserEntity> user;

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQt_id() {
        return qt_id;
    }

    public void setQt_id(String qt_id) {
        this.qt_id = qt_id;
    }

    public String getQ_title() {
        return q_title;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    public String getQ_content() {
        return q_content;
    }

    public void setQ_content(String q_content) {
        this.q_content = q_content;
    }

    public String getQr_content() {
        return qr_content;
    }

    public void setQr_content(String qr_content) {
        this.qr_content = qr_content;
    }

    public String getQr_id() {
        return qr_id;
    }

    public void setQr_id(String qr_id) {
        this.qr_id = qr_id;
    }

    public String getQr_like_times() {
        return qr_like_times;
    }

    public void setQr_like_times(String qr_like_times) {
        this.qr_like_times = qr_like_times;
    }

    public String getQr_collect_times() {
        return qr_collect_times;
    }

    public void setQr_collect_times(String qr_collect_times) {
        this.qr_collect_times = qr_collect_times;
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

    public List<UserEntity> getUser() {
        return user;
    }

    public void setUser(List<UserEntity> user) {
        this.user = user;
    }

    public String getQt_name() {
        return qt_name;
    }

    public void setQt_name(String qt_name) {
        this.qt_name = qt_name;
    }

    public String getQ_publish_time() {
        return q_publish_time;
    }

    public void setQ_publish_time(String q_publish_time) {
        this.q_publish_time = q_publish_time;
    }

    public String getQr_publish_time() {
        return qr_publish_time;
    }

    public void setQr_publish_time(String qr_publish_time) {
        this.qr_publish_time = qr_publish_time;
    }
}
