/*
 * Flat id-and-name pair for a province, fixed at construction; unlike ProvinceAreaBean it holds no
 * list of the cities or districts below it.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Province; the pickers show toString, the name.
 */
public class ProvinceBean {

    private String p_id;
    private String p_name;

    public ProvinceBean(String p_id, String p_name) {
        this.p_id = p_id;
        this.p_name = p_name;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    @Override
    public String toString() {
        return p_name;
    }
}
