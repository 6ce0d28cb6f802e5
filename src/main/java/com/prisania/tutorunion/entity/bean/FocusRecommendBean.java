package com.prisania.tutorunion.entity.bean;

/**
 * One user of "you may be interested in" (FocusModel.recommend).
 */
public class FocusRecommendBean {

    private String uid;
    private String name;
    private String pic;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
