/*
 * Gson model of the applications list reply. The data is a list of DataBean, which is what
 * ApplyFragment hands to its adapter. Each item holds the applicant's and hotel's details as
 * strings plus a list of card photos. DataBean is Serializable so a whole item can travel in an
 * Intent extra.
 */
package com.bririvia.lovehostel.model;

import java.io.Serializable;
import java.util.List;

/**
 * DataBean is passed whole in an Intent ("item"), so it is Serializable.
 */
public class ApplyBean extends StatusResponse<List<ApplyBean.DataBean>> {
    /**
     * Serializable so it can be put whole in an Intent extra; its field types, String and List,
     * keep that working.
     */
    public static class DataBean implements Serializable {
        private String apply_id;
        /**
         * Kept as the server's string, not parsed into a number.
         */
        private String type;
        private String status;
        private String add_time;
        private String hotel_name;
        private String hotel_manager;
        private String user_address;
        private String address;
        private String phone;
        private String real_name;
        private String id_card;
        private String reason_con;
        /**
         * A list of strings, one per photo; Gson leaves it null when the key is missing.
         */
        private List<String> card_photo;

        public String getApply_id() {
            return apply_id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public String getHotel_manager() {
            return hotel_manager;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getReason_con() {
            return reason_con;
        }

        public List<String> getCard_photo() {
            return card_photo;
        }
    }
}
