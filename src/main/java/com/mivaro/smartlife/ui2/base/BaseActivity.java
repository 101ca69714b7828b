package com.mivaro.smartlife.ui2.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The base of the ViewBinding screens: inflates the binding class given as the type argument
 * (its static inflate(LayoutInflater)), shows its root, then runs the set-up hooks in order -
 * intent extras, data, views, listeners, view-model observers. Also shows and hides a modal
 * loading indicator.
 *
 * @param <VB> the screen's generated binding
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    private VB binding;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras hooks run before the binding exists, so getBinding is still null in them.
        readIntentExtras();
        parseIntentExtras();
        parseIntent();
        onInitExtra();
        registerEventBus();
        // From here on getBinding is set, so initData and every later hook can reach the views.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // Each group may be overridden under any of its names; the hooks in a group run in the
        // order written.
        initData();
        initView();
        initViews();
        setupViews();
        initListener();
        bindListeners();
        observeViewModel();
        observeViewModels();
        initObservers();
        observeData();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // The first binding class given as a type argument on the way up, so that a generic base
        // between the screen and this class (BaseThirdPartyLoginActivity<VB>) passes it through.
        Type type = getClass().getGenericSuperclass();
        Class<VB> bindingClass = null;
        // The loop ends only on finding a binding class, so every screen must name one somewhere
        // up its superclass chain.
        while (bindingClass == null) {
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        bindingClass = (Class<VB>) arg;
                        break;
                    }
                }
                // The raw class is needed to walk on to its own superclass.
                type = ((ParameterizedType) type).getRawType();
            }
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
            // The receiver is null because the generated inflate is static.
            return (VB) inflate.invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }

    protected VB getBinding() {
        return binding;
    }

    public void showLoading() {
        // One dialog per screen, made on first use and reused.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // It is never shown on a finishing screen, and never twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same as hideLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen goes, so the dialog's window does not outlive the activity.
        hideLoading();
        super.onDestroy();
    }

    protected void readIntentExtras() {
    }

    protected void parseIntentExtras() {
    }

    protected void parseIntent() {
    }

    protected void onInitExtra() {
    }

    /** Screens that take EventBus events register here (and unregister in onDestroy). */
    protected void registerEventBus() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void observeViewModel() {
    }

    protected void observeViewModels() {
    }

    protected void initObservers() {
    }

    protected void observeData() {
    }

    protected void initData() {
    }
}
