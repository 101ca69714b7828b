package com.mivaro.smartlife.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static void await(List<?> values, int count) throws InterruptedException {
        for (int i = 0; i < 500 && values.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void settingsLoadFromTheServerAndAChangeIsSavedBack() throws Exception {
        server.reply("GET", "/mivaro-user/push/setting", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"devShare\":true,\"devices\":[{\"did\":\"d1\",\"deviceName\":\"Robot\",\"notify\":true}]}}");
        server.reply("POST", "/mivaro-user/push/setting", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"devShare\":false,\"devices\":[]}}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));

        PushMsgSetViewModel viewModel = new PushMsgSetViewModel(LocalApplication.getInstance());
        List<BaseHttpResult<MsgSettingBean>> values = new ArrayList<>();
        Observer<BaseHttpResult<MsgSettingBean>> observer = values::add;
        viewModel.getMsgSetting().observeForever(observer);

        viewModel.loadMsgSetting();
        await(values, 1);
        MsgSettingBean settings = values.get(0).getData();
        assertTrue(settings.isDevShare());
        assertEquals("Robot", settings.getDevices().get(0).getDeviceName());

        settings.setDevShare(false);
        viewModel.saveMsgSetting(settings);
        await(values, 2);
        assertFalse(values.get(1).getData().isDevShare());
        String sent = server.received().get(1).body;
        assertTrue(sent, sent.contains("\"devShare\":false") && sent.contains("\"did\":\"d1\""));
        viewModel.getMsgSetting().removeObserver(observer);
    }

    @Test
    public void aServerErrorReachesTheObserverAsAFailedReplyWithItsStatus() throws Exception {
        server.reply("POST", "/mivaro-user/push/setting", 503, "{\"msg\":\"busy\"}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));

        PushMsgSetViewModel viewModel = new PushMsgSetViewModel(LocalApplication.getInstance());
        List<BaseHttpResult<MsgSettingBean>> values = new ArrayList<>();
        Observer<BaseHttpResult<MsgSettingBean>> observer = values::add;
        viewModel.getMsgSetting().observeForever(observer);

        viewModel.saveMsgSetting(new MsgSettingBean());
        await(values, 1);
        assertFalse(values.get(0).isSuccess());
        assertEquals(503, values.get(0).getCode());
        viewModel.getMsgSetting().removeObserver(observer);
    }
}
