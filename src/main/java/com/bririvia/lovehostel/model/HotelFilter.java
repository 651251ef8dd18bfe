/*
 * Lists hotel filter groups whose tags can be ticked on and off.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelFilter extends StatusResponse<List<HotelFilter.DataBean>> {
    public static class DataBean {
        private List<TagsBean> tags;

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String tag_id;
            private String tagname;
            /**
             * Selection flag, false by default. It is the only field with a setter, so a filter
             * screen can toggle it without touching tag_id or tagname.
             */
            private boolean check;

            public String getTag_id() {
                return tag_id;
            }

            public String getTagname() {
                return tagname;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
