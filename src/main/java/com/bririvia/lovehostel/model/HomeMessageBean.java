/*
 * Holds a list of messages, each with an id, title, body and add time. All are kept as unparsed
 * strings, so display code must format the time itself.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HomeMessageBean extends StatusResponse<List<HomeMessageBean.DataBean>> {
    public static class DataBean {
        private String mes_id;
        private String title;
        private String content;
        private String add_time;

        public String getMes_id() {
            return mes_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
