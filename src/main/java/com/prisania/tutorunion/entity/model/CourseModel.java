/*
 * One response shape used in two ways. A list page fills list, province, type and defaultSort,
 * while an edit lookup fills info and image. Nothing in this class initialises any field, so
 * callers must null-check the fields their call does not fill.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.CourseTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;

import java.util.List;

/**
 * Course list page with its filters (getCourse), or one course to edit (getCourseInfo).
 */
public class CourseModel {

    private String auth_state; //课程认证状态
    private List<CourseBean> list;
    /**
     * Each ProvinceAreaBean in this list nests its cities in item, and each city nests its
     * districts the same way.
     */
    private List<ProvinceAreaBean> province;
    private List<CourseTypeBean> type;
    private List<String> defaultSort;
    private CourseBean info;
    private List<String> image;

    public String getAuth_state() {
        return auth_state;
    }

    public List<CourseBean> getList() {
        return list;
    }

    public List<ProvinceAreaBean> getProvince() {
        return province;
    }

    public List<CourseTypeBean> getType() {
        return type;
    }

    public List<String> getDefaultSort() {
        return defaultSort;
    }

    public CourseBean getInfo() {
        return info;
    }

    public List<String> getImage() {
        return image;
    }
}
