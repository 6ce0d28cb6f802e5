package com.prisania.tutorunion.entity.bean;

/**
 * One invitation of the further-study list (getInviteDeep).
 */
public class DeepInviteBean {

    private String uirid; //邀请id
    private String name;
    private String pic;
    private String time;
    private String type; //1 院校明星导师 2 金牌私教 3 邀请回答 4 院校咨询导师 5 课程明星导师
    private String status; //1 已同意 3 已忽略，其他待处理

    public String getUirid() {
        return uirid;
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

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
