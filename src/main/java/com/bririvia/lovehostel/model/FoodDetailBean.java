/*
 * Carries one store's detail: location, pictures, rating, contact data, embedded comments and its
 * menu grouped by tag. Menu items are FoodListBean objects nested inside FoodsBean. Unlike the
 * rest of the payload, they implement Parcelable and keep a writable count, so a chosen item list
 * can be passed between Android components. This nested FoodListBean is a different class from the
 * top-level model FoodListBean.
 */
package com.bririvia.lovehostel.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class FoodDetailBean extends StatusResponse<FoodDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Collect flag as an int; it defaults to 0 if the response omits it.
         */
        private int isCollect;
        private String h_id;
        /**
         * Coordinates arrive as strings and must be parsed before any map or distance use.
         */
        private String latitude;
        private String longitude;
        private String address;
        private List<String> pics;
        private String hname;
        private float point;
        private String phone;
        private String content;
        private String distance;
        private List<CommentBean> comment;
        private List<FoodsBean> foods;

        public int getIsCollect() {
            return isCollect;
        }

        public String getH_id() {
            return h_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getHname() {
            return hname;
        }

        public float getPoint() {
            return point;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getDistance() {
            return distance;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<FoodsBean> getFoods() {
            return foods;
        }

        /**
         * Inherits every comment field from CommentListBean.DataBean without adding any.
         */
        public static class CommentBean extends CommentListBean.DataBean {
        }

        /**
         * One menu group: a tag label and the items listed under it.
         */
        public static class FoodsBean {
            private String tagsname;
            private List<FoodListBean> foodList;

            public String getTagsname() {
                return tagsname;
            }

            public List<FoodListBean> getFoodList() {
                return foodList;
            }

            public static class FoodListBean implements Parcelable {
                private String food_id;
                private String name;
                private String pics;
                /**
                 * Price as a float, so arithmetic on several prices can show rounding error.
                 */
                private float price;
                private String sellnum;
                private String content;
                /**
                 * Item quantity; the only field with a setter, so it can change after the bean is
                 * read.
                 */
                private int count;

                public String getFood_id() {
                    return food_id;
                }

                public String getName() {
                    return name;
                }

                public String getPics() {
                    return pics;
                }

                public float getPrice() {
                    return price;
                }

                public String getSellnum() {
                    return sellnum;
                }

                public String getContent() {
                    return content;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                /**
                 * count is chosen on the client (not sent by the server) and travels in the Parcel too.
                 */
                protected FoodListBean(Parcel in) {
                    food_id = in.readString();
                    name = in.readString();
                    pics = in.readString();
                    price = in.readFloat();
                    sellnum = in.readString();
                    content = in.readString();
                    count = in.readInt();
                }

                /**
                 * Writes fields in exactly the order the Parcel constructor reads them (strings,
                 * then price, then count). Changing one side without the other shifts every later
                 * value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(food_id);
                    dest.writeString(name);
                    dest.writeString(pics);
                    dest.writeFloat(price);
                    dest.writeString(sellnum);
                    dest.writeString(content);
                    dest.writeInt(count);
                }

                /**
                 * Returns 0 because no file descriptors are written into the Parcel.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Android looks up this exact static field name to rebuild FoodListBean from a
                 * Parcel; createFromParcel delegates to the protected constructor.
                 */
                public static final Creator<FoodListBean> CREATOR = new Creator<FoodListBean>() {
                    @Override
                    public FoodListBean createFromParcel(Parcel in) {
                        return new FoodListBean(in);
                    }

                    @Override
                    public FoodListBean[] newArray(int size) {
                        return new FoodListBean[size];
                    }
                };
            }
        }
    }
}
