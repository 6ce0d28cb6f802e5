/*
 * One consultation row holding the asker's id, display name, picture, message, time and
 * affiliation, with read-only getters.
 */
package com.prisania.tutorunion.entity;

/**
 * One row of the consult list (getConsultList).
 */
public class ConsultEntity {

    private String userid; //咨询人用户ID
    private String name;
    private String pic;
    private String content;
    private String time;
    private String identity; //身份 1 院校 2 场馆，其他不显示单位
    private String school;
    private String gym;

    /**
     * No setters exist, so fields stay as built; a field that was never set returns null from its
     * getter.
     */
    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSchool() {
        return school;
    }

    public String getGym() {
        return gym;
    }
}
