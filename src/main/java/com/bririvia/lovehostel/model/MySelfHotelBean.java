/*
 * Holds a list of hotels, each with name, address and create_time. The time stays a string, so
 * formatting is left to the screen.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class MySelfHotelBean extends StatusResponse<List<MySelfHotelBean.DataBean>> {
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
