/*
 * Carries a type string and a list of SearchSchool entries, each holding five s_-prefixed text
 * fields with plain accessors, and it extends BaseEntity. The entry fields share names with
 * TrainingInstitutionBean, but they are a separate type, so values must be copied field by field
 * to move between the two.
 */
package com.prisania.tutorunion.entity.model;

import com.prisania.lib_core.base.BaseEntity;

import java.util.List;

public class SearchSchoolModel extends BaseEntity{

    private String type;
    private List<SearchSchool> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SearchSchool> getList() {
        return list;
    }

    public void setList(List<SearchSchool> list) {
        this.list = list;
    }

    /**
     * SearchSchool is a non-static inner class, so every instance is bound to an enclosing
     * SearchSchoolModel, and building one from outside needs that outer instance, as in model.new
     * SearchSchool().
     */
    public class SearchSchool {

        private String s_id;
        private String s_u_id;
        private String s_logo;
        private String s_short_name;
        /**
         * The browse count is stored as a string, so callers must parse it before comparing, and
         * must handle null or non-numeric text.
         */
        private String s_browse_times;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_u_id() {
            return s_u_id;
        }

        public void setS_u_id(String s_u_id) {
            this.s_u_id = s_u_id;
        }

        public String getS_logo() {
            return s_logo;
        }

        public void setS_logo(String s_logo) {
            this.s_logo = s_logo;
        }

        public String getS_short_name() {
            return s_short_name;
        }

        public void setS_short_name(String s_short_name) {
            this.s_short_name = s_short_name;
        }

        public String getS_browse_times() {
            return s_browse_times;
        }

        public void setS_browse_times(String s_browse_times) {
            this.s_browse_times = s_browse_times;
        }
    }


}
