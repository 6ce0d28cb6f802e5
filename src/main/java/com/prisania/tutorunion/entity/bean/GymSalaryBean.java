/*
 * Pairs a gp_id with a gp_name, both set once through the constructor, and prints as gp_name.
 */
package com.prisania.tutorunion.entity.bean;

public class GymSalaryBean {

    private String gp_id;
    private String gp_name;

    public GymSalaryBean(String gp_id, String gp_name) {
        this.gp_id = gp_id;
        this.gp_name = gp_name;
    }

    @Override
    public String toString() {
        return gp_name;
    }

}
