/*
 * Checks three ways into WebViewActivity: its action resolves to it through the manifest, type 2
 * loads the address passed in data into its WebView, and type 1 shows the user_privacy2 string as
 * the page title.
 */
package com.mivaro.smartlife.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theVideoPolicyLinkActionReachesTheWebPageWhichLoadsTheGivenAddress() {
        // VideoPolicyDialog opens the page by its action name.
        Intent byAction = new Intent("com.mivaro.smartlife.WebViewActivity");
        // With flags 0 the intent is resolved against the manifest's intent filters; if no filter
        // matches, target is null and the next line fails.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(byAction, 0);
        assertEquals(WebViewActivity.class.getName(), target.activityInfo.name);

        // HelpCenterActivity's website row: type 2 with the address in "data".
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 2).putExtra("data", "http://127.0.0.1:9/help");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The WebView shadow records the last address given to loadUrl, so this shows the data
        // extra was loaded unchanged.
        assertEquals("http://127.0.0.1:9/help", shadowOf(webView).getLastLoadedUrl());

        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 1);
        WebViewActivity policy = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        // The title text is taken from the second child, at index 1, of the titleView group.
        TextView title = (TextView) ((ViewGroup) policy.findViewById(R.id.titleView)).getChildAt(1);
        assertEquals(policy.getString(R.string.user_privacy2), title.getText().toString());
    }
}
