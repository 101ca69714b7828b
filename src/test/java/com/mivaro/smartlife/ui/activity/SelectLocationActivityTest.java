/*
 * Tests SelectLocationActivity's country picker: typing in the search field filters the list,
 * tapping a row opens a BottomConfirmDialog, and confirming it sets the country and closes the
 * screen. The dialog is read from the activity's private confirmDialog field by reflection, and
 * the main looper is idled after each click so posted work runs before the next check.
 */
package com.mivaro.smartlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.dreame.module.bean.CountryBean;
import android.dreame.module.manager.AreaManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    /**
     * Polls up to 100 times, 20 ms apart, about two seconds, until the adapter exists and has
     * items; it returns without failing if they never arrive.
     */
    private static void waitForItems(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchThenConfirmChangesTheCountryAndCloses() throws Exception {
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_location);
        waitForItems(list);
        assertTrue(list.getAdapter().getItemCount() > 1);

        ((EditText) activity.findViewById(R.id.et_search)).setText("Fran");
        // The text Fran must leave exactly one entry, which confirming later turns into the
        // country code FR.
        assertEquals(1, list.getAdapter().getItemCount());

        // Explicit measure and layout at 1080 by 1920 create the view holder for position 0, so
        // its itemView can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Field field = SelectLocationActivity.class.getDeclaredField("confirmDialog");
        field.setAccessible(true);
        BottomConfirmDialog dialog = (BottomConfirmDialog) field.get(activity);
        dialog.getContentView().findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FR", AreaManager.getCountryCode());
        // After confirming, the chosen code is FR and the activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMatchesTheEnglishNameTheListShows() throws Exception {
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_location);
        // The second entry's stored name is replaced, yet the search for France below must still
        // leave exactly one entry.
        waitForItems(list);
        ((BaseQuickAdapter<CountryBean, ?>) list.getAdapter()).getData().get(1).setName("法国");

        ((EditText) activity.findViewById(R.id.et_search)).setText("France");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aCancelledChoiceAsksAgainOnTheNextTap() throws Exception {
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_location);
        waitForItems(list);
        ((EditText) activity.findViewById(R.id.et_search)).setText("Fran");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Field field = SelectLocationActivity.class.getDeclaredField("confirmDialog");
        field.setAccessible(true);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomConfirmDialog) field.get(activity)).getContentView().findViewById(R.id.tv_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the field again after the second tap, and the dialog it holds must be showing, so
        // a cancelled choice does not stop the next tap from asking again.
        BottomConfirmDialog dialog = (BottomConfirmDialog) field.get(activity);
        assertTrue(dialog.isShowing());
        dialog.getContentView().findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FR", AreaManager.getCountryCode());
    }
}
