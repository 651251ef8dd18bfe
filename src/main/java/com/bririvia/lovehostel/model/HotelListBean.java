package com.bririvia.lovehostel.model;

import java.util.List;

public class HotelListBean {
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
        private String hotel_id;
        private String hname;
        private String longitude;
        private String latitude;
        private int hotelStar;
        private String hpic;
        private String price;
        private String distance;
        private List<CommentBean> comment;

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHname() {
            return hname;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getHotelStar() {
            return hotelStar;
        }

        public String getHpic() {
            return hpic;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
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
