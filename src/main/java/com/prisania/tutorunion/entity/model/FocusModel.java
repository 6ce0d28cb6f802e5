/*
 * Pairs two independent lists, info and recommend, in one mutable holder with plain accessors;
 * either may be null until set, and each setter keeps the list passed in rather than copying it.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.FocusListBean;
import com.prisania.tutorunion.entity.bean.FocusRecommendBean;

import java.util.List;

public class FocusModel {
    private List<FocusListBean> info;//关注列表
    private List<FocusRecommendBean> recommend;//可能感兴趣列表

    public List<FocusRecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<FocusRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<FocusListBean> getInfo() {
        return info;
    }

    public void setInfo(List<FocusListBean> info) {
        this.info = info;
    }
}
