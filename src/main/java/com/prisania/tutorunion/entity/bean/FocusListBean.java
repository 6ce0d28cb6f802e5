/*
 * One feed entry, article or answer, with title, picture, type, author, time and view count as
 * strings.
 */
package com.prisania.tutorunion.entity.bean;

/**
 * One entry of the following feed (FocusModel.info).
 */
public class FocusListBean {

    private String infoid; //文章或回答id
    private String kind; //article 为文章，其他为回答
    private String title;
    private String pic;
    private String type;
    private String username;
    private String time;
    private String looknum;

    public String getInfoid() {
        return infoid;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public String getLooknum() {
        return looknum;
    }

    /**
     * looknum is the only writable field and is kept as text, so an updated view count must be
     * written back as a string, e.g. "12" becoming "13".
     */
    public void setLooknum(String looknum) {
        this.looknum = looknum;
    }
}
