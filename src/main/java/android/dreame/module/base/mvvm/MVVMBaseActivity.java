/*
 * Creates the activity's view model from the class's type argument and routes its loading flag to
 * a LoadingObserver.
 */
package android.dreame.module.base.mvvm;

import android.dreame.module.base.BaseActivity;
import android.dreame.module.net.LoadingObserver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * mvvm
 * @param <T> ViewModel
 */
public abstract class MVVMBaseActivity<T extends BaseViewModel> extends BaseActivity implements ViewModelHost {

    protected T viewModel;
    protected MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    @Override
    public void initViewModel() {
        try {
            Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Class clazz = (Class) type;
            // ViewModelProviders scopes the instance to this activity, so the same view model
            // comes back after a configuration change.
            viewModel = (T) ViewModelProviders.of(this).get(clazz);
            loadingState.observe(this, new LoadingObserver(this));
            viewModel.bindLoading(loadingState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
