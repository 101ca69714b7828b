/*
 * Defers widget setup and data loading until the view has been inflated for the first time and the
 * user-visible hint is true. onCreateView and setUserVisibleHint each set one of these flags and
 * then call tryLazyLoad, so whichever of the two comes last starts the load.
 */
package android.dreame.module.base;

import android.content.Context;
import android.dreame.module.LocalApplication;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class DelayFragment extends Fragment implements FragmentInitializer {

    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected FragmentActivity activity;
    protected Fragment fragment;
    protected View rootView;
    protected LocalApplication application;

    /**
     * 对用户是否可见
     */
    protected boolean userVisible;

    /**
     * 是否是第一次可见
     */
    private boolean lazyLoadPending;

    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }


    protected abstract int getLayoutId();

    protected void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Runs before the inflation below, so on a first creation rootView is still null and findView
     * cannot be used here.
     */
    protected void initViews() {

    }

    /**
     * Clearing lazyLoadPending afterwards stops later visibility changes from loading a second
     * time.
     */
    protected void tryLazyLoad() {
        if (userVisible && lazyLoadPending) {
            initWidgets();
            initListeners();
            loadData();

            lazyLoadPending = false;
        }
    }

    protected void dispatchVisible() {
        tryLazyLoad();
    }

    protected void onInvisible() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment = this;
        application = LocalApplication.getInstance();
        this.inflater = inflater;
        this.container = container;
        restoreState(savedInstanceState);
        initViews();
        // A kept rootView is reused, so recreating the view neither reinflates the layout nor
        // reloads.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // 只有当 view 第一次创建成功才尝试着懒加载
            lazyLoadPending = true;
            tryLazyLoad();
        }
        // A reused rootView may still sit in its old container, and Android throws when a view
        // that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Example: if the hint turns true before the view exists, lazyLoadPending is still false
        // and nothing loads; onCreateView later arms it and retries.
        if (getUserVisibleHint()) {
            userVisible = true;
            dispatchVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

}
