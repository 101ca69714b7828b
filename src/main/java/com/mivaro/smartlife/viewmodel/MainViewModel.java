package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.net.AuthService;

import androidx.annotation.NonNull;

/**
 * Has no state of its own; it only gives the main screen a ViewModel tied to AuthService.
 */
public class MainViewModel extends BaseViewModel<AuthService> {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }


}
