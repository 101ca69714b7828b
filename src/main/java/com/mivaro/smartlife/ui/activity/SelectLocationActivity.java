/*
 * Lets the user pick a country or region from a list read from country.json, with a search box
 * that filters it by the shown name. initData reads the file on an io thread, parses it, flags the
 * entry matching the current country and scrolls to it. Typing or the search key replaces the
 * adapter's data with matches, or restores the full list when the text is empty. Tapping a row
 * opens a confirm dialog; confirming stores that country through AreaManager, posts an EventBus
 * event and closes the screen. Loading, filtering and selection share selectedPosition.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.BaseActivity;
import android.dreame.module.bean.CountryBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.manager.AreaManager;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.FileUtils;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.KeyboardUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SelectLocationActivity extends BaseActivity {
    public static final String COUNTRY_FILE_NAME = "country.json"; //国家Json文件名
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Index of the selected row in the adapter's current data, or -1; a non-empty search resets
     * it, because indexes into the full list do not fit the filtered one.
     */
    private int selectedPosition = -1;//选中的国家位置
    private List<CountryBean> countryList = new ArrayList<>();
    /**
     * Reused buffer for matches; cleared at the start of every non-empty search.
     */
    private List<CountryBean> searchResults = new ArrayList<>();
    private BaseQuickAdapter<CountryBean, BaseViewHolder> countryAdapter;
    /**
     * Read once in initData; loaded entries are matched against it by the localized name.
     */
    private CountryBean currentCountry;//当前国家
    /**
     * Only one confirm dialog is kept; a new tap closes and replaces the previous one.
     */
    private BottomConfirmDialog confirmDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public void initView() {
        // 初始化国家列表
        countryAdapter = new BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_country) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, CountryBean item) {
                TextView tvCountryName = helper.getView(R.id.tv_country_name);
                TextView tvCharacter = helper.getView(R.id.tv_character);

                //设置箭头图标显示
                helper.setGone(R.id.iv_arrow, !item.isSelected());
                //设置分割线是否显示
                helper.setGone(R.id.divider, helper.getLayoutPosition() == getData().size() - 1);

                // Rows flagged as an index are letter headers: only the character view is shown,
                // and the bold and name setup is skipped.
                if (item.isIndex()){
                    //设置字母索引
                    tvCountryName.setVisibility(View.GONE);
                    tvCharacter.setVisibility(View.VISIBLE);
                    tvCharacter.setText(item.getCharacter());
                } else {
                    //设置字体是否加粗
                    tvCountryName.getPaint().setFakeBoldText(item.isSelected());
                    //设置国家名称
                    tvCountryName.setVisibility(View.VISIBLE);
                    tvCharacter.setVisibility(View.GONE);
                    // A Chinese UI shows the localized name and any other language the English
                    // one; filterCountries searches the same field.
                    if ("zh".equals(DeviceTokenProvider.getLanguage(mContext))) {
                        tvCountryName.setText(item.getName());
                    } else {
                        tvCountryName.setText(item.getEn());
                    }
                }
            }
        };
        // 设置item点击事件
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Nothing is applied yet; position refers to the adapter's current data, which may be
            // the filtered list.
            CountryBean selectedCountry = countryAdapter.getData().get(position);
            showChangeLocationDialog(position, selectedCountry);
        });

        rvLocation.setLayoutManager(new LinearLayoutManager(mContext));
        rvLocation.setAdapter(countryAdapter);

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(ivBack, 800, this);
        // 设置EditText的TextWatcher
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, so clearing the box restores the full list at
                // once.
                filterCountries(s.toString());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key filters again with the current text and hides the keyboard;
                // returning true consumes it, and other actions fall through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 处理搜索开始
                    filterCountries(etSearch.getText().toString());
                    KeyboardUtils.hideSoftInput(SelectLocationActivity.this);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 过滤国家列表
     * @param keyword 搜索关键字
     */
    private void filterCountries(String keyword) {
        // Empty text shows the full list again and leaves selectedPosition as it is.
        if (TextUtils.isEmpty(keyword)) {
            countryAdapter.setList(countryList);
        } else {
            searchResults.clear();
            boolean chinese = "zh".equals(DeviceTokenProvider.getLanguage(mContext));
            for (int i = 0; i < countryList.size(); i++) {
                CountryBean countryBean = countryList.get(i);
                // Exact name matches go to the front, and substrings keep file order. Search
                // covers the name the list shows: the localized name in Chinese, else the English one.
                String shownName = chinese ? countryBean.getName() : countryBean.getEn();
                if (Objects.equals(shownName, keyword)) {//完全匹配的国家放在最前
                    // Each exact match is inserted at index 0, so two exact matches end up in
                    // reverse file order.
                    searchResults.add(0, countryBean);
                } else if (shownName.contains(keyword)) {
                    // contains is case-sensitive: the keyword "an" matches "Canada" and "Japan"
                    // but not "Andorra".
                    searchResults.add(countryBean);
                }
            }
            // The previous index belongs to the full list, so it is dropped for the filtered one.
            selectedPosition = -1;
            countryAdapter.setList(searchResults);
        }
    }

    @Override
    public void initData() {
        currentCountry = AreaManager.getCurrentCountry();

         // Only the file read runs on the io thread; the parsing and the match loop in map run on
         // the main thread, because map comes after observeOn.
         addDisposable(Observable.create((ObservableOnSubscribe<String>) e -> e.onNext(FileUtils.readFile(mContext, COUNTRY_FILE_NAME)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(jsonStr -> {
                    Type type = new TypeToken<List<CountryBean>>() {
                    }.getType();
                    List<CountryBean> countryBeans = GsonUtils.fromJson(jsonStr, type);
                    // 遍历国家列表，找到当前国家并选中
                    for (int i = 0; i < countryBeans.size(); i++) {
                        // Matching uses getName, the localized name, whatever the display
                        // language; the first match is flagged and its index is kept for the
                        // scroll below.
                        if (countryBeans.get(i).getName().equals(currentCountry.getName())) {
                            countryBeans.get(i).setSelected(true);
                            selectedPosition = i;
                            break;
                        }
                    }
                    return countryBeans;
                })
                .subscribe(countryBeans -> {
                    // 存储所有国家列表
                    countryList.clear();
                    // countryList keeps the full set so filterCountries can restore it.
                    countryList.addAll(countryBeans);
                    // 更新适配器的数据源
                    countryAdapter.setNewInstance(countryBeans);
                    rvLocation.scrollToPosition(selectedPosition); // 滑动到选中的国家
                }));
    }

    @Override
    protected void initObserver() {

    }
    /**
     * When the target row is on screen, scrolls by its top offset so it ends at the top; otherwise
     * RecyclerView smooth-scrolls it into view. Example: first visible row 10 and target 12 use
     * the top of child 2 as the distance.
     */
    private void scrollToPositionSmooth(int targetPosition) {
        int firstVisibleItemPosition = rvLocation.getChildLayoutPosition(rvLocation.getChildAt(0));
        int lastVisibleItemPosition = rvLocation.getChildLayoutPosition(rvLocation.getChildAt(rvLocation.getChildCount() - 1));

        if (targetPosition >= firstVisibleItemPosition && targetPosition <= lastVisibleItemPosition) {
            int targetY = rvLocation.getChildAt(targetPosition - firstVisibleItemPosition).getTop();
            rvLocation.smoothScrollBy(0, targetY); // Smoothly scroll the visible target item to the top
        } else {
            rvLocation.smoothScrollToPosition(targetPosition); // Smoothly scroll to the target position
        }
    }

    @Override
    public void onClick(View v) {

    }
    private boolean hasValidSelection() {
        // True only for an index inside the adapter's current data, so an index from a longer list
        // is not used.
        return selectedPosition != -1 && selectedPosition < countryAdapter.getItemCount();
    }

    private void selectCountry(int position, CountryBean selectedCountry) {
        // Confirming on the row that is already selected changes nothing and leaves the screen
        // open.
        if (selectedPosition != position) {
            if (hasValidSelection()) {
                // Clears the previous row's flag only while its index is still valid for the
                // current data.
                countryAdapter.getData().get(selectedPosition).setSelected(false);
            }
            selectedCountry.setSelected(true);
            selectedPosition = position;
            countryAdapter.notifyDataSetChanged();
            // The entry read back at the new index is the same object as selectedCountry, since
            // both come from the adapter's data at position.
            AreaManager.setCountry(countryAdapter.getData().get(selectedPosition));
            EventBus.getDefault().post(new MessageEvent<>(272));
            finish();
        }
    }
    private void showChangeLocationDialog(int position, CountryBean selectedCountry) {
        // Any earlier dialog is dismissed and dropped first, so the check below always passes and
        // every tap builds a fresh dialog bound to its own position.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (confirmDialog == null) {
            confirmDialog = new BottomConfirmDialog(mContext);
            confirmDialog.show(getString(R.string.tips_change_location_dialog),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    basePopupWindow -> {
                        // selectCountry runs before the dismiss; when the selection changes, it
                        // also finishes the activity.
                        selectCountry(position, selectedCountry);
                        basePopupWindow.dismiss();
                        return null;
                    },
                    basePopupWindow -> {
                        basePopupWindow.dismiss();
                        return null;
                    });
        }
    }
}
