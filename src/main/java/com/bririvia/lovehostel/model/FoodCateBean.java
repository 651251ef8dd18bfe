package com.bririvia.lovehostel.model;

import java.util.List;

public class FoodCateBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
