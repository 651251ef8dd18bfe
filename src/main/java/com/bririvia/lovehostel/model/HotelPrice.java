/*
 * Immutable name and price pair built in code; its only constructor takes both values.
 */
package com.bririvia.lovehostel.model;

public class HotelPrice {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public HotelPrice(String name, String price) {
        this.name = name;
        this.price = price;
    }
}
