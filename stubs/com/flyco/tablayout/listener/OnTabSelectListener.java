/* Stand-in for the FlycoTabLayout library (com.flyco.tablayout): tab tap callbacks (0-based positions). */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
