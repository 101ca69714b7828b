/*
 * Drives the "mine" screen: it shows the signed-in user's profile and the cache size, and opens
 * the settings screens. At startup, cached user info is drawn right away. The language list and
 * cache size are then worked out on an io thread, and fresh user info arrives through
 * MineViewModel LiveData observers registered in onViewModelReady. Logout runs as a chain: the
 * confirm dialog, then the push-token logout, then MineViewModel.loadApiResult, and finally the
 * apiResult observer, which clears the account and restarts at LoginActivity. EventBus events in
 * onEvent re-run parts of this loading. Every Rx subscription is collected in one container that
 * is cleared when the view is destroyed.
 */
package com.mivaro.smartlife.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CountryBean;
import android.dreame.module.bean.LanguageBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.manager.AreaManager;
import android.dreame.module.manager.LogoutManager;
import android.dreame.module.manager.UrlConfig;
import android.dreame.module.rn.RNPluginService;
import android.dreame.module.rn.bridge.FileModule;
import android.dreame.module.rn.util.FileUtils;
import android.dreame.module.ui.DeveloperOptionsActivity;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.LogUtils;
import android.dreame.module.util.UrlUtils;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.service.push.PushAliasManager;
import com.mivaro.smartlife.ui.activity.AboutActivity;
import com.mivaro.smartlife.ui.activity.AccountSettingActivity;
import com.mivaro.smartlife.ui.activity.DeviceListActivity;
import com.mivaro.smartlife.ui.activity.DeviceMessageSettingActivity;
import com.mivaro.smartlife.ui.activity.HelpCenterActivity;
import com.mivaro.smartlife.ui.activity.PersonInfoActivity;
import com.mivaro.smartlife.ui.activity.SelectLanguageActivity;
import com.mivaro.smartlife.ui.activity.VoiceHelpActivity;
import com.mivaro.smartlife.ui2.login.CountrySelectActivity;
import com.mivaro.smartlife.ui2.login.LoginActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.viewmodel.PushViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MVVMBaseFragment<MineViewModel> {

    /**
     * Code of the EventBus MessageEvent posted by applyUserInfo; its payload is the user's name,
     * or the uid when the name is empty.
     */
    public static final int USER_INFO_EVENT_CODE = 65538;
    /**
     * Name handed to FileUtils.readFile by loadLanguageList; the file holds the JSON array of
     * LanguageBean.
     */
    private static final String LANGUAGE_FILE_NAME = "language.json";
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_userid)
    TextView tvUserId;
    @BindView(R.id.ll_device_share)
    MineItemView llDeviceShare;
    @BindView(R.id.ll_language)
    MineItemView llLanguage;
    @BindView(R.id.ll_message_setting)
    MineItemView llMessageSetting;
    @BindView(R.id.ll_help_and_feedback)
    MineItemView llHelpAndFeedback;
    @BindView(R.id.ll_help_voice)
    MineItemView llVoiceHelp;
    @BindView(R.id.ll_about_us)
    MineItemView llAboutUs;
    @BindView(R.id.ll_clear_cache)
    MineItemView llClearCache;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_developer_options)
    MineItemView llDeveloperOptions;
    @BindView(R.id.ll_account_setting)
    MineItemView llAccountSetting;
    @BindView(R.id.ll_location)
    MineItemView llLocation;
    @BindView(R.id.ll_logout)
    MineItemView llLogout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.titleView)
    CommonTitleView titleView;

    /**
     * Created in initView and used by the logout dialog and by event 272; it is a plain instance,
     * not obtained from a ViewModel provider.
     */
    private PushViewModel pushViewModel;

    /**
     * Holds the loadLanguageList, refreshCacheSize and clear-cache subscriptions so onDestroyView
     * can cancel them together.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    //用户信息
    private UserInfoBean userInfo;

    //语言集合
    private ArrayList<LanguageBean> languageList = new ArrayList<>();

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started; ll_location launches it. On RESULT_OK it reads
     * the CountryBean extra "country" and compares its code with AreaManager's current one.
     */
    private final ActivityResultLauncher<Intent> countrySelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            CountryBean resultCountryBean = data.getParcelableExtra("country");
            if (resultCountryBean.getCountryCode()
                    .equals(AreaManager.getCountryCode())) {
            }
        }
    });

    /**
     * Reads the file on an io thread. Because map comes after observeOn, JSON parsing, selection
     * marking and the languageList update all run on the main thread. Only one entry is marked
     * selected, and llLanguage shows its display name.
     */
    private void loadLanguageList() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<String>) e -> {
                    e.onNext(android.dreame.module.util.FileUtils.readFile(activity, LANGUAGE_FILE_NAME));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(s -> (List<LanguageBean>) GsonUtils.fromJson(s, new TypeToken<List<LanguageBean>>() {
                }.getType()))
                .subscribe(languageBeans -> {
                    // The pair's first value is compared with each entry's langTag and its second
                    // with the entry's country, so it is read as (language, country).
                    Pair<String, String> defaultLangPair = DeviceTokenProvider.getLanguagePair(activity);
                    for (LanguageBean languageBean : languageBeans) {
                        String langTag = languageBean.getLangTag();
                        if (TextUtils.equals(defaultLangPair.first, langTag)) {
                            // Several Chinese entries share the tag "zh", so the country decides
                            // between them. With ("zh","TW") only the entry whose country is "TW"
                            // is taken. With ("zh","SG") the first "zh" entry in file order is
                            // taken, since SG is neither TW nor HK.
                            if (TextUtils.equals(defaultLangPair.first, "zh")) {
                                if (TextUtils.equals(defaultLangPair.second, languageBean.getCountry())) {
                                    languageBean.setSelected(true);
                                    llLanguage.setContent(languageBean.getDisplayLang());
                                    // Stopping at the first match keeps a single selected entry.
                                    break;
                                } else if (!TextUtils.equals(defaultLangPair.second, "TW")
                                        && !TextUtils.equals(defaultLangPair.second, "HK")) {
                                    languageBean.setSelected(true);
                                    llLanguage.setContent(languageBean.getDisplayLang());
                                    break;
                                }
                            } else {
                                languageBean.setSelected(true);
                                llLanguage.setContent(languageBean.getDisplayLang());
                                break;
                            }
                        }
                    }
                    // Appended only after marking, so the list passed to SelectLanguageActivity
                    // already carries the selected flag.
                    languageList.addAll(languageBeans);
                }, throwable -> {
                    // On a read or parse failure the error is only logged; languageList stays
                    // empty, and the ll_language click then does nothing.
                    LogUtils.error("MineFragment", "load language list");
                });
        disposables.add(disposable);
    }

    private void showLogoutDialog() {
        new BottomConfirmDialog(activity).showConfirm(getString(R.string
                .log_out_title), getString(R.string.confirm), getString(R.string.cancel), dialog -> {
            // Local logout runs first, then a broadcast asks plugins to clear their cache.
            LogoutManager.INSTANCE.onLogout();
            LocalApplication.getInstance()
                    .sendBroadcast(new Intent("com.mivaro.smartlife.action.plugin.clearcache"));
            // Whatever value logoutPushToken emits, loadApiResult is called; the apiResult
            // observer in onViewModelReady then finishes the logout and navigation even when
            // isSuccess is false.
            pushViewModel.logoutPushToken()
                    .observe(MineFragment.this, isSuccess -> ((MineViewModel) viewModel).loadApiResult());
            dialog.dismiss();
            return null;
        }, dialog -> {
            dialog.dismiss();
            return null;
        });
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Adds up the external cache dir, the internal cache dir and the plugin cache path on an io
     * thread, formats the total, and shows it on llClearCache on the main thread. A negative sum
     * is set to 0 before formatting. Any error shows the clear_cache_error toast instead.
     */
    private void refreshCacheSize() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<String>) e -> {
            long externalCacheFolderSize = UrlUtils.getFolderSize(LocalApplication.getInstance()
                    .getExternalCacheDir()
                    .getPath());
            long cacheFolderSize = UrlUtils.getFolderSize(LocalApplication.getInstance()
                    .getCacheDir()
                    .getPath());
            long plugCacheSize = UrlUtils.getFolderSize(FileModule.getPluginCachePath());
            long totalSize = externalCacheFolderSize + cacheFolderSize + plugCacheSize;
            if (totalSize < 0) {
                totalSize = 0;
            }
            String cacheSize = UrlUtils.formatFileSize(totalSize);
            e.onNext(cacheSize);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    llClearCache.setContent(s);
                }, throwable -> {
                    ToastUtils.show(getString(R.string.clear_cache_error));
                });
        disposables.add(disposable);
    }

    /**
     * Called for event 273; it shows the current language from DeviceTokenProvider rather than the
     * loaded languageList.
     */
    private void refreshLanguageItem() {
        llLanguage.setContent(DeviceTokenProvider.getCurrentLanguage(activity)
                .getDisplayLang());
    }

    /**
     * Pushes AreaManager's current country into the view model; the getCountry observer then
     * updates llLocation.
     */
    private void syncCountryCode() {
        ((MineViewModel) viewModel).setCountry(AreaManager.getCurrentCountry());
    }

    /**
     * Skips the request when no account is signed in, so no user-info result arrives in that case.
     */
    private void fetchUserInfoIfLoggedIn() {
        if (AccountManager.isLoggedIn()) {
            ((MineViewModel) viewModel).loadUserInfo();
        }
    }

    /**
     * Null input returns before any view or event is touched. For example, initView may pass null
     * when nothing is saved. persist is true only for data from the server or from event 274, so
     * cached data read in initView is not written back. With an empty name, the nickname shows ""
     * and the posted event carries the uid. Developer options are shown only when isDevOption is
     * set.
     */
    private void applyUserInfo(UserInfoBean userInfo, boolean persist) {
        if (userInfo == null) {
            return;
        }
        if (persist) {
            AccountManager.saveUserInfo(userInfo);
        }
        this.userInfo = userInfo;
        tvNickName.setText(TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        tvUserId.setText(getString(R.string.account, userInfo.getUid()));
        syncCountryCode();
        EventBus.getDefault()
                .post(new MessageEvent<String>(USER_INFO_EVENT_CODE, TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUid() : userInfo.getName()));
        ImageLoader.getInstance()
                .loadImage(activity, userInfo.getAvatar(), R.drawable.icon_avatar_default, ivAvatar);
        llDeveloperOptions.setVisibility(userInfo.isDevOption() ? View.VISIBLE : View.GONE);
    }

    /**
     * On confirm, an io-thread job starts RNPluginService with clear_cache. It then deletes the
     * external cache, internal cache and external files dirs, empties the plugin cache path, and
     * broadcasts the plugin clear action. It waits 200 ms before emitting true. On the main thread
     * a toast follows, and refreshCacheSize recomputes the shown size.
     */
    private void showClearCacheDialog() {
        new BottomConfirmDialog(activity).showConfirm(getString(R
                .string.clear_cache_confirm), getString(R.string.confirm_clear_cache), getString(R.string.cancel), dialog -> {
            Disposable disposable = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                requireActivity()
                        .startService(new Intent(requireActivity(), RNPluginService.class).putExtra("clear_cache", true));
                FileUtils.deleteDirectory(LocalApplication.getInstance()
                        .getExternalCacheDir()
                        .getPath());
                FileUtils.deleteDirectory(LocalApplication.getInstance()
                        .getCacheDir()
                        .getPath());
                FileUtils.deleteDirectory(LocalApplication.getInstance()
                        .getExternalFilesDir("")
                        .getPath());
                FileUtils.clearDirectory(new File(FileModule.getPluginCachePath()), false);
                LocalApplication.getInstance()
                        .sendBroadcast(new Intent("com.mivaro.smartlife.action.plugin.clearcache"));
                SystemClock.sleep(200);
                e.onNext(true);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result) {
                            ToastUtils.show(getString(R.string.clear_cache_success));
                        }
                        refreshCacheSize();
                    }, throwable -> {
                        throwable.printStackTrace();
                        ToastUtils.show(getString(R.string.clear_cache_error));
                    });
            disposables.add(disposable);

            dialog.dismiss();
            return null;
        }, dialog -> {
            dialog.dismiss();
            return null;
        });
    }

    @Override
    public void initView() {
        // A new PushViewModel is built each time initView runs.
        pushViewModel = new PushViewModel(getActivity().getApplication());

        // Shows the stored user info at once without saving it again; initData then requests fresh
        // data.
        applyUserInfo(AccountManager.getUserInfo(), false);
    }

    @Override
    public void initListener() {
        // Every item is registered with this fragment as listener and the same 800L value, so all
        // clicks arrive in onClick.
        ViewClickUtils.setOnClickListener(llLogout, 800L, this);
        ViewClickUtils.setOnClickListener(llLanguage, 800L, this);
        ViewClickUtils.setOnClickListener(llMessageSetting, 800L, this);
        ViewClickUtils.setOnClickListener(llHelpAndFeedback, 800L, this);
        ViewClickUtils.setOnClickListener(llVoiceHelp, 800L, this);
        ViewClickUtils.setOnClickListener(llAboutUs, 800L, this);
        ViewClickUtils.setOnClickListener(llClearCache, 800L, this);
        ViewClickUtils.setOnClickListener(ivAvatar, 800L, this);
        ViewClickUtils.setOnClickListener(llDeveloperOptions, 800L, this);
        ViewClickUtils.setOnClickListener(llAccountSetting, 800L, this);
        ViewClickUtils.setOnClickListener(llLocation, 800L, this);
        ViewClickUtils.setOnClickListener(llDeviceShare, 800L, this);
        // The person-info container has no bound field, so it is looked up from rootView.
        ViewClickUtils.setOnClickListener(rootView.findViewById(R.id.cl_person_info), 800L, this);
        // A pull reloads user info and cache size; the spinner is stopped in the userInfoResult
        // observer.
        refreshLayout.setOnRefreshListener(() -> {
            ((MineViewModel) viewModel).refreshUserInfo();
            refreshCacheSize();
        });
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The user-info observer uses the fragment as its lifecycle owner, while the country and
     * apiResult observers use the view lifecycle owner.
     */
    @Override
    protected void onViewModelReady() {
        ((MineViewModel) viewModel).getUserInfoResult()
                .observe(this, (BaseHttpResult<UserInfoBean> userInfoBeanBaseHttpResult) -> {
                    // The spinner is stopped for both success and failure results.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Code 0 counts as success, and the data is applied and persisted; any other
                    // code shows the server message as a toast.
                    if (userInfoBeanBaseHttpResult.getCode() == 0) {
                        applyUserInfo(userInfoBeanBaseHttpResult.getData(), true);
                    } else {
                        ToastUtils.show(userInfoBeanBaseHttpResult.getMsg());
                    }
                });
        ((MineViewModel) viewModel).getCountry()
                .observe(getViewLifecycleOwner(), countryBean -> {
                    // A "zh" device language shows the country's name field; every other language
                    // shows its en field.
                    if ("zh".equalsIgnoreCase(DeviceTokenProvider.getLanguage(requireContext()))) {
                        llLocation.setContent(countryBean.getName());
                    } else {
                        llLocation.setContent(countryBean.getEn());
                    }
                });
        ((MineViewModel) viewModel).getApiResult()
                .observe(getViewLifecycleOwner(), isSuccess -> {
                    // Final logout step. A push alias query is started and its callback deletes
                    // any non-empty alias. The account is cleared and UrlConfig is reset.
                    // LoginActivity opens in a new, cleared task with isReLogin set, and the host
                    // activity finishes. The alias callback may run after the account is already
                    // cleared.
                    Intent loginInIntent;
                    // 删除推送别名
                    PushAliasManager.Companion.queryAlias(activity, (onCallbackResult) -> {
                        if (onCallbackResult != null && onCallbackResult.length() > 0) {
                            LogUtils.info("MineFragment", "deletePushAlias: " + onCallbackResult);
                            PushAliasManager.Companion.deleteAlias(onCallbackResult);
                        }
                        return null;
                    });
                    AccountManager.clearAccount();
                    UrlConfig.Companion.reset();

                    loginInIntent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every existing activity, so Back
                    // cannot return to the signed-in screens.
                    loginInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginInIntent.putExtra("isReLogin", "reLogin");
                    startActivity(loginInIntent);
                    activity.finish();
                });
    }

    @Override
    public void initData() {
        // Three independent loads; each posts its result back to the views on its own.
        loadLanguageList();
        fetchUserInfoIfLoggedIn();
        refreshCacheSize();
    }

    @Override
    public void onClick(View view) {
        // One Intent is shared by the branches that call setClass; the others build their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cl_person_info:
            case R.id.iv_avatar:
                intent.setClass(getContext(), PersonInfoActivity.class);
                intent.putExtra("nickname", tvNickName.getText()
                        .toString());
                // userInfo is still null if no user info has been applied, and the avatar extra is
                // then null.
                intent.putExtra("avatar", userInfo == null ? null : userInfo.getAvatar());
                startActivity(intent);
                break;
            case R.id.ll_device_share:
                intent.setClass(activity, DeviceListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_language: //语言列表
                // The list stays empty until loadLanguageList succeeds, so an early tap is
                // ignored.
                if (!languageList.isEmpty()) {
                    Intent intentLang = new Intent(activity, SelectLanguageActivity.class);
                    intentLang.putExtra("languageBeanList", languageList);
                    startActivity(intentLang);
                }
                break;
            case R.id.ll_message_setting:
                intent.setClass(activity, DeviceMessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help_and_feedback:
                intent.setClass(activity, HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_help_voice:
                intent.setClass(activity, VoiceHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                intent.setClass(activity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_developer_options:
                startActivity(new Intent(getActivity(), DeveloperOptionsActivity.class));
                break;
            case R.id.ll_account_setting:
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.ll_location:
                // The result returns to the countrySelectLauncher callback, not to
                // onActivityResult.
                countrySelectLauncher.launch(new Intent(
                        activity, CountrySelectActivity.class).putExtra("refresh", true)
                        .putExtra("currentCountry", AreaManager.getCurrentCountry())
                );
                break;
            case R.id.ll_logout:// 点击"退出登录"show dialog
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending io work so no callback touches the views after they are unbound. The
        // container is cleared rather than disposed, so it stays usable for a recreated view.
        disposables.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Codes are matched as plain numbers. 272 reloads both view models and the country, and
        // requests user info without the login check. 277 requests it only when signed in. 274
        // casts the event data to UserInfoBean, then applies and saves it.
        switch (messageEvent.getCode()) {
            case 272:
                ((MineViewModel) viewModel).refresh();
                pushViewModel.refresh();
                syncCountryCode();
                ((MineViewModel) viewModel).loadUserInfo();
                break;
            case 273:
                refreshLanguageItem();
                break;
            case 277:
                fetchUserInfoIfLoggedIn();
                break;
            case 274:
                applyUserInfo((UserInfoBean) messageEvent.getData(), true);
                break;
            default:
                break;
        }
    }

}
