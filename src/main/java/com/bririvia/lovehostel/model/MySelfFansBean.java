/*
 * Holds a list of fans, each just a username and the add time as a string.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class MySelfFansBean extends StatusResponse<List<MySelfFansBean.DataBean>> {
    public static class DataBean {
        private String username;
        private String add_time;

        public String getUsername() {
            return username;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
