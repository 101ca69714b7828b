package com.mivaro.smartlife.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.smartlife.databinding.ActivitySplashBinding;

/**
 * The launcher (route /app/splash): shows the brand screen of activity_splash.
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
    }
}
