/*
 * Immutable name and id pair; since it has only the two-argument constructor, no empty instance
 * can be made.
 */
package com.bririvia.lovehostel.model;

public class HotelSort {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public HotelSort(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
