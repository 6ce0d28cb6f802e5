/*
 * One page of article rows plus the tab tags. ArticleBean is the row type and is also reused by
 * SearchArticleModel, so changing its fields changes both kinds of result.
 */
package com.prisania.tutorunion.entity.model;

import com.flyco.tablayout.CustomSlidingTabLayout;

import java.util.List;

/**
 * One page of articles, with the tags of the article tabs (getHomeInfoLIst, getPersonalArticle).
 */
public class HomeModel {

    /**
     * Tag entries use the tab library's own TagBean type, so the list can be handed to
     * CustomSlidingTabLayout without conversion.
     */
    private List<CustomSlidingTabLayout.TagBean> tag;
    private List<ArticleBean> list;

    public List<CustomSlidingTabLayout.TagBean> getTag() {
        return tag;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {
        private String aid;
        private String title;
        private String pic;
        private String username;
        private String type;
        private String time;
        private String looknum;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getUsername() {
            return username;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getLooknum() {
            return looknum;
        }

        /**
         * looknum is the only field of the row with a setter, so a row's view count can be updated
         * after the row has been read.
         */
        public void setLooknum(String looknum) {
            this.looknum = looknum;
        }
    }
}
