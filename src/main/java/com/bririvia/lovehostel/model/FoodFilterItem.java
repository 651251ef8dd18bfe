/*
 * Holds one filter tag for a food list, with a checked flag for selection. The constructor fills
 * the id, tag name and channel; the tag type and the checked flag are set only through their
 * setters.
 */
package com.bririvia.lovehostel.model;

public class FoodFilterItem {

    private String h_id;
    private String tagname;
    private String tagtype;
    private String channel;

    /**
     * Starts false and changes only through setCheck, so a new item is unchecked.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Tagtype is not set here and stays null until setTagtype is called.
     */
    public FoodFilterItem(String h_id, String tagname, String channel) {
        this.h_id = h_id;
        this.tagname = tagname;
        this.channel = channel;
    }

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getTagtype() {
        return tagtype;
    }

    public void setTagtype(String tagtype) {
        this.tagtype = tagtype;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
