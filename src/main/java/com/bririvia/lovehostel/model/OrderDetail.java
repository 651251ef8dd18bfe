/*
 * Holds order details as a list. Each entry carries the hotel picture and name, zmoeny, buyer name
 * and phone, order number, add time and tag name. It also holds orderDetail lines, each with its
 * own hname, num, price, ruzhu_time, likai_time and stay_days.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class OrderDetail extends StatusResponse<List<OrderDetail.DataBean>> {
    public static class DataBean {
        private String hpic;
        private String hname;
        private String zmoeny;
        private String username;
        private String phone;
        private String order_sn;
        private String add_time;
        private String tagname;
        /**
         * Line items of the order; null when the key is missing, so guard before looping.
         */
        private List<OrderDetailBean> orderDetail;

        public String getHpic() {
            return hpic;
        }

        public String getHname() {
            return hname;
        }

        public String getZmoeny() {
            return zmoeny;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTagname() {
            return tagname;
        }

        public List<OrderDetailBean> getOrderDetail() {
            return orderDetail;
        }

        public static class OrderDetailBean {
            private String hname;
            private String num;
            private String price;
            private String ruzhu_time;
            private String likai_time;
            /**
             * stay_days is a string kept beside ruzhu_time and likai_time. Nothing here derives it
             * from them, so it shows whatever value was received.
             */
            private String stay_days;

            public String getHname() {
                return hname;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getRuzhu_time() {
                return ruzhu_time;
            }

            public String getLikai_time() {
                return likai_time;
            }

            public String getStay_days() {
                return stay_days;
            }
        }
    }
}
