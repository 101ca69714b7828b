/*
 * Checks the device helpers on replies built by wrapping a result object in a resultCode 1001
 * envelope, which JsonUtil parses and ParsingDevice turns into one list. The list test shows the
 * output order and which relayed entries are dropped. The other tests check the low-power and IoT
 * hub decisions made from version, type, pwm, spp and protocol fields, and the capability check on
 * a caps object.
 */
package com.fenrofen.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.json.BaseJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device helpers that sort a device-list reply and tell device kinds apart by their capabilities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenrofenDeviceUtilTest {

    /**
     * Wraps the given result JSON in the envelope, so each test writes only the part that differs.
     */
    private static List<CameraInfo> parse(String result) throws Exception {
        return FenrofenDeviceUtil.ParsingDevice(
                JsonUtil.getFenrofenDevice(new BaseJSONObject("{\"resultCode\":1001,\"result\":" + result + "}")));
    }

    @Test
    public void deviceListPutsChimesFirstAndDropsRelayedSubDevices() throws Exception {
        // SUB1 shares relayLicenseID R1 with chime CH1 and is dropped, while SHARED, with relay id
        // R2 and asFriend set, stays in the list.
        List<CameraInfo> devices = parse("{\"chimes\":[{\"snNum\":\"CH1\",\"relayLicenseID\":\"R1\"}],"
                + "\"ipcs\":[{\"snNum\":\"IPC1\"},{\"snNum\":\"SUB1\",\"relayLicenseID\":\"R1\"},"
                + "{\"snNum\":\"SHARED\",\"relayLicenseID\":\"R2\",\"asFriend\":true}],"
                + "\"batteryCameras\":[{\"snNum\":\"BAT1\"}]}");
        List<String> sns = new ArrayList<>();
        for (CameraInfo info : devices) sns.add(info.getSnNum());
        // Chimes come first, then ipcs, then battery cameras, each in reply order.
        assertEquals(java.util.Arrays.asList("CH1", "IPC1", "SHARED", "BAT1"), sns);
    }

    @Test
    public void lowPowerAndIotHubFollowFirmwareVersion() throws Exception {
        List<CameraInfo> d = parse("{\"chimes\":[],\"ipcs\":["
                + "{\"snNum\":\"A\",\"ver\":5,\"devTypeID\":5,\"protocolVersion\":4},"
                + "{\"snNum\":\"B\",\"ver\":6,\"devTypeID\":5,\"pwm\":0,\"protocolVersion\":4},"
                + "{\"snNum\":\"C\",\"ver\":15,\"spp\":2,\"protocolVersion\":4},"
                + "{\"snNum\":\"D\",\"ver\":15,\"spp\":1,\"protocolVersion\":4},"
                + "{\"snNum\":\"E\",\"ver\":15,\"spp\":2,\"protocolVersion\":3}]}");
        // below version 6 types 4 and 5 are battery devices; from 6 on only the pwm capability counts
        assertTrue(FenrofenDeviceUtil.isLowPowerDevice(d.get(0)));
        // B has version 6, type 5 and pwm 0, so under the version rule it is not low power.
        assertFalse(FenrofenDeviceUtil.isLowPowerDevice(d.get(1)));
        // protocol 4 and up: a mains device is on the IoT hub; from version 15 the spp bit 2 decides
        assertFalse(FenrofenDeviceUtil.isIothub(d.get(0)));
        // B is mains powered on protocol 4 and counts as IoT hub, while A, being low power, does
        // not.
        assertTrue(FenrofenDeviceUtil.isIothub(d.get(1)));
        assertTrue(FenrofenDeviceUtil.isIothub(d.get(2)));
        // C and D differ only in spp, 2 versus 1, which decides between them at version 15; E has
        // spp 2 but protocol 3, so it is not IoT hub.
        assertFalse(FenrofenDeviceUtil.isIothub(d.get(3)));
        assertFalse(FenrofenDeviceUtil.isIothub(d.get(4)));
    }

    @Test
    public void capabilityReplyWithEmptyCapsHasNone() {
        assertTrue(FenrofenDeviceUtil.hasCap("{\"caps\":{\"ptz\":1}}"));
        assertFalse(FenrofenDeviceUtil.hasCap("{\"caps\":{}}"));
        // Input that does not parse gives false rather than an exception.
        assertFalse(FenrofenDeviceUtil.hasCap("not json"));
    }
}
