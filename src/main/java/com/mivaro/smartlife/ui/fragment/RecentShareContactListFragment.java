/*
 * Shows the contacts passed in the fragment arguments in a three-column grid, with avatar and
 * name. initView builds the adapter, and initData reads the argument list into it, so initView
 * must run first. Tapping an item posts a MessageEvent with CONTACT_EVENT_CODE and the contact's
 * uid on EventBus. The HomeViewModel hook and the listener hook are both left empty.
 */
package com.mivaro.smartlife.ui.fragment;

import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.HomeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Description 最近分享列表
 */
public class RecentShareContactListFragment extends MVVMBaseFragment<HomeViewModel> {
    /**
     * Code of the event posted when a contact is tapped; the event's data is that contact's uid.
     */
    public static final int CONTACT_EVENT_CODE = 65537;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;

    private BaseQuickAdapter<ShareUserBean, BaseViewHolder> adapter;

    private ArrayList<ShareUserBean> contactList;

    /**
     * The list travels in the arguments Bundle under "contactList", the same key initData reads,
     * so it can be read back when the fragment is recreated.
     */
    public static RecentShareContactListFragment newInstance(ArrayList<ShareUserBean> list) {
        RecentShareContactListFragment fragment = new RecentShareContactListFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("contactList", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Three avatars per row.
        rvContact.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new BaseQuickAdapter<ShareUserBean, BaseViewHolder>(R.layout.item_recent_contact) {
            @Override
            protected void convert(@NotNull BaseViewHolder vh, ShareUserBean item) {
                CircleImageView civ = vh.getView(R.id.civ_avatar);
                TextView tv = vh.getView(R.id.tv_nickname);
                // The default avatar drawable is passed for contacts whose image is not loaded.
                ImageLoader.getInstance()
                        .loadImage(RecentShareContactListFragment.this.activity, item.getAvatar(), R.drawable.icon_avatar_default, civ);
                tv.setText(item.getName());
                // The listener is set again on every bind, so a recycled row always posts the uid
                // of the item it currently shows.
                ViewClickUtils.setOnClickListener(vh.getView(R.id.ll_item), 800L, v -> EventBus.getDefault()
                        .post(new MessageEvent<String>(CONTACT_EVENT_CODE, item.getUid())));
            }
        };
        rvContact.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_share_contact_list;
    }

    @Override
    protected void onViewModelReady() {

    }

    @Override
    public void initData() {
        // Reads the list that newInstance stored and hands it to the adapter built in initView.
        contactList = getArguments().getParcelableArrayList("contactList");
        adapter.setList(contactList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
