/*
 * Holds one option with a got_id and got_name, plus got_createtime, got_sort and got_state, and
 * prints as got_name alone.
 */
package com.prisania.tutorunion.entity.bean;

public class GymOperateTimeBean {

    private String got_createtime;
    private String got_sort;
    private String got_id;
    private String got_state;
    private String got_name;

    /**
     * The only constructor sets the id and name; got_createtime, got_sort and got_state stay null
     * until their setters are called.
     */
    public GymOperateTimeBean(String got_id, String got_name) {
        this.got_id = got_id;
        this.got_name = got_name;
    }

    public String getGot_id() {
        return got_id;
    }

    public void setGot_id(String got_id) {
        this.got_id = got_id;
    }

    public String getGot_name() {
        return got_name;
    }

    public void setGot_name(String got_name) {
        this.got_name = got_name;
    }


    public String getGot_createtime() {
        return got_createtime;
    }

    public void setGot_createtime(String got_createtime) {
        this.got_createtime = got_createtime;
    }

    public String getGot_sort() {
        return got_sort;
    }

    public void setGot_sort(String got_sort) {
        this.got_sort = got_sort;
    }

    public String getGot_state() {
        return got_state;
    }

    public void setGot_state(String got_state) {
        this.got_state = got_state;
    }

    /**
     * toString returns got_name unchanged, so an instance whose got_name is null prints as null
     * rather than falling back to the id.
     */
    @Override
    public String toString() {
        return got_name;
    }
}
