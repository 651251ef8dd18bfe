/*
 * Top-level store row for an expandable, multi-type list. It mirrors FoodListBean.DataBean's
 * fields and replaces that class's comment list with the Comment children kept by
 * AbstractExpandableItem. It also adds a commentCount string. Setters on every field let it be
 * filled by hand.
 */
package com.bririvia.lovehostel.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Expandable store row (item type 0, level 0) whose children are Comment items.
 */
public class FoodList extends AbstractExpandableItem<Comment> implements MultiItemEntity {
    private String name;
    private String distance;
    private String cate_id;
    private String pics;
    /**
     * Store rating as a float; unset means 0.
     */
    private float cateStar;
    private String latitude;
    private String longitude;
    private String price;
    /**
     * Count kept as a string; parse it before any arithmetic.
     */
    private String commentCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public float getCateStar() {
        return cateStar;
    }

    public void setCateStar(float cateStar) {
        this.cateStar = cateStar;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Always 0, kept apart from Comment's 1 so the adapter can pick a separate layout for store
     * rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this as the outermost expandable level; its Comment children sit beneath it.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
