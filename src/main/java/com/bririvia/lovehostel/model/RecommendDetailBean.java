/*
 * Carries a single record with status, username, phone, sex, real_name, id_card and a card_photo
 * list. All scalar fields are strings, and card_photo is null when the key is absent.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class RecommendDetailBean extends StatusResponse<RecommendDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Status is a string, so compare it with equals, not ==.
         */
        private String status;
        private String username;
        private String phone;
        private String sex;
        private String real_name;
        private String id_card;
        private List<String> card_photo;

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public List<String> getCard_photo() {
            return card_photo;
        }
    }
}
