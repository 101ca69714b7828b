/*
 * Checks that a Retrofit interface built by ServiceCreator sends its call to the base URL stored
 * under net_base_url, and that the call carries the saved account's token and tenant id as
 * headers.
 */
package android.dreame.module.data.network;

import static org.junit.Assert.assertEquals;

import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.api.ApiHost;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.data.network.service.ServiceCreator;
import android.dreame.module.util.SpUtils;

import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ServiceCreatorTest {
    private final StandInServer server = new StandInServer();

    interface UserApi {
        @GET("/mivaro-user/user/info")
        Call<ResponseBody> info();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the saved account so a later test doesn't send this token.
        AccountStore.saveOAuthBean(null);
    }

    @Test
    public void callGoesToTheConfiguredServerWithTheAccountToken() throws Exception {
        server.reply("GET", "/mivaro-user/user/info", 200, "{\"code\":0,\"success\":true}");
        String url = server.start(0);
        // Before the preference is set the release URL is in effect; baseUrl() is read again after
        // the put below, and the test relies on it then pointing at the local server.
        assertEquals(ApiHost.RELEASE_URL, ApiHost.baseUrl());
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", url);
        OAuthBean account = new OAuthBean();
        account.setAccess_token("token-1");
        account.setTenant_id("000001");
        AccountStore.saveOAuthBean(account);

        // The base URL is passed in when the interface is created, so it has to be read after the
        // put.
        UserApi api = ServiceCreator.create(UserApi.class, ApiHost.baseUrl());
        assertEquals("{\"code\":0,\"success\":true}", api.info().execute().body().string());
        StandInServer.Received received = server.received().get(0);
        // The token gains the Bearer prefix, while the tenant id goes in its own header unchanged,
        // leading zeros included.
        assertEquals("Bearer token-1", received.header("Authorization"));
        assertEquals("000001", received.header("Tenant-Id"));
    }
}
