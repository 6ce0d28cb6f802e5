/*
 * A course type pairing an id with the name that is shown.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Course type; the pickers show toString, the name.
 */
public class CourseTypeBean {

    private String ct_id;
    private String ct_name;

    public CourseTypeBean(String ct_id, String ct_name) {
        this.ct_id = ct_id;
        this.ct_name = ct_name;
    }

    public String getCt_id() {
        return ct_id;
    }

    public String getCt_name() {
        return ct_name;
    }

    /**
     * Returns just the name, so a list that renders toString shows it; a null name yields null.
     */
    @Override
    public String toString() {
        return ct_name;
    }
}
