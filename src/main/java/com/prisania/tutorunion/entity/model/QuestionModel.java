package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionTypeBean;

import java.util.List;

/**
 * A page of questions: in list (getPersonalAnswer, invitations) or in question with the
 * tags in type (getQuestionList).
 */
public class QuestionModel {

    private List<QuestionBean> list;
    private List<QuestionBean> question;
    private List<QuestionTypeBean> type;

    public List<QuestionBean> getList() {
        return list;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public List<QuestionTypeBean> getType() {
        return type;
    }
}
