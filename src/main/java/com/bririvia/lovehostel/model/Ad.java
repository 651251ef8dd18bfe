/*
 * Gson model of the home adverts reply. The data object holds one list per position key, "1" to
 * "4". Position "1" uses its own item shape with a flag, and positions "2" to "4" share the second
 * shape.
 */
package com.bririvia.lovehostel.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Home page adverts. The JSON keys of DataBean are the position ids "1" (banner) to "4" (home rows).
 */
public class Ad extends StatusResponse<Ad.DataBean> {
    /**
     * Gson fills these private fields by reflection, so the class needs no setters.
     */
    public static class DataBean {
        /**
         * The JSON key "1" cannot be a Java field name, so SerializedName maps it; "2" to "4"
         * below work the same way.
         */
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;
        /**
         * Positions "3" and "4" reuse _$2Bean, so their items need the same fields as position
         * "2".
         */
        @SerializedName("3")
        private List<_$2Bean> _$3;
        @SerializedName("4")
        private List<_$2Bean> _$4;

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public List<_$2Bean> get_$3() {
            return _$3;
        }

        public List<_$2Bean> get_$4() {
            return _$4;
        }

        /**
         * Item of position "1"; it has flag but no ads_id or position_id.
         */
        public static class _$1Bean {
            private String flag;
            private String ads_name;
            private String ads_link;
            private String ads_img;

            public String getFlag() {
                return flag;
            }

            public String getAds_name() {
                return ads_name;
            }

            public String getAds_link() {
                return ads_link;
            }

            public String getAds_img() {
                return ads_img;
            }
        }

        /**
         * Item of positions "2" to "4"; position_id is carried within each item.
         */
        public static class _$2Bean {
            private String ads_id;
            private String ads_name;
            private String ads_link;
            private String ads_img;
            private String position_id;

            public String getAds_id() {
                return ads_id;
            }

            public String getAds_name() {
                return ads_name;
            }

            public String getAds_link() {
                return ads_link;
            }

            public String getAds_img() {
                return ads_img;
            }

            public String getPosition_id() {
                return position_id;
            }
        }
    }
}
