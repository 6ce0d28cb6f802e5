/*
 * Carries a type string and a list of SearchGym entries, each holding five g_-prefixed text fields
 * with plain accessors. Unlike SearchSchoolModel, this class does not extend BaseEntity, so code
 * written against BaseEntity cannot accept it.
 */
package com.prisania.tutorunion.entity.model;

import java.util.List;

public class SearchGymModel {

    private String type;
    private List<SearchGym> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SearchGym> getList() {
        return list;
    }

    public void setList(List<SearchGym> list) {
        this.list = list;
    }

    /**
     * SearchGym is a non-static inner class, so every instance is bound to an enclosing
     * SearchGymModel and cannot be created with a bare new SearchGym() from outside; any code that
     * builds entries must supply the outer instance.
     */
    public class SearchGym {

        private String g_id;
        private String g_u_id;
        private String g_logo;
        private String g_short_name;
        /**
         * The browse count is text, so sorting entries by it needs parsing first, because string
         * order puts 10 before 9.
         */
        private String g_browse_times;

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getG_u_id() {
            return g_u_id;
        }

        public void setG_u_id(String g_u_id) {
            this.g_u_id = g_u_id;
        }

        public String getG_logo() {
            return g_logo;
        }

        public void setG_logo(String g_logo) {
            this.g_logo = g_logo;
        }

        public String getG_short_name() {
            return g_short_name;
        }

        public void setG_short_name(String g_short_name) {
            this.g_short_name = g_short_name;
        }

        public String getG_browse_times() {
            return g_browse_times;
        }

        public void setG_browse_times(String g_browse_times) {
            this.g_browse_times = g_browse_times;
        }
    }

}
