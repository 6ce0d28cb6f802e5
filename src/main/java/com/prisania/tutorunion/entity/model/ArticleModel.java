/*
 * Holds the two option lists for the article form, tags and sources. Each entry is an id with a
 * name, and its toString returns that name, so the entry can be placed directly in a picker.
 */
package com.prisania.tutorunion.entity.model;

import java.util.List;

/**
 * Tags and sources to pick from when writing an article (getArticleInfo).
 */
public class ArticleModel {

    private List<Tag> tag;
    private List<Source> source;

    public List<Tag> getTag() {
        return tag;
    }

    public List<Source> getSource() {
        return source;
    }

    public static class Tag {
        private String t_id;
        private String t_name;

        public String getT_id() {
            return t_id;
        }

        public String getT_name() {
            return t_name;
        }

        @Override
        public String toString() {
            return t_name;
        }
    }

    public static class Source {
        /**
         * s_id is a string, so the check for original or reposted compares against "1" or "2" as
         * text.
         */
        private String s_id; //1 原创 2 转载
        private String s_name;

        public String getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        @Override
        public String toString() {
            return s_name;
        }
    }
}
