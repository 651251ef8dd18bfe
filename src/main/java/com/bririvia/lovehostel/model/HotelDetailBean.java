/*
 * Carries one hotel room's detail: room and hr ids, price, pictures, hotel name and tag, collect
 * flag, rating, contact and address data, coordinates, a tag list and embedded comments. All
 * fields are read-only here. Numeric values other than the rating and the collect flag stay
 * strings.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelDetailBean extends StatusResponse<HotelDetailBean.DataBean> {
    public static class DataBean {
        private String room_id;
        private String hr_id;
        private String price;
        private List<String> pics;
        private String hname;
        private String tagname;
        /**
         * Int flag that stays 0 when the key is missing.
         */
        private int isCollect;
        /**
         * Float rating, 0 when absent.
         */
        private float point;
        private String phone;
        private String content;
        private String address;
        private String distance;
        /**
         * Coordinate strings; parse them to double before passing them to map code.
         */
        private String latitude;
        private String longitude;
        /**
         * Plain tag labels, separate from the single tagname string.
         */
        private List<String> tags;
        private List<CommentBean> comment;

        public String getRoom_id() {
            return room_id;
        }

        public String getHr_id() {
            return hr_id;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getHname() {
            return hname;
        }

        public String getTagname() {
            return tagname;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public float getPoint() {
            return point;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Reuses every field of CommentListBean.DataBean.
         */
        public static class CommentBean extends CommentListBean.DataBean {
        }
    }
}
