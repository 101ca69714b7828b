/*
 * Backs the help center: a product search page, FAQs per product, the answer to one problem, and a
 * list of sound files for a model. Each load method binds a service call from the inherited
 * typedInstance to one of four final SingleSourceLiveData holders, which the getters expose for
 * observing. Some request values are fixed here: page size 10 for product search, and "v2" and
 * "android" for the sound list.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.AiSoundBean;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.FaqBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.net.AuthService;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

public class HelpCenterViewModel extends BaseViewModel<AuthService> {

    /**
     * The holders are final, so observers attached once stay valid for the life of the ViewModel.
     */
    private final SingleSourceLiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> productPage = new SingleSourceLiveData<>(loading);
    private final SingleSourceLiveData<BaseHttpResult<List<FaqBean.FaqsDTO>>> faqs = new SingleSourceLiveData<>(loading);
    private final SingleSourceLiveData<BaseHttpResult<String>> answer = new SingleSourceLiveData<>(loading);
    private final SingleSourceLiveData<BaseHttpResult<List<AiSoundBean>>> aiSounds = new SingleSourceLiveData<>(loading);


    public HelpCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadFaqs(String productId,String language){
        faqs.bindSource(typedInstance.getFaqs(productId,language));
    }

    public SingleSourceLiveData<BaseHttpResult<List<FaqBean.FaqsDTO>>> getFaqs() {
        return faqs;
    }

    /**
     * The page size is fixed at 10, and currentPage is passed through as given.
     */
    public void loadProducts(String searchKey, int currentPage,String type,String language){
        productPage.bindSource(typedInstance.getProductPage(searchKey,currentPage, 10,type,language));
    }

    public LiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> getProductPage() {
        return productPage;
    }

    /**
     * problemKey and productId go to the server as given; the answer arrives as a plain String.
     */
    public void loadAnswer(String problemKey,String productId){
        answer.bindSource(typedInstance.getAnswer(problemKey,productId));
    }

    public SingleSourceLiveData<BaseHttpResult<String>> getAnswer() {
        return answer;
    }

    public void loadAiSounds(String model) {
        // The fixed arguments "v2" and "android" are sent with every request; only the model
        // varies.
        aiSounds.bindSource(typedInstance.getAiSounds(model, "v2", "android"));
    }

    public SingleSourceLiveData<BaseHttpResult<List<AiSoundBean>>> getAiSounds() {
        return aiSounds;
    }
}
