/*
 * A gym job position pairing an id with its display name.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Gym job position; the pickers show toString, the name.
 */
public class GymPositionBean {

    private String gp_id;
    private String gp_name;

    public GymPositionBean(String gp_id, String gp_name) {
        this.gp_id = gp_id;
        this.gp_name = gp_name;
    }

    public String getGp_id() {
        return gp_id;
    }

    public String getGp_name() {
        return gp_name;
    }

    /**
     * Returns only the name for display; the id never appears in the text, so a selection must map
     * back to the object.
     */
    @Override
    public String toString() {
        return gp_name;
    }
}
