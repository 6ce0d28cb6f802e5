/*
 * School type made of an id and a name, both set once in the constructor. Selection code reads
 * st_id, and toString exposes only st_name.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * School type; the pickers show toString, the name.
 */
public class SchoolTypeBean {

    private String st_id;
    private String st_name;

    public SchoolTypeBean(String st_id, String st_name) {
        this.st_id = st_id;
        this.st_name = st_name;
    }

    public String getSt_id() {
        return st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    @Override
    public String toString() {
        return st_name;
    }
}
