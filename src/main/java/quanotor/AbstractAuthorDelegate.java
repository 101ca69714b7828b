/*
 * Base for delegates that report a string result back through their Activity. The result lives in
 * one static field shared by every instance and can be saved into and restored from a Bundle.
 * finishWithResult returns a result to the caller as an Intent extra with result code 1024 and no
 * exit animation.
 */
package quanotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class AbstractAuthorDelegate {
    public final Activity activity;
    /**
     * Static, so the last result outlives any one delegate and can be overwritten by any instance.
     */
    private static String sResultData;

    public AbstractAuthorDelegate(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {

    }

    public void saveState(Bundle outState) {
        outState.putString("result_data", getLastResult());
        outState.putString("from_activity", "" + activity);
    }

    public void restoreState(Bundle state) {
        if (state != null) {
            setLastResult(state.getString("result_data"));
        }
    }

    public void onStart() {}

    public void onStop() {}

    public static String getLastResult() {
        return sResultData;
    }

    public static void setLastResult(String resultData) {
        sResultData = resultData;
        Log.e("AbstractAuthorDelegate", "sResultData:" + sResultData);
    }

    public void finishWithResult(String data) {
        AuthorTracker.getLogger().logMessage("ABSTRACT_AUTHOR_DELEGATE_FINISH_I", "AbstractAuthorDelegate finish 51 data=" + data + " ");
        final Intent intent = new Intent();
        intent.putExtra("jdpay_Result", data);
        activity.setResult(1024, intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

}
