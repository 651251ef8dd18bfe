/*
 * Holds one keyword tag: its id, name, type and channel. It has the same four string fields as
 * FoodFilterItem but no checked flag, and here the constructor fills all four, including the tag
 * type.
 */
package com.bririvia.lovehostel.model;

public class KeyWordItem {

    private String h_id;
    private String tagname;
    private String tagtype;
    private String channel;

    /**
     * Unlike FoodFilterItem, tagtype is set here as well, so none of the four fields is left at
     * null by construction unless null is passed.
     */
    public KeyWordItem(String h_id, String tagname, String tagtype, String channel) {
        this.h_id = h_id;
        this.tagname = tagname;
        this.tagtype = tagtype;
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
