/*
 * A recommended user with id, name, picture, description and follow relation.
 */
package com.prisania.tutorunion.entity;

/**
 * One recommended user (getRecommendList).
 */
public class HotRecommendEntity {

    private String uid;
    private String name;
    private String pic;
    private String udescription;
    private String relation; //关注关系 1 已关注 2/0 未关注 3 互相关注

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUdescription() {
        return udescription;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * The only setter: follow state can change on this object while the other fields stay as
     * received.
     */
    public void setRelation(String relation) {
        this.relation = relation;
    }
}
