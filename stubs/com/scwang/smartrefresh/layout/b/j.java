package com.scwang.smartrefresh.layout.b;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): the refresh-layout type under its
 * shrunk name, as some screens import it.
 */
public interface j {
}
