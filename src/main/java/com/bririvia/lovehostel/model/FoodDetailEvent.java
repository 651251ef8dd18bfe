/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.bririvia.lovehostel.model;

public class FoodDetailEvent  {
}
