/*
 * Option lists for a gym job post: positions, plus salary, stay and pool choices as plain strings.
 * It also carries info, the existing post when one is being edited.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.tutorunion.entity.bean.GymPositionBean;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;

import java.util.List;

/**
 * Choices for a job post, and the post to edit if any (getGymPositionAndSalary).
 */
public class GymRecruitmentModel {

    private List<GymPositionBean> position;
    private List<String> salary;
    private List<String> stay;
    private List<String> pool;
    /**
     * Nothing in this class sets info, so code must null-check it before using it as the post to
     * edit.
     */
    private GymRecruitmentBean info;

    public List<GymPositionBean> getPosition() {
        return position;
    }

    public List<String> getSalary() {
        return salary;
    }

    public List<String> getStay() {
        return stay;
    }

    public List<String> getPool() {
        return pool;
    }

    public GymRecruitmentBean getInfo() {
        return info;
    }
}
