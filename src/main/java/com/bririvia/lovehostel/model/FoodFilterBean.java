/*
 * Describes food filter groups. Each group has a type name, an id and a list of tags, and each tag
 * has its own id, label and channel string.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class FoodFilterBean extends StatusResponse<List<FoodFilterBean.DataBean>> {
    public static class DataBean {
        private String type_name;
        private String type_id;
        /**
         * Null when the group has no tags key, so iterate only after a null check.
         */
        private List<TagsBean> tags;

        public String getType_name() {
            return type_name;
        }

        public String getType_id() {
            return type_id;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String tag_id;
            private String tagname;
            private String channel;

            public String getTag_id() {
                return tag_id;
            }

            public String getTagname() {
                return tagname;
            }

            public String getChannel() {
                return channel;
            }
        }
    }
}
