package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): what the layout is doing.
 */
public enum RefreshState {
    /**
     * Three states only; the library's enum also has its pull, release and finish states.
     */
    None,
    Refreshing,
    Loading
}
