package com.prisania.tutorunion.entity.model;

import java.util.List;

/**
 * Article results of a search by type.
 */
public class SearchArticleModel {

    private List<HomeModel.ArticleBean> list;

    public List<HomeModel.ArticleBean> getList() {
        return list;
    }
}
