/*
 * Stand-in for Matisse's image engine interface (com.zhihu.matisse, not served here): how the
 * picker draws a picked image into a view.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, ImageView imageView, Uri uri);
}
