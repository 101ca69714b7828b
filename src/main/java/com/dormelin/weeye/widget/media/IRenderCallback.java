package com.dormelin.weeye.widget.media;

/** Told of the render surface's life; FenrofenGlView keeps no such callbacks. */
public interface IRenderCallback {
}
