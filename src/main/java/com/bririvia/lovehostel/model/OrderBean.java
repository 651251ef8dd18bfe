/*
 * Holds a list of orders. Each row has a type, order number, picture, name, zmoeny, number, start
 * and end times, add time, order status, is_comment, shiyong_code, points, cate_name and
 * sell_number. Only points is numeric; every other value, including the status and the flags,
 * arrives as a string and must be compared as text.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class OrderBean extends StatusResponse<List<OrderBean.DataBean>> {
    public static class DataBean {
        private String type;
        private String order_sn;
        private String pics;
        private String h_name;
        private String zmoeny;
        private String number;
        private String startTime;
        private String endTime;
        private String add_time;
        /**
         * Status codes are strings; compare them with equals, not ==, since parsed strings are
         * separate objects.
         */
        private String order_status;
        private String is_comment;
        private String shiyong_code;
        /**
         * Int that reads 0 when the key is absent.
         */
        private int points;
        private String cate_name;
        private String sell_number;

        public String getType() {
            return type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPics() {
            return pics;
        }

        public String getH_name() {
            return h_name;
        }

        public String getZmoeny() {
            return zmoeny;
        }

        public String getNumber() {
            return number;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public String getShiyong_code() {
            return shiyong_code;
        }

        public int getPoints() {
            return points;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getSell_number() {
            return sell_number;
        }
    }
}
