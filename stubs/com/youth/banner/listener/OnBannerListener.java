/* Stand-in for the youth banner library (com.youth.banner): click listener of Banner pages. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
