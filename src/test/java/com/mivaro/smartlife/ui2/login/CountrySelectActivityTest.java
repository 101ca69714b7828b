/*
 * Opens CountrySelectActivity with showCountryCode and refresh set, filters the list by typing
 * into the search field, and taps the one remaining row. It then expects the activity to finish
 * with RESULT_OK. The result must carry the picked CountryBean, and AreaManager must report that
 * country as the current one.
 */
package com.mivaro.smartlife.ui2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.bean.CountryBean;
import android.dreame.module.manager.AreaManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.smartlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CountrySelectActivityTest {

    @Test
    public void searchAndPickReturnsTheCountryAndMakesItTheAppsCountryOnRefresh() {
        // refresh=true is what the last assertion depends on: the pick is expected to become the
        // app's country, not only the returned result.
        Intent intent = new Intent(LocalApplication.getInstance(), CountrySelectActivity.class)
                .putExtra("showCountryCode", true).putExtra("refresh", true);
        CountrySelectActivity activity = Robolectric.buildActivity(CountrySelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.cv_country);
        // The list must hold more than one country before filtering, otherwise the later count of
        // 1 would prove nothing.
        assertTrue(list.getAdapter().getItemCount() > 1);

        ((EditText) activity.findViewById(R.id.et_search)).setText("germ");
        // The search takes effect synchronously: after "germ" exactly one row is left.
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates no child views until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CountryBean picked = shadow.getResultIntent().getParcelableExtra("country");
        assertEquals("DE", picked.getCountryCode());
        // Reads the app-wide country through AreaManager, which the pick must have updated because
        // refresh was set.
        assertEquals("DE", AreaManager.getCountryCode());
    }
}
