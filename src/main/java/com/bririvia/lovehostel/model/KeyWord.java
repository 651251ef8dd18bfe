/*
 * Parses a city's keyword tags, where each tag group arrives under a numeric JSON key. Gson's
 * SerializedName binds each key to one field, so the field's Java name plays no part in matching.
 * Only seven keys are bound: 11, 13, 14, 15, 16, 17 and 18. A group under any other key is not
 * read, and a bound key absent from the response leaves its list null.
 */
package com.bririvia.lovehostel.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Keyword tags of a city, grouped under the JSON keys "11" to "18" (one key per tag type).
 */
public class KeyWord extends StatusResponse<KeyWord.DataBean> {
    /**
     * Field order differs from key order; Gson maps by the annotation, so reordering fields
     * changes nothing.
     */
    public static class DataBean {
        @SerializedName("18")
        private List<TagBean> _$18;
        @SerializedName("17")
        private List<TagBean> _$17;
        @SerializedName("11")
        private List<TagBean> _$11;
        @SerializedName("14")
        private List<TagBean> _$14;
        @SerializedName("16")
        private List<TagBean> _$16;
        @SerializedName("13")
        private List<TagBean> _$13;
        @SerializedName("15")
        private List<TagBean> _$15;

        public List<TagBean> get_$18() {
            return _$18;
        }

        public List<TagBean> get_$17() {
            return _$17;
        }

        public List<TagBean> get_$11() {
            return _$11;
        }

        public List<TagBean> get_$14() {
            return _$14;
        }

        public List<TagBean> get_$16() {
            return _$16;
        }

        public List<TagBean> get_$13() {
            return _$13;
        }

        public List<TagBean> get_$15() {
            return _$15;
        }

        /**
         * One keyword tag: h_id, label, tagtype and channel, all strings.
         */
        public static class TagBean {
            private String h_id;
            private String tagname;
            private String tagtype;
            private String channel;

            public String getH_id() {
                return h_id;
            }

            public String getTagname() {
                return tagname;
            }

            public String getTagtype() {
                return tagtype;
            }

            public String getChannel() {
                return channel;
            }
        }
    }
}
