package com.mivaro.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.ConnectActivity;
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 21: what the code shows can be seen and used (layouts only). */
@RunWith(RobolectricTestRunner.class)
public class ScreensShowTest {

    @Test
    public void theConnectScreenOpensOnAShortScreenWithItsTitleInTheWindow() {
        // Below 1920px the screen raises its bottom buttons through ConstraintLayout parameters.
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, new Intent()
                .putExtra("extra_wifi_name", "Cafe").putExtra("extra_wifi_pwd", "pw-cafe")).setup().get();
        View title = connect.findViewById(R.id.titleView);
        int windowHeight = connect.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(title.getHeight() > 0);
        assertTrue(at[1] + title.getHeight() <= windowHeight);
    }

    @Test
    public void onlyThePasswordFieldShowsAnEyeThatRevealsThePassword() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View pwd = login.findViewById(R.id.et_pwd);
        View eye = pwd.findViewById(R.id.iv_eye);
        assertFalse(login.findViewById(R.id.et_username).findViewById(R.id.iv_eye).isShown());
        assertTrue(eye.isShown());

        eye.performClick();
        EditText field = pwd.findViewById(R.id.ed_content);
        assertTrue(eye.isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                field.getInputType() & InputType.TYPE_MASK_VARIATION);
    }
}
