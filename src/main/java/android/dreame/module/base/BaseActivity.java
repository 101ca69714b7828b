package android.dreame.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base of the Java screens: sets the layout of {@link #getLayoutId()} (or
 * {@link #getLayoutResId()}), binds its ButterKnife views, then runs the set-up hooks in order -
 * extras, status bar, view model, data, views, listeners, observers (screens read their intent in
 * initData before their views are set up, as their comments say). Rx work added with
 * {@link #addDisposable} is disposed and the EventBus registration (see {@link #useEventBus()})
 * dropped when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This field and the next both point at this activity; subclasses use either name.
     */
    protected Context mContext;
    protected Context context;
    private Unbinder unbinder;
    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // Runs before the layout is set, so it reads only the intent and arguments, not views.
        setupExtras();
        // A nonzero getLayoutId() wins. When both are 0 nothing is inflated or bound here, and the
        // subclass sets its own content.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        initStatusBar();
        initViewModel();
        // Each step has several hook names, and every hook runs once in this order. Data is read
        // before views are set up, and observers attach last.
        initParams();
        initData();
        initView();
        initViews();
        initAdapter();
        initListener();
        initListeners();
        bindListeners();
        setListeners();
        initObserver();
        initObservers();
        observeViewModel();
        observeData();
        // Registered after all hooks. The isRegistered check stops EventBus from throwing on a
        // second registration.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // useEventBus() must answer the same way it did in onCreate, so that this pairs with that
        // registration.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (disposables != null) {
            // clear() disposes every subscription added so far; the composite can still take new
            // ones.
            disposables.clear();
        }
        // Runs before the views are unbound, so it can still reach bound views.
        onReleaseData();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void addDisposable(Disposable disposable) {
        // Created on the first add; a screen with no Rx work never allocates one.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /** Subscribe this screen to EventBus while it exists. */
    protected boolean useEventBus() {
        return false;
    }

    protected void setupExtras() {
    }

    protected void initStatusBar() {
    }

    public void initViewModel() {
    }

    public void initParams() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initAdapter() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    protected void initObserver() {
    }

    protected void initObservers() {
    }

    protected void observeViewModel() {
    }

    protected void observeData() {
    }

    public void initData() {
    }

    protected void onReleaseData() {
    }

    @Override
    public void onClick(View v) {
    }
}
