package com.bririvia.lovehostel.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class KeyWordSection extends SectionEntity<KeyWordItem> {
    /**
     * Drawable id shown left of a header's text. 0 on item rows.
     */
    private int img;

    public KeyWordSection(boolean isHeader, String header, int img) {
        super(isHeader, header);
        this.img = img;
    }

    public KeyWordSection(KeyWordItem keyWordItem) {
        super(keyWordItem);
    }

    public int getImg() {
        return img;
    }
}
