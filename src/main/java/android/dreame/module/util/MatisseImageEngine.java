package android.dreame.module.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image pickers' engine: loads picked images through Glide.
 */
public class MatisseImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        // Glide sizes the image to the view and ties the load to the context's lifecycle.
        Glide.with(context).load(uri).into(imageView);
    }
}
