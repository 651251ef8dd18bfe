/*
 * Lists comments as rows of plain string fields plus an image list and a float rating. Several
 * detail and list beans reuse this row through empty CommentBean subclasses, so adding or renaming
 * a field here changes what all of them parse.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

public class CommentListBean extends StatusResponse<List<CommentListBean.DataBean>> {
    public static class DataBean {
        private List<String> img;
        private String username;
        private String content;
        private String comment_id;
        private String add_time;
        private String answer_content;
        private String answer_time;
        private String head_img;
        /**
         * Float rating; a missing value leaves it at 0, not null, so 0 cannot be told apart from
         * an absent rating.
         */
        private float points;

        public List<String> getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public float getPoints() {
            return points;
        }
    }
}
