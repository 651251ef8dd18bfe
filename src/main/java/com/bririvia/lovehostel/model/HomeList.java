/*
 * Holds one ad entry of five strings: id, name, image, link and position id. All five are set in
 * the constructor and can be replaced one by one through setters, and no field is checked or
 * converted. Whatever the caller passes, null included, is stored and returned unchanged.
 */
package com.bririvia.lovehostel.model;

public class HomeList {

    private String ads_id;
    private String ads_name;
    private String ads_img;
    private String ads_link;
    private String position_id;

    /**
     * Arguments are stored in the order given, so swapping two string arguments at a call site
     * compiles but mixes up the fields.
     */
    public HomeList(String ads_id, String ads_name, String ads_img, String ads_link, String position_id) {
        this.ads_id = ads_id;
        this.ads_name = ads_name;
        this.ads_img = ads_img;
        this.ads_link = ads_link;
        this.position_id = position_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public String getAds_name() {
        return ads_name;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public String getAds_img() {
        return ads_img;
    }

    public void setAds_img(String ads_img) {
        this.ads_img = ads_img;
    }

    public String getAds_link() {
        return ads_link;
    }

    public void setAds_link(String ads_link) {
        this.ads_link = ads_link;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }
}
