/*
 * Holds a list of records with yongjin_type, hotel_name, content, yongjin, order_money and
 * add_time.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class MySelfMoneyBean extends StatusResponse<List<MySelfMoneyBean.DataBean>> {
    public static class DataBean {
        private String yongjin_type;
        private String hotel_name;
        private String content;
        /**
         * yongjin and order_money are strings; parse them, for example into BigDecimal, before
         * summing so no float rounding creeps in.
         */
        private String yongjin;
        private String order_money;
        private String add_time;

        public String getYongjin_type() {
            return yongjin_type;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public String getContent() {
            return content;
        }

        public String getYongjin() {
            return yongjin;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
