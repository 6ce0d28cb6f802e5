/*
 * Question tag made of an id and a name, both fixed by the constructor. Code keys on qtid, and
 * toString exposes only the name.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * Question tag; the pickers show toString, the name.
 */
public class QuestionTypeBean {

    private String qtid;
    private String name;

    public QuestionTypeBean(String qtid, String name) {
        this.qtid = qtid;
        this.name = name;
    }

    public String getQtid() {
        return qtid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
