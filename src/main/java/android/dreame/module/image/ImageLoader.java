package android.dreame.module.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** The app's image loading (over Glide): a url or a drawable into an ImageView, plain or with rounded corners. */
public final class ImageLoader {

    /**
     * One eager instance with no state. Each call goes straight to Glide with the given context.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Glide ties the request to the context's lifecycle, so it stops with that screen. A destroyed
     * Activity context makes Glide throw.
     */
    public void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** The placeholder shows while loading and stays if the image can't be had. */
    public void loadImage(Context context, String url, @DrawableRes int placeholder, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /** Center-cropped with corners of {@code radius} pixels; a url may also be a local image or video path. */
    public void loadRoundedImage(Context context, String url, @DrawableRes int placeholder, int radius, ImageView view) {
        // CenterCrop runs before the corners, so they round the cropped frame. Math.max keeps the
        // radius at least 1, since RoundedCorners rejects a radius of 0 or less.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public void loadRoundedImage(Context context, String url, int radius, ImageView view) {
        // Same crop and minimum radius as above, but with no placeholder or error image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }
}
