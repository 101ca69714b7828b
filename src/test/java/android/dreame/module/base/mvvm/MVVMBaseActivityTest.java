/*
 * Checks that an MVVMBaseActivity subclass, taken through the full Robolectric lifecycle, gets a
 * view model whose typed instance matches its type argument. It also checks that the view model's
 * loading value is mirrored into the screen's loading state and opens, then closes, a progress
 * dialog.
 */
package android.dreame.module.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MVVMBaseActivityTest {

    public static class Api {
    }

    public static class ApiViewModel extends BaseViewModel<Api> {
        public ApiViewModel(@NonNull Application application) {
            super(application);
        }
    }

    public static class ApiScreen extends MVVMBaseActivity<ApiViewModel> {
    }

    @Test
    public void screenCreatesItsViewModelAndShowsItsLoading() {
        ApiScreen screen = Robolectric.buildActivity(ApiScreen.class).setup().get();

        assertNotNull(screen.viewModel);
        assertTrue(screen.viewModel.typedInstance instanceof Api);

        screen.viewModel.loading.setValue(true);
        assertEquals(Boolean.TRUE, screen.loadingState.getValue());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        screen.viewModel.loading.setValue(false);
        // Checks the dialog captured above, so turning loading off must hide the same dialog that
        // was shown.
        assertTrue(!progress.isShowing());
    }
}
