/*
 * Carries one question or answer row: ids, title, encoded content, state and reject reason, author
 * name and picture, counts and the two timing fields. From outside it is read-only, because it has
 * getters only.
 */
package com.prisania.tutorunion.entity.bean;

import java.io.Serializable;

/**
 * A question, or an answer with its question, as the lists show them. Passed to
 * AskQuestionActivity under "content", hence Serializable.
 */
public class QuestionBean implements Serializable {

    /**
     * Being Serializable, every field type here must stay serializable as well (strings and
     * primitives at present), or passing the object in an Intent fails.
     */
    private String qid;
    private String qrid; //回答id
    private String qt_id; //标签id
    private String title;
    /**
     * getContent returns this encoded text unchanged; no decoding happens in this class.
     */
    private String content; //URL 编码
    private String type;
    private String q_state; //状态 3 驳回
    private String q_reject_reason;
    private String publish;
    private String answer;
    private String question; //回答所属问题的标题
    private String name;
    private String pic;
    private String time;
    private String goodnum;
    /**
     * current and submitTime are both in seconds, so a five-minute check compares their difference
     * with 300. For example, 1000 minus 800 gives 200, which is still inside the window.
     */
    private long current; //服务器当前时间，秒
    private long submitTime; //提交时间，秒
    private int showType; //1 已提交 2 审核中，5 分钟内可撤回

    public String getQid() {
        return qid;
    }

    public String getQrid() {
        return qrid;
    }

    public String getQt_id() {
        return qt_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getQ_state() {
        return q_state;
    }

    public String getQ_reject_reason() {
        return q_reject_reason;
    }

    public String getPublish() {
        return publish;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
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

    public String getGoodnum() {
        return goodnum;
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
