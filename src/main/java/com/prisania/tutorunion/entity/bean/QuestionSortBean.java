/*
 * Pairs a qsid with a name and prints as the name.
 */
package com.prisania.tutorunion.entity.bean;

public class QuestionSortBean {
    private String name;
    private String qsid;

    /**
     * Takes qsid first and name second, the reverse of the field order, and both are Strings, so
     * swapped arguments still compile and land in the wrong fields.
     */
    public QuestionSortBean(String qsid, String name) {
        this.name = name;
        this.qsid = qsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQsid() {
        return qsid;
    }

    public void setQsid(String qsid) {
        this.qsid = qsid;
    }

    @Override
    public String toString() {
        return name;
    }
}
