package android.dreame.module.ui.preview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.dreame.module.R;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAndVideoPreviewActivityTest {

    /** The preview of one URL, rebuilt by the system as after a rotation. */
    private static ImageAndVideoPreviewActivity recreated(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAndVideoPreviewActivity.class)
                .putStringArrayListExtra("urlList", new ArrayList<>(Collections.singletonList(url)));
        ImageAndVideoPreviewActivity activity =
                Robolectric.buildActivity(ImageAndVideoPreviewActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRecreatedImagePageLoadsItsUrlAgain() {
        ImageView image = recreated("https://files.example/shot.png").findViewById(R.id.photo_view);
        assertNotNull(new DrawableImageViewTarget(image).getRequest());
    }

    @Test
    public void aRecreatedVideoPagePlaysItsUrlAgain() {
        StandardGSYVideoPlayer player = recreated("https://files.example/clip.mp4").findViewById(R.id.gsy_vv);
        assertTrue(player.isInPlayingState());
    }
}
