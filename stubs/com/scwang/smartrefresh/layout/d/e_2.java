package com.scwang.smartrefresh.layout.d;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.b.j;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): the refresh-and-load-more listener
 * under its shrunk names (n: load more, p: refresh), as some screens implement it.
 */
public interface e_2 {
    void n(@NonNull j refreshLayout);

    void p(@NonNull j refreshLayout);
}
