/*
 * Base dialog fragment with a translucent, title-less style. It inflates the layout a subclass
 * names, binds it with ButterKnife, and can set a blurred bitmap of the activity as the
 * background. It then runs the subclass hooks in a fixed order: views, data, window, listeners,
 * then observers. On start it hides navigation and adjusts the status bar.
 */
package com.mivaro.smartlife.ui.dialog;

import android.app.Activity;
import android.dreame.module.util.WindowUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.ScreenBlurHelper;

public abstract class BaseBlurDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Created in the constructor on the main looper, so subclasses can post work to the UI thread.
     */
    protected Handler mainHandler;
    protected Unbinder unbinder;
    protected View rootView;
    protected Activity activity;

    //视图初始化
    protected abstract int getLayoutId();

    protected abstract void initWindow();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initObservers();

    /**
     * Subclasses return false to skip building the blurred background.
     */
    public boolean isBlurBackground() {
        return true;
    }

    public BaseBlurDialogFragment() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeTranslucent);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied by a
        // container here.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);

        // Binds before the init hooks run, so bound views are ready inside them; onDestroyView
        // releases the binding.
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        if (isBlurBackground()) {
            // The background is the bitmap ScreenBlurHelper builds from the host activity while
            // the view is created.
            Bitmap bitmap = ScreenBlurHelper.blurScreen(activity);
            rootView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
        initViews();
        initData();
        initWindow();
        initListeners();
        initObservers();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so navigation hiding and status bar settings are reapplied each
        // time the dialog becomes visible.
        WindowUtils.hideNavigation(getDialog().getWindow().getDecorView());
        WindowUtils.setStatusBar(getDialog().getWindow(), false, false, 0);
    }

}
