/*
 * Holds a page of hotel rows: id, name, coordinates, star count, picture, price, distance and
 * embedded comments.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelListBean extends StatusResponse<List<HotelListBean.DataBean>> {
    public static class DataBean {
        private String hotel_id;
        private String hname;
        /**
         * Longitude is declared before latitude, but callers read both through named getters, so
         * field order does not matter to them.
         */
        private String longitude;
        private String latitude;
        /**
         * Star count as an int, 0 when absent. Unlike the store beans' float rating, it has no
         * fractional part.
         */
        private int hotelStar;
        private String hpic;
        private String price;
        private String distance;
        private List<CommentBean> comment;

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHname() {
            return hname;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getHotelStar() {
            return hotelStar;
        }

        public String getHpic() {
            return hpic;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /** The same fields as a row of the comment list. */
        public static class CommentBean extends CommentListBean.DataBean {
        }
    }
}
