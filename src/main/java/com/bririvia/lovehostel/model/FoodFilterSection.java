/*
 * Builds one row for a sectioned list adapter: either a header row holding a title and a type id,
 * or an item row wrapping a FoodFilterItem.
 */
package com.bririvia.lovehostel.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FoodFilterSection extends SectionEntity<FoodFilterItem> {
    /**
     * Only the header constructor sets this, so it stays null for item rows.
     */
    private String mTypeId;

    public FoodFilterSection(boolean isHeader, String header, String typeId) {
        super(isHeader, header);
        this.mTypeId = typeId;
    }

    public FoodFilterSection(FoodFilterItem foodFilterItem) {
        super(foodFilterItem);
    }
}
