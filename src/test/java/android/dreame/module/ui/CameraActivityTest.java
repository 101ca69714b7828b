package android.dreame.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void withoutCameraPermissionTheTipIsShownBeforeTheSystemAsks() {
        Robolectric.buildActivity(CameraActivity.class).setup().get();

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Context app = RuntimeEnvironment.getApplication();
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(com.mivaro.smartlife.R.string.Toast_SystemServicePermission_CameraPhotoMics),
                message.getText().toString());
    }
}
