/*
 * Shows a list of languages passed in by the caller and changes the account language when a row is
 * tapped. Tapping a different row sends an update to the view model with a tag built from the
 * language, plus the country for TW or HK, and records the row in pendingIndex. The selection
 * mark, the local language setting and closing the screen happen only after the view model reports
 * success. The starting selection comes from the selected flag in the incoming list.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.LanguageBean;
import android.dreame.module.dto.UpdateUserInfoDTO;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.manager.LanguageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SelectLanguageActivity extends MVVMBaseActivity<MineViewModel> {
    private static final String LANGUAGE_FILE_NAME = "language.json"; //语言Json文件名
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.rv_language)
    RecyclerView rvLanguage;
    /**
     * Row currently marked selected; starts at 0 and is moved by initData to the last row flagged
     * selected in the intent list.
     */
    private int selectedIndex = 0;
    private List<LanguageBean> languageList = new ArrayList<>();
    private BaseQuickAdapter<LanguageBean, BaseViewHolder> languageAdapter;
    /**
     * Row tapped but not yet confirmed; -1 until the first tap. The observer applies it on
     * success.
     */
    private int pendingIndex = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_language;
    }

    @Override
    protected void initObserver() {

        viewModel.getUserInfoResult().observe(this, userInfoResult -> {
            // Success needs both a zero code and isSuccess; the mark then moves from selectedIndex
            // to pendingIndex before the language is applied.
            if (userInfoResult.getCode() == 0 && userInfoResult.isSuccess()){
                languageAdapter.getData().get(selectedIndex).setSelected(false);
                //选中当前语言
                languageAdapter.getData().get(pendingIndex).setSelected(true);
                selectedIndex = pendingIndex;
                languageAdapter.notifyDataSetChanged();
                //跟随系统语言时传null
                if (languageAdapter.getData().get(selectedIndex).getLangTag().equals("default")){
                    LanguageManager.setLanguage(null);
                }
                else {
                    LanguageManager.setLanguage(languageAdapter.getData().get(selectedIndex));
                }
                EventBus.getDefault().post(new MessageEvent<>(273));
                finish();
            }else {
                // A failure whose message equals the local network-error text shows that text;
                // every other failure shows a generic failure message, not the server's text.
                if (TextUtils.equals(getString(R.string.toast_net_error), userInfoResult.getMsg())) {
                    ToastUtils.show(getString(R.string.toast_net_error));
                } else {
                    ToastUtils.show(getString(R.string.operate_failed));
                }
            }

        });
    }

    @Override
    public void initView() {
        // 初始化语言列表
            languageAdapter = new BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.item_language, languageList) {
                @Override
                protected void convert(@NotNull BaseViewHolder helper, LanguageBean item) {
                    TextView tvLanguage = helper.getView(R.id.tv_language);
                    //设置语言名称
                    tvLanguage.setText(item.getDisplayLang());
                    // 设置字体是否加粗
                    tvLanguage.getPaint().setFakeBoldText(item.isSelected());
                    // 设置箭头图标是否显示
                    helper.setGone(R.id.iv_arrow, !item.isSelected());
                    // 设置分割线是否显示
                    helper.setGone(R.id.divider, helper.getLayoutPosition() == getData().size() - 1);
                }
            };
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already selected sends no request.
            if (selectedIndex != position) {
                LanguageBean selectedLanguage = languageAdapter.getData().get(position);
                String languageTag = selectedLanguage.getLangTag();
                String languageCountry = selectedLanguage.getCountry();

                String lan = "";
                // Example: tag zh with country TW gives "zh-TW", while any other country gives
                // just the tag.
                if ("TW".equals(languageCountry) || "HK".equals(languageCountry)) {
                    lan = languageTag + "-" + languageCountry;
                } else {
                    lan = languageTag;
                }
                UpdateUserInfoDTO updateUserInfoDTO = new UpdateUserInfoDTO(null, lan);
                viewModel.updateUserInfo(updateUserInfoDTO);

                // Set after the request is sent; if several rows are tapped before a reply, the
                // observer applies whichever was tapped last.
                pendingIndex = position;
            }
        });

        rvLanguage.setLayoutManager(new LinearLayoutManager(mContext));
        rvLanguage.setAdapter(languageAdapter);
    }


    @Override
    public void initListener() {
        //标题栏返回监听
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ArrayList<LanguageBean> iterableExtra = intent.getParcelableArrayListExtra("languageBeanList");
        if (iterableExtra != null) {
            // If several entries are flagged, the last one wins.
            for (int i = 0; i < iterableExtra.size(); i++) {
                if (iterableExtra.get(i).isSelected()) {
                    selectedIndex = i;
                }
            }
            // languageList is the list the adapter was built with, so filling it here fills the
            // adapter's data.
            languageList.addAll(iterableExtra);
        }
    }
}
