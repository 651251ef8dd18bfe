/*
 * Holds a list of search suggestions, each an h_id with the tagname shown for it.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelTopSearch extends StatusResponse<List<HotelTopSearch.DataBean>> {
    public static class DataBean {
        private String h_id;
        private String tagname;

        public String getH_id() {
            return h_id;
        }

        public String getTagname() {
            return tagname;
        }
    }
}
