/*
 * Base fragment that inflates the subclass layout and binds its ButterKnife views. Once the view
 * exists it runs initViewModel, initView, initListener and initData in that order. Context,
 * activity, inflater and root view are kept in fields for subclasses. The ButterKnife binding and
 * the EventBus registration last from view creation to onDestroyView, so both are renewed each
 * time the view is created again while the fragment stays attached.
 */
package android.dreame.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the Java fragments: inflates {@link #getLayoutId()}, binds its ButterKnife views,
 * then obtains the view model and runs the view, listener and data hooks; registers with EventBus
 * while the view exists when {@link #useEventBus()} says so.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected View rootView;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws when there is no host activity. It succeeds here because onAttach
        // runs with a host.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        context = getContext();
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
        initListener();
        initData();
        // EventBus throws when an already registered subscriber registers again, and the
        // isRegistered check prevents that.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Unbinding clears the bound view fields, so subclasses must not touch them after
            // onDestroyView.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected boolean useEventBus() {
        return false;
    }

    public void initViewModel() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
