// Stand-in for the swipe-to-load library's refresh listener (no registry serves the library).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
