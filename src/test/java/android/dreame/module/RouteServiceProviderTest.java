/*
 * Checks under Robolectric that a TheRouter path builds an intent naming its activity, and that
 * RouteServiceProvider finds nothing for an unregistered type but returns the exact instance a
 * registered provider supplies.
 */
package android.dreame.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.therouter.TheRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteServiceProviderTest {

    @Test
    public void appRouteResolvesToItsActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = TheRouter.build("/app/splash").createIntent(app);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void serviceLookupFindsTheRegisteredImplementation() {
        // This assert must run first, so the later lookup's result can only come from the
        // addService call.
        assertNull(RouteServiceProvider.getService(Runnable.class));
        Runnable impl = () -> { };
        RouteServiceProvider.addService(Runnable.class, () -> impl);
        assertSame(impl, RouteServiceProvider.getService(Runnable.class));
    }
}
