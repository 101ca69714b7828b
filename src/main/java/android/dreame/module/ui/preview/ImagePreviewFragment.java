package android.dreame.module.ui.preview;

import android.dreame.module.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows a single image at full size in a zoomable PhotoView.
 */
public class ImagePreviewFragment extends Fragment {
    private static final String KEY_URL = "url";
    private String imageUrl;

    /**
     * The system rebuilds the fragment through this constructor; the URL comes back from the
     * arguments.
     */
    public ImagePreviewFragment() {
    }

    public ImagePreviewFragment(String url) {
        imageUrl = url;
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        setArguments(arguments);
    }


    public static ImagePreviewFragment newInstance(String url) {
        return new ImagePreviewFragment(url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        imageUrl = requireArguments().getString(KEY_URL);
        PhotoView imageView = rootView.findViewById(R.id.photo_view);
        // An empty URL leaves a blank view with no load attempted.
        if (TextUtils.isEmpty(imageUrl)) {
            return rootView;
        }
        // SIZE_ORIGINAL loads this image at its own resolution so zooming stays sharp; the
        // options apply to this request alone, not to the activity's other loads.
        RequestOptions requestOptions = new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // The request is tied to the fragment's context, so Glide stops it along with that
        // lifecycle.
        Glide.with(requireContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);

        return rootView;
    }
}
