package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.manager.AccountManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.smartlife.databinding.ActivitySplashBinding;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui2.login.LoginActivity;

/**
 * The launcher (route /app/splash): shows the brand screen of activity_splash, then goes on to the
 * privacy consent on first run, else to the main screen when logged in or the login screen when not.
 */
public class SplashActivity extends AppCompatActivity {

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
        if (!AccountManager.isPrivacyAgreed()) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (AccountManager.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity2.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
