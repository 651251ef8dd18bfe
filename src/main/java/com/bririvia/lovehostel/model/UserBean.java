/*
 * Reply bean whose data is a list of user records, so the envelope's status and msg come with it.
 * The record fields have no setters and no constructor. Values therefore reach them only by
 * reflection, such as the shared Gson instance in Convert, which matches fields to JSON keys by
 * name.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class UserBean extends StatusResponse<List<UserBean.DataBean>> {
    /**
     * One user record. Every field is a String, including ids, sex, type and flags, so callers
     * parse or compare them as text.
     */
    public static class DataBean {
        private String username;
        private String user_id;
        private String phone;
        private String user_number;
        private String user_nick;
        private String head_img;
        private String sex;
        private String sign_name;
        private String type;
        private String commision;
        private String password;
        private String is_check;

        public String getUsername() {
            return username;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_number() {
            return user_number;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getSign_name() {
            return sign_name;
        }

        public String getType() {
            return type;
        }

        public String getCommision() {
            return commision;
        }

        public String getPassword() {
            return password;
        }

        public String getIs_check() {
            return is_check;
        }
    }
}
