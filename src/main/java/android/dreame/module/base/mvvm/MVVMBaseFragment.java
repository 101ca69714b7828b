/*
 * Fragment counterpart of the activity base. It gets a fragment-scoped view model from the type
 * argument and chains its loading flag through loadingState to a LoadingObserver built on the host
 * activity. It then tells the subclass the view model is ready.
 */
package android.dreame.module.base.mvvm;

import android.dreame.module.base.BaseFragment;
import android.dreame.module.net.LoadingObserver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * mvvm
 *
 * @param <T> ViewModel
 */
public abstract class MVVMBaseFragment<T extends BaseViewModel> extends BaseFragment {

    protected T viewModel;

    protected MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    @Override
    public void initViewModel() {
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Class clazz = (Class) type;
            viewModel = (T) ViewModelProviders.of(this).get(clazz);
            loadingState.observe(this, new LoadingObserver(getActivity()));
            viewModel.bindLoading(loadingState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onViewModelReady runs only when setup succeeded; after a caught failure viewModel stays
        // null and the subclass is not notified.
        if (viewModel != null) {
            onViewModelReady();
        }
    }

    protected abstract void onViewModelReady();

}
