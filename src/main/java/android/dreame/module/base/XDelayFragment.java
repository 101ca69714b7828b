/*
 * Runs a subclass's one-time setup on the fragment's first onResume rather than at view creation.
 * lazyInit, initData, initWidgets, initListeners and loadData are called in that order once per
 * fragment instance. onCreateView inflates the layout only once, keeps it in rootView, and binds
 * ButterKnife views to it on every call.
 */
package android.dreame.module.base;

import android.content.Context;
import android.dreame.module.LocalApplication;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XDelayFragment extends Fragment implements FragmentInitializer, View.OnClickListener {

    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected FragmentActivity activity;
    protected Fragment fragment;
    protected View rootView;
    protected LocalApplication application;

    /**
     * 懒加载相关
     */
    private boolean resumed;
    private boolean firstResume = true; // 用于 Fragment 生命周期改变时判断。

    protected Unbinder unbinder;


    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }


    protected abstract int getLayoutId();

    protected void restoreState(@Nullable Bundle savedInstanceState) {

    }

    protected void initViews() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragment = this;
        application = LocalApplication.getInstance();
        this.inflater = inflater;
        this.container = container;
        restoreState(savedInstanceState);
        initViews();
        // A kept rootView is returned again without reinflating the layout.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Binding runs on every onCreateView and replaces the previous Unbinder held in unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        // 先判断是否有 parent，有的话把 rootView 从 parent remove。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Returning a view still attached to an old container would make Android throw when it
        // adds the view.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // firstResume is never set back to true, so later resumes skip this block, even after the
        // view is recreated.
        if (firstResume) {
            firstResume = false;
            lazyInit();
            initData();
            initWidgets();
            initListeners();
            loadData();
        }
    }

    /**
     * Empty hook that runs first in the one-time block, before initData.
     */
    protected void lazyInit() {

    }

    protected abstract void initData();
}
