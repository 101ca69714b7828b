/*
 * Robolectric checks that screens lay out usably. Titles must sit inside the window and near its
 * top with no action bar, and only the login password field may have a working eye toggle. The
 * help center's footer entries must show text, the share dialog must span most of the screen, and
 * the debug screen must save its chosen server. The larger test first points the app's base URL
 * preference at a StandInServer and saves a user, then stops the server in a finally block.
 */
package com.mivaro.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.ui.DebugActivity;
import android.dreame.module.util.SpUtils;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.ConnectActivity;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.DeviceMessageSettingActivity;
import com.mivaro.smartlife.ui.activity.FaqPdfPreviewActivity;
import com.mivaro.smartlife.ui.activity.HelpCenterActivity;
import com.mivaro.smartlife.ui.activity.InputWiFiPwdActivity;
import com.mivaro.smartlife.ui.activity.ProductConnectDescriptionActivity;
import com.mivaro.smartlife.ui.dialog.ShareMessageDetailDialogFragment;
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Issues 21 and 28: what the code shows can be seen and used (layouts and written views). */
@RunWith(RobolectricTestRunner.class)
public class ScreensShowTest {

    @Test
    public void theConnectScreenOpensOnAShortScreenWithItsTitleInTheWindow() {
        // Below 1920px the screen raises its bottom buttons through ConstraintLayout parameters.
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, new Intent()
                .putExtra("extra_wifi_name", "Cafe").putExtra("extra_wifi_pwd", "pw-cafe")).setup().get();
        View title = connect.findViewById(R.id.titleView);
        // The decor view's height is the bottom of the window; the title's bottom edge, its top in
        // window coordinates plus its height, must not pass it.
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
        // The eye is looked up inside the password field's own view; the username field has a view
        // with the same id, which must stay hidden. isShown is false when the view or any ancestor
        // is not visible.
        View eye = pwd.findViewById(R.id.iv_eye);
        assertFalse(login.findViewById(R.id.et_username).findViewById(R.id.iv_eye).isShown());
        assertTrue(eye.isShown());

        // One click must both select the eye and switch the inner edit text to the visible
        // password variation; masking with TYPE_MASK_VARIATION drops the class and flag bits
        // before comparing.
        eye.performClick();
        EditText field = pwd.findViewById(R.id.ed_content);
        assertTrue(eye.isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                field.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void screensPutTheirTitleOnTopShowTheirEntriesAndFitTheirDialogs() throws Exception {
        StandInServer server = new StandInServer();
        // The base URL preference is set before any screen starts, so the screens' requests go to
        // the server.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        UserInfoBean user = new UserInfoBean();
        user.setTenant_id("000000");
        AccountManager.saveUserInfo(user);
        try {
            // No action bar above them: each screen's own title sits in the top part of its window.
            for (Class<? extends Activity> screen : Arrays.asList(HelpCenterActivity.class, InputWiFiPwdActivity.class,
                    ProductConnectDescriptionActivity.class, DeviceMessageSettingActivity.class, FaqPdfPreviewActivity.class)) {
                Activity shown = Robolectric.buildActivity(screen).setup().get();
                // Each screen names its title view differently: title for the product connect
                // page, bbl for the message settings page, titleView for the rest.
                View title = shown.findViewById(shown instanceof ProductConnectDescriptionActivity ? R.id.title
                        : shown instanceof DeviceMessageSettingActivity ? R.id.bbl : R.id.titleView);
                int[] at = new int[2];
                title.getLocationInWindow(at);
                // The cast assumes every listed screen is an AppCompatActivity; a null support
                // action bar means no action bar is shown.
                assertNull(((AppCompatActivity) shown).getSupportActionBar());
                // The title must have height and start in the top quarter of the window, e.g.
                // above 480 px in a 1920 px tall window; the screen's name labels a failure.
                assertTrue(screen.getSimpleName(), title.getHeight() > 0
                        && at[1] < shown.getWindow().getDecorView().getHeight() / 4);
            }

            // The help center's footer entries (all products, feedback, account security) can be read.
            HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
            ViewGroup list = help.findViewById(R.id.rv_product);
            // An exact 1080 by 1920 measure and layout gives the list room to create and place the
            // rows that hold the footer entries looked up next.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int id : new int[]{R.id.tv_device_more, R.id.tv_feedback, R.id.tv_account_security}) {
                TextView entry = list.findViewById(id);
                assertTrue(entry.isShown() && entry.getText().length() > 0);
            }

            // The share invitation opens as wide as the screen, its answers readable.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ShareMessageDetailDialogFragment share = ShareMessageDetailDialogFragment.newInstance(false, "Ann shares",
                    "Kitchen robot", "", "", "", true, 0, "d1", "m.vac", "u2");
            share.show(host.getSupportFragmentManager(), "share");
            // show() commits a fragment transaction; idling runs it, so the dialog exists before
            // its sizes are read.
            ShadowLooper.idleMainLooper();
            // The dialog must be wider than half the display, e.g. more than 540 px on a 1080 px
            // wide screen.
            assertTrue(share.getDialog().getWindow().getDecorView().getWidth()
                    > host.getResources().getDisplayMetrics().widthPixels / 2);
            assertTrue(share.getDialog().findViewById(R.id.btn_accept).getWidth() > 0);

            // The debug screen's server choices sit in their group, so a choice is saved on leaving.
            Activity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
            RadioGroup group = debug.findViewById(R.id.mRadioGroup);
            // Exactly three buttons are direct children of the group.
            assertEquals(3, group.getChildCount());
            debug.findViewById(R.id.rb_dev).performClick();
            // Leaving through the back view is what stores the choice; afterwards the preference
            // holds DEV_URL, replacing the server address written at the start.
            debug.findViewById(R.id.rl_back).performClick();
            assertEquals(DebugActivity.DEV_URL, SpUtils.get(debug, "net_base_url", ""));
        } finally {
            server.stop();
        }
    }
}
