/*
 * Holds one mutable result that extends BaseEntity: a TrainingInstitutionBean info record, list
 * and recommend collections of the same bean type, province and school type option lists, images,
 * and counts kept as text. The fields are independent, and a result usually fills only some of
 * them, so callers should null-check each field they read.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.tutorunion.entity.bean.ProvinceBean;
import com.prisania.tutorunion.entity.bean.SchoolTypeBean;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;

import java.util.List;

public class TrainingInstitutionModel extends BaseEntity {
    private List<String> images;
    /**
     * consult_num and star_num are strings, so any sum or comparison needs parsing, and nothing
     * ties them to the size of any list here.
     */
    private String consult_num;//咨询数量
    private String star_num;//好评
    /**
     * Uses the same bean type as the list entries below, so code that renders a bean can serve
     * both the single record and each list item.
     */
    private TrainingInstitutionBean info;
    private String auth_state;
    private List<TrainingInstitutionBean> list;
    private List<TrainingInstitutionBean> recommend;

    /**
     * Option lists for filters; each setter keeps the list passed in, so changes to that list
     * later show through the getter.
     */
    private List<ProvinceBean> province;
    private List<SchoolTypeBean> type;


    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getConsult_num() {
        return consult_num;
    }

    public void setConsult_num(String consult_num) {
        this.consult_num = consult_num;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public TrainingInstitutionBean getInfo() {
        return info;
    }

    public void setInfo(TrainingInstitutionBean info) {
        this.info = info;
    }

    public String getAuth_state() {
        return auth_state;
    }

    public void setAuth_state(String auth_state) {
        this.auth_state = auth_state;
    }

    public List<TrainingInstitutionBean> getRecommend() {
        return recommend;
    }

    /**
     * The type accessors sit between the recommend getter and setter; each pair still reads and
     * writes only its own field.
     */
    public List<SchoolTypeBean> getType() {
        return type;
    }

    public void setType(List<SchoolTypeBean> type) {
        this.type = type;
    }

    public void setRecommend(List<TrainingInstitutionBean> recommend) {
        this.recommend = recommend;
    }

    public List<TrainingInstitutionBean> getList() {
        return list;
    }

    public void setList(List<TrainingInstitutionBean> list) {
        this.list = list;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceBean> province) {
        this.province = province;
    }
}
