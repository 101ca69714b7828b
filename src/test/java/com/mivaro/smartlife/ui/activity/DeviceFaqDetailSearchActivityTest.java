/*
 * Builds FAQ entries through their Parcelable CREATOR and opens the search screen with them. It
 * then checks that typing a keyword filters the expandable list to the matching entries and
 * expands each one.
 */
package com.mivaro.smartlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.dreame.module.bean.FaqBean;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.robolectric.RuntimeEnvironment;

import com.mivaro.smartlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceFaqDetailSearchActivityTest {

    /**
     * Writes the fields in the order the CREATOR reads them: the title, two ints, then the answer.
     * It rewinds to position 0 so reading starts at the first field, and recycles the parcel once
     * the object is built.
     */
    private static FaqBean.FaqsDTO faq(String title, String answer) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(title);
        parcel.writeInt(1);
        parcel.writeInt(1);
        parcel.writeString(answer);
        parcel.setDataPosition(0);
        FaqBean.FaqsDTO dto = FaqBean.FaqsDTO.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return dto;
    }

    @Test
    public void typingAKeywordKeepsTheMatchingQuestionsExpanded() {
        ArrayList<FaqBean.FaqsDTO> faqs = new ArrayList<>();
        faqs.add(faq("How to reset", "Hold the button for five seconds"));
        faqs.add(faq("Pairing fails", "Move the router closer"));
        faqs.add(faq("Charging", "Check the router light"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceFaqDetailSearchActivity.class)
                .putExtra("type", "device")
                .putExtra("productIds", "p1")
                .putParcelableArrayListExtra("data", faqs);

        DeviceFaqDetailSearchActivity screen = Robolectric.buildActivity(DeviceFaqDetailSearchActivity.class, intent).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_device);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        EditText search = screen.findViewById(R.id.et_search);
        // No looper idling follows, so the filter is expected to apply as the text changes.
        search.setText("router");

        // "router" appears only in the answers of Pairing fails and Charging, so 3 groups become 2
        // in their original order; this shows that answers are searched as well as titles.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Pairing fails", ((FaqBean.FaqsDTO) list.getExpandableListAdapter().getGroup(0)).getTitle());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
    }
}
