/* Stand-in for the youth banner library (com.youth.banner): indicator style and gravity constants. */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int CENTER = 6;
}
