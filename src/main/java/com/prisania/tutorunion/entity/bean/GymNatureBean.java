/*
 * Pairs a gbn_id with a gbn_name and prints as the name alone.
 */
package com.prisania.tutorunion.entity.bean;

public class GymNatureBean {
    private String gbn_id;
    private String gbn_name;

    /**
     * The first argument, named gt_id, is stored as gbn_id; as the only constructor it requires
     * both values up front.
     */
    public GymNatureBean(String gt_id, String gbn_name) {
        this.gbn_id = gt_id;
        this.gbn_name = gbn_name;
    }

    public String getGbn_id() {
        return gbn_id;
    }

    public void setGbn_id(String gbn_id) {
        this.gbn_id = gbn_id;
    }

    public String getGbn_name() {
        return gbn_name;
    }

    public void setGbn_name(String gbn_name) {
        this.gbn_name = gbn_name;
    }

    @Override
    public String toString() {
        return gbn_name;
    }

}
