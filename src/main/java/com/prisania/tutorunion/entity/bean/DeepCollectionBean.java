package com.prisania.tutorunion.entity.bean;

/**
 * One collected school, gym or course (getFavWithTypeDeep).
 */
public class DeepCollectionBean {

    private String tid; //院校、场馆或课程的id
    private String name;
    private String pic;
    private String type; //培训机构 / 运动场馆，其他为课程

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }
}
