/*
 * Feeds data point uploads into the BLE pairing config and checks which of them reach the error
 * listener. A repeated code is reported once, and a message field is used when present. Setting a
 * new listener lets the current code be heard again.
 */
package com.fenrofen.sdk.ble;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** BLE pairing: the configuration result that the device uploads as data points reaches the app's error listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceNetConfigBleTest {

    @Test
    public void uploadedConfigErrorsReachTheListenerOncePerCode() {
        DeviceNetConfigBle config = new DeviceNetConfigBle();
        List<String> errors = new ArrayList<>();
        config.setNetConfigErrorListener((code, msg) -> errors.add(code + " " + msg));

        config.onDpDataUpload("{\"1028\":404}");
        config.onDpDataUpload("{\"1028\":404}");
        config.onDpDataUpload("{\"1028\":200}");
        config.onDpDataUpload("{\"1028\":501,\"1044\":\"dhcp timeout\"}");
        config.onDpDataUpload("not json");

        // Of five uploads only two are reported: the repeated 404, the 200 and the non-JSON text
        // add nothing.
        assertEquals(2, errors.size());
        // With no message field, the reported text is built from the code.
        assertEquals("404 Password error:404", errors.get(0));
        assertEquals("501 dhcp timeout", errors.get(1));

        List<String> last = new ArrayList<>();
        config.getLastConfigErrorCode((code, msg) -> last.add(code + " " + msg));
        // The last code kept is 501, and it is reported with the code itself as its message
        // instead of the uploaded text.
        assertEquals("501 501", last.get(0));

        // a new listener hears the current error again
        config.setNetConfigErrorListener((code, msg) -> errors.add("again " + code));
        // The new listener hears the same 501 again, so the repeat check does not hold back the
        // first report to a newly set listener.
        config.onDpDataUpload("{\"1028\":501}");
        assertEquals("again 501", errors.get(2));
    }
}
