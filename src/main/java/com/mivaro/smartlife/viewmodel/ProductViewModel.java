/*
 * Loads catalogue data into separate SingleSourceLiveData channels: a searched product list, a
 * category's products, one page of products, a model's connection instructions and a key string.
 * For the list, category and instruction requests the language is read from LocalApplication at
 * call time, so a language change affects only later calls.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.LocalApplication;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.ConnectInstructionBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.manager.AreaManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ProductViewModel extends BaseViewModel<AuthService> {

    private SingleSourceLiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> productPage = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<List<ProductListContent>>> productList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<List<ProductListContent>>> categoryProductList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<ConnectInstructionBean>> connectInstruction = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<String>> stringResult = new SingleSourceLiveData<>(loading);


    public ProductViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchLocalKey() {
        // Region is read from AreaManager here, while the other loaders take it as an argument.
        String region = AreaManager.getRegion();
        stringResult.setSourceQuietly(typedInstance.fetchLocalKey(region));
    }

    public LiveData<BaseHttpResult<String>> getStringResult() {
        return stringResult;
    }

    public void loadProductList(String name, String region) {
        // Region comes from the caller, while language comes from the application instance.
        this.productList.setSourceQuietly(this.typedInstance.fetchProductList(name, LocalApplication.getInstance().getLanguage(), region));
    }

    /**
     * Returns the SingleSourceLiveData itself rather than a LiveData view, as
     * getCategoryProductList also does, so callers can reach its source-setting methods.
     */
    public SingleSourceLiveData<BaseHttpResult<List<ProductListContent>>> getProductList() {
        return productList;
    }

    public void loadConnectInstruction(String brand, String model) {
        // The only loader here that uses setSource; the others use setSourceQuietly.
        connectInstruction.setSource(typedInstance.fetchConnectInstruction(brand, model, LocalApplication.getInstance().getLanguage()));
    }

    public LiveData<BaseHttpResult<ConnectInstructionBean>> getConnectInstruction() {
        return connectInstruction;
    }


    public void loadCategoryProductList(String categoryId, String region) {
        this.categoryProductList.setSourceQuietly(this.typedInstance.fetchCategoryProductList(categoryId, LocalApplication.getInstance().getLanguage()));
    }

    public SingleSourceLiveData<BaseHttpResult<List<ProductListContent>>> getCategoryProductList() {
        return categoryProductList;
    }

    public void loadProductPage(String categoryId, int pageNumber, String name, String region) {
        // 30 items per page
        this.productPage.setSourceQuietly(this.typedInstance.fetchProductPage(categoryId, pageNumber, 30, name, region));
    }

    public LiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> getProductPage() {
        return productPage;
    }

}
