/*
 * Course search results: a list of SearchCourse rows, each holding id, name, picture, time, type,
 * view count, price, begin and end, city and district, all as strings.
 */
package com.prisania.tutorunion.entity.model;

import java.util.List;

/**
 * Course results of a search by type.
 */
public class SearchCourseModel {

    private List<SearchCourse> list;

    public List<SearchCourse> getList() {
        return list;
    }

    /**
     * A separate flat row type that does not reuse CourseBean, so changes to CourseBean do not
     * reach search results.
     */
    public static class SearchCourse {
        private String cid;
        private String name;
        private String pic;
        private String time;
        private String type;
        private String looknum;
        /**
         * money, begin and end are raw strings; any number formatting or date parsing happens
         * outside this class.
         */
        private String money;
        private String begin;
        private String end;
        private String city;
        private String district;

        public String getCid() {
            return cid;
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

        public String getType() {
            return type;
        }

        public String getLooknum() {
            return looknum;
        }

        public String getMoney() {
            return money;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
