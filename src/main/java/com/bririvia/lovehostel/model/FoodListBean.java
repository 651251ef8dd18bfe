/*
 * Holds a page of store rows: name, distance, category id, picture, rating, coordinates, price and
 * a list of comments. Distances, coordinates and price come as strings, while the rating is a
 * float that defaults to 0 when absent.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class FoodListBean extends StatusResponse<List<FoodListBean.DataBean>> {
    public static class DataBean {
        private String name;
        private String distance;
        private String cate_id;
        private String pics;
        private float cateStar;
        private String latitude;
        private String longitude;
        private String price;
        /**
         * Comments embedded in each store row; null when the response has none, so guard before
         * reading.
         */
        private List<CommentBean> comment;

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getPics() {
            return pics;
        }

        public float getCateStar() {
            return cateStar;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPrice() {
            return price;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /** The same fields as a row of the comment list. */
        public static class CommentBean extends CommentListBean.DataBean {
        }
    }
}
