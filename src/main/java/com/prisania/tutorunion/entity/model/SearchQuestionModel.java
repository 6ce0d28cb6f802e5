package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.QuestionBean;

import java.util.List;

/**
 * Question results of a search by type.
 */
public class SearchQuestionModel {

    private List<QuestionBean> list;

    public List<QuestionBean> getList() {
        return list;
    }
}
