package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.GsonUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.module.service.app.flutter.IFlutterBridgeService;
import com.mivaro.smartlife.databinding.ActivitySplashBinding;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui2.login.LoginActivity;
import com.therouter.TheRouter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The launcher (route /app/splash): shows the brand screen of activity_splash, then goes on to the
 * privacy consent on first run, else to the main screen when logged in or the login screen when not.
 * An NFC link that NFCActivity handed here (the intent's data) goes on, when logged in, as NFCActivity
 * sends it once the splash has run.
 */
public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Plain brand background, with the media background hidden.
        binding.viewDefaultBg.setVisibility(View.VISIBLE);
        binding.rlMediaBg.setVisibility(View.GONE);
        // Posted to run after onCreate returns, so the splash is shown before navigating away.
        binding.getRoot().post(this::openNextScreen);
    }

    private void openNextScreen() {
        // Consent is checked before login, and until both hold the NFC link is not passed on.
        if (!AccountManager.isPrivacyAgreed()) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (AccountManager.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity2.class));
            // Only this path forwards the intent's data. A plain launch has none and sends
            // nothing.
            sendNfcEvent(getIntent().getData());
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Every path finishes, so back never returns to the splash.
        finish();
    }

    private void sendNfcEvent(Uri data) {
        if (data == null) {
            return;
        }
        Map<String, String> nfcDataMap = new LinkedHashMap<>();
        // A missing parameter becomes "" rather than null. Insertion order keeps "did" before
        // "model" in the JSON.
        nfcDataMap.put("did", Objects.toString(data.getQueryParameter("did"), ""));
        nfcDataMap.put("model", Objects.toString(data.getQueryParameter("model"), ""));
        IFlutterBridgeService flutterService = null;
        // If the bridge can't be looked up, the event is dropped after logging.
        try {
            flutterService = TheRouter.get(IFlutterBridgeService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (flutterService != null) {
            flutterService.sendSchemeEvent(NFCActivity.NFC_TYPE, GsonUtils.toJson(nfcDataMap), "");
        }
    }
}
