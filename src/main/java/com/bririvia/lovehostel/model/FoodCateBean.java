/*
 * Holds a list of food categories, each a cate_id paired with its tagsname label for display.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class FoodCateBean extends StatusResponse<List<FoodCateBean.DataBean>> {
    public static class DataBean {
        private String cate_id;
        private String tagsname;

        public String getCate_id() {
            return cate_id;
        }

        public String getTagsname() {
            return tagsname;
        }
    }
}
