package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.manager.AccountManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.smartlife.databinding.ActivitySplashBinding;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;

/**
 * The launcher (route /app/splash): shows the brand screen of activity_splash, then goes on to the
 * privacy consent on first run, else to the main screen when logged in or the login screen when not.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String PRIVACY_POLICY = "com.mivaro.smartlife.ui.activity.PrivacyPolicyActivity";
    private static final String LOGIN = "com.mivaro.smartlife.ui2.login.LoginActivity";

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewDefaultBg.setVisibility(View.VISIBLE);
        binding.rlMediaBg.setVisibility(View.GONE);
        binding.getRoot().post(this::openNextScreen);
    }

    private void openNextScreen() {
        boolean opened;
        if (!AccountManager.isPrivacyAgreed()) {
            opened = MainActivity2.startByName(this, PRIVACY_POLICY);
        } else if (AccountManager.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity2.class));
            opened = true;
        } else {
            opened = MainActivity2.startByName(this, LOGIN);
        }
        if (opened) {
            finish();
        }
    }
}
