/*
 * Holds a gym type's id and name, both fixed by the constructor because the class has no setters;
 * code reads the id, while only the name is ever shown as text.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Gym type; the pickers show toString, the name.
 */
public class GymTypeBean {

    private String gt_id;
    private String gt_name;

    public GymTypeBean(String gt_id, String gt_name) {
        this.gt_id = gt_id;
        this.gt_name = gt_name;
    }

    public String getGt_id() {
        return gt_id;
    }

    public String getGt_name() {
        return gt_name;
    }

    @Override
    public String toString() {
        return gt_name;
    }
}
