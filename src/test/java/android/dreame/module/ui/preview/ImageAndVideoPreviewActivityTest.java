/*
 * These Robolectric tests check ImageAndVideoPreviewActivity, opened with a one-item "urlList"
 * extra. opened runs the activity through setup. recreated also destroys and rebuilds it, as a
 * rotation would, and idles the main looper so the new instance's posted work runs before views
 * are read. The tests check three things: a recreated image page starts a Glide load on its photo
 * view, image loading leaves other Glide loads from the activity without an override size, and a
 * recreated video page's player is playing.
 */
package android.dreame.module.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.dreame.module.R;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageAndVideoPreviewActivityTest {

    /** The preview of one URL. */
    private static ActivityController<ImageAndVideoPreviewActivity> opened(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAndVideoPreviewActivity.class)
                .putStringArrayListExtra("urlList", new ArrayList<>(Collections.singletonList(url)));
        return Robolectric.buildActivity(ImageAndVideoPreviewActivity.class, intent).setup();
    }

    /** The preview of one URL, rebuilt by the system as after a rotation. */
    private static ImageAndVideoPreviewActivity recreated(String url) {
        // recreate replaces the instance, so get() returns the rebuilt activity, not the one setup
        // created.
        ImageAndVideoPreviewActivity activity = opened(url).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRecreatedImagePageLoadsItsUrlAgain() {
        ImageView image = recreated("https://files.example/shot.png").findViewById(R.id.photo_view);
        // Glide keeps a view's current request as the view's tag, so a non-null request means the
        // rebuilt page started a load on photo_view.
        assertNotNull(new DrawableImageViewTarget(image).getRequest());
    }

    @Test
    public void anImagePageLeavesTheActivitysOtherLoadsAtTheirOwnSize() {
        ImageAndVideoPreviewActivity activity = opened("https://files.example/shot.png").get();
        shadowOf(Looper.getMainLooper()).idle();
        // Glide.with(activity) applies the activity's default options to each new load. Matching a
        // fresh RequestOptions' override width shows that no fixed size was set as a default for
        // the whole activity.
        assertEquals(new RequestOptions().getOverrideWidth(),
                Glide.with(activity).load("https://files.example/other.png").getOverrideWidth());
    }

    @Test
    public void aRecreatedVideoPagePlaysItsUrlAgain() {
        StandardGSYVideoPlayer player = recreated("https://files.example/clip.mp4").findViewById(R.id.gsy_vv);
        assertTrue(player.isInPlayingState());
    }
}
