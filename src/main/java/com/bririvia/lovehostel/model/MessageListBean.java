/*
 * Carries a chat contact list plus a hotel_info string. Each contact has a user number, nickname,
 * head image, sex and sign_name, all strings.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class MessageListBean extends StatusResponse<MessageListBean.DataBean> {
    public static class DataBean {
        private List<ChatListBean> chatList;
        /**
         * Kept as one string rather than a nested object.
         */
        private String hotel_info;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public String getHotel_info() {
            return hotel_info;
        }

        public static class ChatListBean {
            private String user_number;
            private String user_nick;
            private String head_img;
            /**
             * Sex is a string, so compare its value as text rather than as a number.
             */
            private String sex;
            private String sign_name;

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
        }
    }
}
