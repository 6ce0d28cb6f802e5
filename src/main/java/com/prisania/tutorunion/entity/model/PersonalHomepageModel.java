/*
 * Profile data for a user's page: name, region, picture, description, gender and VIP flag; fan and
 * follow counts; whether the viewer follows this user; picture, article and answer counts;
 * identity with its id; and the album photo list.
 */
package com.prisania.tutorunion.entity.model;

import java.util.List;

/**
 * Profile of a user's home page and album (getPersonalInfo).
 */
public class PersonalHomepageModel {

    private String name;
    private String province;
    private String pic;
    private String describe;
    private String gender;
    private String isVIP;
    private String fanNum;
    private String concernNum;
    /**
     * The only boolean field. Its getter is named getIsConcern rather than isConcern, so callers
     * must use that exact name.
     */
    private boolean isConcern;
    private String picCount;
    private String articleCount;
    private String answerCount;
    private String uIdeneity; //身份
    private String utid; //身份对应的id
    /**
     * Album picture paths as strings. Nothing in this class ties the size of this list to
     * picCount, which is a separate count.
     */
    private List<String> photoArr;

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPic() {
        return pic;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGender() {
        return gender;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public String getFanNum() {
        return fanNum;
    }

    public String getConcernNum() {
        return concernNum;
    }

    public boolean getIsConcern() {
        return isConcern;
    }

    public String getPicCount() {
        return picCount;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getuIdeneity() {
        return uIdeneity;
    }

    public String getUtid() {
        return utid;
    }

    public List<String> getPhotoArr() {
        return photoArr;
    }
}
