/*
 * Tab item for the tab layout that carries only a title; both icon getters return 0 for every tab,
 * selected or not.
 */
package com.bririvia.lovehostel.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Text-only tab: no icons.
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
