/*
 * One row in the list of users who used a discount: id, name, picture, time and follow relation.
 * relation is the only field with a setter, so it is the one value a row can have changed after it
 * is read.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * One user who used a discount (VIPModel.useArray).
 */
public class VIPUserBean {

    private String uid;
    private String name;
    private String pic;
    private String time;
    private String relation; //1 已关注 2/0 未关注 3 互相关注

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
