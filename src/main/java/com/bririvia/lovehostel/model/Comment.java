/*
 * Mutable comment row for a multi-type list. It holds the same fields as CommentListBean.DataBean
 * but adds setters, so list code can fill it field by field and mix it with FoodList rows in one
 * adapter.
 */
package com.bririvia.lovehostel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Comment row shown under a hotel or store (item type 1) and in comment lists.
 */
public class Comment implements MultiItemEntity {
    /**
     * Image addresses for the comment; null until set, so check before iterating.
     */
    private List<String> img;
    private String username;
    private String content;
    private String comment_id;
    private String add_time;
    private String answer_content;
    private String answer_time;
    private String head_img;
    /**
     * Rating as a float; it stays 0 until setPoints is called.
     */
    private float points;

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public float getPoints() {
        return points;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    /**
     * Fixed at 1 for every Comment, which lets a multi-item adapter tell these child rows apart
     * from FoodList rows, which report 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
