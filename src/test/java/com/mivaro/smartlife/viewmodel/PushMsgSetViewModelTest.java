/*
 * Checks that a failed push-setting save still reaches the observer. A 503 from the server must
 * arrive as a BaseHttpResult whose isSuccess is false and whose code is the HTTP status.
 */
package com.mivaro.smartlife.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.dreame.module.LocalApplication;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.MsgSettingBean;
import android.dreame.module.util.SpUtils;

import androidx.lifecycle.Observer;

import com.mivaro.smartlife.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushMsgSetViewModelTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the list holds count values or about 5 seconds pass, idling the main looper each
     * round so LiveData posts are delivered.
     */
    private static void await(List<?> values, int count) throws InterruptedException {
        for (int i = 0; i < 500 && values.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aServerErrorReachesTheObserverAsAFailedReplyWithItsStatus() throws Exception {
        server.reply("POST", "/mivaro-user/push/setting", 503, "{\"msg\":\"busy\"}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));

        PushMsgSetViewModel viewModel = new PushMsgSetViewModel(LocalApplication.getInstance());
        List<BaseHttpResult<MsgSettingBean>> values = new ArrayList<>();
        // The observer is kept in a variable so the same instance can be removed at the end.
        Observer<BaseHttpResult<MsgSettingBean>> observer = values::add;
        viewModel.getMsgSetting().observeForever(observer);

        viewModel.saveMsgSetting(new MsgSettingBean());
        await(values, 1);
        assertFalse(values.get(0).isSuccess());
        // With no code in the JSON body, the failed reply's code is expected to be the HTTP
        // status, 503.
        assertEquals(503, values.get(0).getCode());
        // observeForever registrations stay until removed, so the test detaches its observer
        // itself.
        viewModel.getMsgSetting().removeObserver(observer);
    }
}
