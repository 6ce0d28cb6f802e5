/*
 * One article with its metadata, moderation state, counters, liking users and submission timing.
 * Because it is Serializable, every element of the UserEntity list must also serialize, or writing
 * the object fails with NotSerializableException.
 */
package com.prisania.tutorunion.entity.bean;

import com.prisania.tutorunion.entity.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the user (creations, drafts, collections). Passed to ReleaseArticleActivity
 * under "ARTICLE_INFO", hence Serializable.
 */
public class ArticleBean implements Serializable {

    private String aid;
    private String title;
    private String pic;
    private String username;
    private String type;
    private String time;
    /**
     * Counts such as this one and the collect and like times are strings, not numbers, so
     * arithmetic on them needs parsing first.
     */
    private String looknum;
    private String a_t_id; //标签id
    private String a_source; //来源 1 原创 2 转载
    private String a_content; //内容，URL 编码
    private String a_author;
    private String a_state; //状态 1 通过 3 驳回
    private String a_reject_reason;
    private String a_collect_times;
    private String a_like_times;
    private List<UserEntity> user; //点赞用户
    /**
     * current and submitTime are both seconds, so their difference is elapsed time; e.g. 1000 −
     * 800 = 200 s, inside a 5-minute (300 s) window.
     */
    private long current; //服务器当前时间，秒
    private long submitTime; //提交时间，秒
    /**
     * Primitive, so an absent value reads as 0, which matches neither listed state.
     */
    private int showType; //1 已提交 2 审核中，5 分钟内可撤回

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUsername() {
        return username;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getLooknum() {
        return looknum;
    }

    public String getA_t_id() {
        return a_t_id;
    }

    public String getA_source() {
        return a_source;
    }

    public String getA_content() {
        return a_content;
    }

    /**
     * The only setter; every other field keeps the value it was built with.
     */
    public void setA_content(String a_content) {
        this.a_content = a_content;
    }

    public String getA_author() {
        return a_author;
    }

    public String getA_state() {
        return a_state;
    }

    public String getA_reject_reason() {
        return a_reject_reason;
    }

    public String getA_collect_times() {
        return a_collect_times;
    }

    public String getA_like_times() {
        return a_like_times;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    public long getCurrent() {
        return current;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public int getShowType() {
        return showType;
    }
}
