package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.b.j;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): the layout handed to the listeners.
 */
public interface RefreshLayout extends j {
}
