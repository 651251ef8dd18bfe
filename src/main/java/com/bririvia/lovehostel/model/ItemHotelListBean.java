/*
 * Holds room-type rows: id, picture, tag label, stock, price and is_bargain. Every field is a
 * string, so stock and price need parsing and is_bargain needs a string comparison before use.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class ItemHotelListBean extends StatusResponse<List<ItemHotelListBean.DataBean>> {
    public static class DataBean {
        private String hr_id;
        private String pics;
        private String tagname;
        private String stock;
        private String price;
        private String is_bargain;

        public String getHr_id() {
            return hr_id;
        }

        public String getPics() {
            return pics;
        }

        public String getTagname() {
            return tagname;
        }

        public String getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_bargain() {
            return is_bargain;
        }
    }
}
