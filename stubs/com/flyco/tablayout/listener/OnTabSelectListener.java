// Stand-in for FlycoTabLayout (com.flyco.tablayout): called when a tab is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
