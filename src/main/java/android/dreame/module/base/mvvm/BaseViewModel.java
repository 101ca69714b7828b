/*
 * Base view model that builds a helper object of its type argument and forwards its loading flag
 * to a host's LiveData.
 */
package android.dreame.module.base.mvvm;

import android.app.Application;
import android.dreame.module.factory.TypeFactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel<T> extends AndroidViewModel {
    protected T typedInstance;
    protected MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        initTypedInstance();
    }

    public void bindLoading(final MutableLiveData<Boolean> loadingState) {
        // observeForever is not tied to a lifecycle, so each call adds an observer that stays
        // registered until it is removed.
        loading.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadingState.setValue(aBoolean);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void initTypedInstance() {
        // Reads T from the direct subclass's declaration. For example, class A extends
        // BaseViewModel<Repo> gives Repo.class to TypeFactory. Without a concrete class argument,
        // a cast here throws.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class clazz = (Class) type;
        typedInstance = (T) TypeFactory.INSTANCE.create(clazz);
    }
}
