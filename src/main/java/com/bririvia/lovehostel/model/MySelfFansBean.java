package com.bririvia.lovehostel.model;

import java.util.List;

public class MySelfFansBean {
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
        private String username;
        private String add_time;

        public String getUsername() {
            return username;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
