package com.daimajia.swipe.interfaces;

/**
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served here): where a row's swipe layout is.
 */
public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
