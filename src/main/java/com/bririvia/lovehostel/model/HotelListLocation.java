/*
 * Groups location tags by type name. Each tag pairs an h_id with its tagname, the same two fields
 * HotelTopSearch.DataBean holds.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelListLocation extends StatusResponse<List<HotelListLocation.DataBean>> {
    public static class DataBean {
        private String type_name;
        /**
         * Null if the group carries no tags key.
         */
        private List<TagsBean> tags;

        public String getType_name() {
            return type_name;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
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
}
