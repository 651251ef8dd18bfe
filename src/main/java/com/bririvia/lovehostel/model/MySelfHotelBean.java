package com.bririvia.lovehostel.model;

import java.util.List;

public class MySelfHotelBean {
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
        private String hname;
        private String address;
        private String create_time;

        public String getHname() {
            return hname;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
