/*
 * Lets the user share a device, whose id comes from the did extra, with another user, chosen
 * either by typing a user id or by picking a recent contact. ShareDeviceViewModel does the
 * requests: loadShareUsers fills the contact list and loadUsers searches by id. Both paths end in
 * openUserDetail, which hands the chosen user and the device id to ShareUserDetailActivity. The
 * observers in initObserver turn the LiveData results into UI changes, and a successful operation
 * result reloads the contact list.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.KeyboardUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.SimpleTextWatcher;
import com.mivaro.smartlife.viewmodel.ShareDeviceViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

public class ShareDeviceActivity extends MVVMBaseActivity<ShareDeviceViewModel> {
    private static final String TAG = ShareDeviceActivity.class.getSimpleName();

    @BindView(R.id.titleView)
    CommonTitleView titleView;

    @BindView(R.id.prompt_id)
    PromptEditLayout promptId;

    @BindView(R.id.btn_share)
    TextView btnShare;

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;

    @BindView(R.id.ll_contact)
    LinearLayout llContact;


    private BaseQuickAdapter<ShareUserBean, BaseViewHolder> contactAdapter;
    /**
     * Page size passed to every contact-list load, both at start and after an operation succeeds.
     */
    private final int pageSize = 20;
    /**
     * Read in initData and forwarded unchanged to the detail screen. It is null if the did extra
     * is missing.
     */
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device;
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("did");
        viewModel.loadShareUsers(pageSize);
    }

    @Override
    public void initView() {
        rvContact.setLayoutManager(new LinearLayoutManager(context));
        contactAdapter = new BaseQuickAdapter<ShareUserBean, BaseViewHolder>(R.layout.item_recent_contact) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, ShareUserBean item) {
                CircleImageView ivAvatar = helper.getView(R.id.civ_avatar);
                // The divider is hidden on the last row only. For a list of 3, rows 0 and 1 show
                // it and row 2 does not.
                helper.setText(R.id.tv_user_id, item.getUid()).setText(R.id.tv_nickname, item.getName()).setVisible(R.id.view_divider, helper.getLayoutPosition() != getData().size() - 1);
                ImageLoader.getInstance().loadImage(ShareDeviceActivity.this.context, item.getAvatar(), R.drawable.icon_avatar_default, ivAvatar);
            }
        };
        // A tap on a contact opens the same detail screen as a successful search.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> openUserDetail(contactAdapter.getItem(position)));
        rvContact.setAdapter(contactAdapter);
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        ViewClickUtils.setOnClickListener(btnShare, 800L, this);
        // Gaining focus clears any error left from an earlier empty search.
        promptId.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                promptId.clearError();
            }
        });
        promptId.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only the background follows the text. The share button still calls searchUser,
                // which rejects empty input itself.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    btnShare.setBackgroundResource(R.drawable.btn_gray_disable_bg);
                } else {
                    btnShare.setBackgroundResource(R.drawable.btn_black_bg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_share) {
            searchUser();
        }
    }

    @Override
    protected void initObserver() {
        viewModel.getUserList().observe(this, listBaseHttpResult -> {
            if (listBaseHttpResult.isSuccess()) {
                // A successful search that returns a null or empty list counts as user not found;
                // otherwise only the first match is used.
                if (listBaseHttpResult.getData() == null || listBaseHttpResult.getData().isEmpty()) {
                    ToastUtils.show(getString(R.string.user_not_exist));
                } else {
                    UserInfoBean userInfoBean = listBaseHttpResult.getData().get(0);
                    // Copies name, avatar and uid into a ShareUserBean, the type that
                    // openUserDetail and the detail screen take.
                    ShareUserBean shareUserBean = new ShareUserBean();
                    shareUserBean.setName(userInfoBean.getName());
                    shareUserBean.setAvatar(userInfoBean.getAvatar());
                    shareUserBean.setUid(userInfoBean.getUid());
                    openUserDetail(shareUserBean);
                }
            } else {
                ToastUtils.show(listBaseHttpResult.getMsg());
            }
        });
        viewModel.getOperationResult().observe(this, result -> {
            if (result.isSuccess()) {
                // Each successful operation triggers a fresh loadShareUsers call with the same
                // page size.
                viewModel.loadShareUsers(pageSize);
            }
        });
        viewModel.getShareUserList().observe(this, result -> {
            // Failed or null results leave the list and its visibility unchanged, and an empty
            // list hides the whole contact section.
            if (result.isSuccess() && result.getData() != null) {
                if (result.getData().isEmpty()) {
                    llContact.setVisibility(View.GONE);
                } else {
                    llContact.setVisibility(View.VISIBLE);
                    contactAdapter.setList(result.getData());
                }
            }
        });
    }

    private void openUserDetail(ShareUserBean item) {
        Intent intent = new Intent(ShareDeviceActivity.this, ShareUserDetailActivity.class);
        // The detail screen reads these two extras under the same keys, shareUser and did.
        intent.putExtra("shareUser", item);
        intent.putExtra("did", deviceId);
        startActivity(intent);
    }

    private void searchUser() {
        // Resets the error, the keyboard and the focus first, so only the outcome of this check
        // stays visible.
        promptId.clearError();
        KeyboardUtils.hideSoftInput(this, promptId.getEditText());
        promptId.clearFocus();
        String userId = promptId.getText().toString();
        // An empty id sets an empty error and sends no request.
        if (TextUtils.isEmpty(userId)) {
            promptId.setError("");
            return;
        }
        viewModel.loadUsers(userId);
    }
}
