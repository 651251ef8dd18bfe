package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelTopSearch {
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
        private String h_id;
        private String tagname;

        public String getH_id() {
            return h_id;
        }

        public String getTagname() {
            return tagname;
        }
    }
}
