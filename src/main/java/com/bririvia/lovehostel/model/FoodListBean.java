package com.bririvia.lovehostel.model;

import java.util.List;

public class FoodListBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String distance;
        private String cate_id;
        private String pics;
        private float cateStar;
        private String latitude;
        private String longitude;
        private String price;
        private List<CommentBean> comment;

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getPics() {
            return pics;
        }

        public float getCateStar() {
            return cateStar;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPrice() {
            return price;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {
            private String comment_id;
            private String username;
            private String content;
            private String add_time;
            private List<String> img;

            public String getComment_id() {
                return comment_id;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public List<String> getImg() {
                return img;
            }
        }
    }
}
