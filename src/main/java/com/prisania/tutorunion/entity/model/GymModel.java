/*
 * Gathers several kinds of data into one mutable holder that extends BaseEntity: a single GymBean
 * info record, recommend and list collections of GymBean, option lists for province, type, nature,
 * position and operate times, plus images, times and counts kept as text. No accessor derives one
 * field from another, so data that fills only some fields leaves the rest null, and each setter
 * stores the given reference without copying.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.GymNatureBean;
import com.prisania.tutorunion.entity.bean.GymOperateTimeBean;
import com.prisania.tutorunion.entity.bean.GymPositionBean;
import com.prisania.tutorunion.entity.bean.GymTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;

import java.util.List;

public class GymModel extends BaseEntity {
    /**
     * Held as a String, and its values are not checked here, so callers compare it as text and
     * must allow for null.
     */
    private String auth_state;//认证状态
    private List<GymBean> recommend;
    private List<GymBean> list;
    private GymBean info;

    private List<ProvinceAreaBean> province;

    public List<ProvinceAreaBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceAreaBean> province) {
        this.province = province;
    }

    /**
     * Declared between other members, like images and the fields further down; where a field sits
     * has no effect, and it still starts null.
     */
    private List<GymTypeBean> type;

    public List<GymTypeBean> getType() {
        return type;
    }

    public void setType(List<GymTypeBean> type) {
        this.type = type;
    }

    public String getAuth_state() {
        return auth_state;
    }

    public void setAuth_state(String auth_state) {
        this.auth_state = auth_state;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Declared after its own accessors, which Java allows; the accessors above still read and
     * write this field.
     */
    private List<String> images;

    public List<GymBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<GymBean> recommend) {
        this.recommend = recommend;
    }

    public List<GymBean> getList() {
        return list;
    }

    public void setList(List<GymBean> list) {
        this.list = list;
    }

    public GymBean getInfo() {
        return info;
    }

    public void setInfo(GymBean info) {
        this.info = info;
    }

    //机构上课时间
    private List<String> times;

    //教师数量
    private String teacher_num;
    //背景位置个数
    private String pos_num;

    //机构性质
    private List<GymNatureBean> nature;
    //背景位置
    private List<GymPositionBean> position;
    //营业时间
    private List<GymOperateTimeBean> operateTime;

    /**
     * pos_num and teacher_num are text, and nothing keeps pos_num in step with the size of the
     * position list, so code that needs the real count should take it from the list.
     */
    public String getPos_num() {
        return pos_num;
    }

    public void setPos_num(String pos_num) {
        this.pos_num = pos_num;
    }

    public String getTeacher_num() {
        return teacher_num;
    }

    public void setTeacher_num(String teacher_num) {
        this.teacher_num = teacher_num;
    }

    public List<GymNatureBean> getNature() {
        return nature;
    }

    public void setNature(List<GymNatureBean> nature) {
        this.nature = nature;
    }

    /**
     * The position and operateTime accessors are interleaved, but each one still touches only its
     * own field.
     */
    public List<GymPositionBean> getPosition() {
        return position;
    }

    public List<GymOperateTimeBean> getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(List<GymOperateTimeBean> operateTime) {
        this.operateTime = operateTime;
    }

    public void setPosition(List<GymPositionBean> position) {
        this.position = position;
    }

    /**
     * The strings in times are stored without parsing, so any format is whatever the filler
     * supplied.
     */
    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }
}
