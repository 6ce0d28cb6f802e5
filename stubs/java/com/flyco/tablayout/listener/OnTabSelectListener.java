// Stand-in for FlycoTabLayout (not served in a support-library form): tab callbacks of CustomSlidingTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
