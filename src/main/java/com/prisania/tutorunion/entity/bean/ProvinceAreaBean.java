package com.prisania.tutorunion.entity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city or district, each holding the level below in item. The pickers show
 * toString, the name.
 */
public class ProvinceAreaBean {

    private String p_id;
    private String p_name;
    private List<ProvinceAreaBean> item; //下级：省下的市，市下的区

    public ProvinceAreaBean(String p_id, String p_name) {
        this.p_id = p_id;
        this.p_name = p_name;
        this.item = new ArrayList<>();
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public List<ProvinceAreaBean> getItem() {
        return item;
    }

    @Override
    public String toString() {
        return p_name;
    }
}
