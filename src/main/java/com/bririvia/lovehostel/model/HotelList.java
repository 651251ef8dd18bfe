/*
 * Holds one hotel listing with its name, coordinates, star rating, picture, starting price,
 * distance and a comment string. It is also an expandable list entry whose child rows are Comment
 * objects kept by the AbstractExpandableItem base class. Coordinates, price and distance are
 * stored as strings and only hotelStar is numeric, so any arithmetic or comparison needs parsing
 * by the caller. Every instance reports the same item type and level.
 */
package com.bririvia.lovehostel.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotelList extends AbstractExpandableItem<Comment> implements MultiItemEntity {

    /**
     * hotel_id : 产品Id
     * hname : 酒店名称
     * longitude : 经度
     * latitude : 纬度
     * hotelStar : 星级
     * hpic : 酒店图片
     * price : 起价
     */

    private String hotel_id;
    private String hname;
    private String longitude;
    private String latitude;
    /**
     * The one numeric field, so it defaults to 0 rather than null when never set.
     */
    private int hotelStar;
    private String hpic;
    private String price;
    /**
     * Distance and comment are not in the field notes above. They are plain strings set only
     * through their setters.
     */
    private String distance;
    /**
     * This string field is separate from the Comment child rows kept by the base class.
     */
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHpic() {
        return hpic;
    }

    public void setHpic(String hpic) {
        this.hpic = hpic;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getHotelStar() {
        return hotelStar;
    }

    public void setHotelStar(int hotelStar) {
        this.hotelStar = hotelStar;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Always 0, so an adapter that picks a layout by item type treats every hotel the same.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 0, which puts each hotel at the top level of an expandable list, with its Comment
     * children beneath it.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
