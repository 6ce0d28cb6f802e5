/*
 * User search results: each SearchUser row holds the user's id, name, picture and description as
 * strings, read through getters with no setters.
 */
package com.prisania.tutorunion.entity.model;

import java.util.List;

/**
 * User results of a search by type.
 */
public class SearchUserModel {

    private List<SearchUser> list;

    public List<SearchUser> getList() {
        return list;
    }

    /**
     * A static nested class, so rows exist without any enclosing SearchUserModel instance.
     */
    public static class SearchUser {
        private String u_id;
        private String name;
        private String pic;
        private String udescription;

        public String getU_id() {
            return u_id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUdescription() {
            return udescription;
        }
    }
}
