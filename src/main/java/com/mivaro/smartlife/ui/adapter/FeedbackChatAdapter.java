/*
 * Binds feedback chat entries to a message layout chosen by each entry's item type. convert first
 * fills the message body, either as text or as a rounded image loaded from the same content
 * string. It then sets the avatar: incoming messages get a fixed default icon, and outgoing ones
 * get the signed-in user's avatar. Taps on the image view are registered as child clicks so the
 * list's listener can react to them.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.manager.AccountManager;
import android.dreame.module.bean.FeedbackChatBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.entry.FeedbackChatEntry;

import org.jetbrains.annotations.NotNull;

public class FeedbackChatAdapter extends BaseMultiItemQuickAdapter<FeedbackChatEntry, BaseViewHolder> {

    public FeedbackChatAdapter() {
        // These type numbers must match what FeedbackChatEntry.getItemType returns; a type with no
        // registered layout has nothing to inflate.
        this.addItemType(1, R.layout.iem_feedback_chat_text_left);
        this.addItemType(2, R.layout.iem_feedback_chat_image_left);
        this.addItemType(10, R.layout.iem_feedback_chat_text_right);
        this.addItemType(20, R.layout.iem_feedback_chat_image_right);
        this.addChildClickViewIds(R.id.iv_content);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FeedbackChatEntry item) {
        // Fetched before the switch, so every registered layout must contain iv_avatar.
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        FeedbackChatBean chatBean = item.getChatBean();

        // 1/2 为左侧文字/图片，10/20 为右侧文字/图片
        switch (item.getItemType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_content, chatBean.getContent());
                break;
            case 2:
                ImageView ivImage = baseViewHolder.getView(R.id.iv_content);
                // For image types the content string is the image source; the 8 dp corner radius
                // is converted to pixels, and the placeholder shows while the image loads.
                ImageLoader.getInstance().loadRoundedImage(ivImage.getContext(), chatBean.getContent(), R.drawable.shape_palceholder_r8, DensityUtils.dp2px(ivImage.getContext(), 8f), ivImage);
                break;
            case 10:
                baseViewHolder.setText(R.id.tv_content, chatBean.getContent());
                break;
            case 20:
                ImageView ivImageRight = baseViewHolder.getView(R.id.iv_content);
                ImageLoader.getInstance().loadRoundedImage(ivImageRight.getContext(), chatBean.getContent(), R.drawable.shape_palceholder_r8, DensityUtils.dp2px(ivImageRight.getContext(), 8f), ivImageRight);
                break;
        }
        // Item types other than the four registered ones fall through both the switch and this
        // branch, leaving the avatar view untouched.
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            ImageLoader.getInstance().loadResource(ivAvatar.getContext(), R.drawable.icon_avatar_default, ivAvatar);
        } else if (item.getItemType() == 20 || item.getItemType() == 10) {
            UserInfoBean userInfoBean = AccountManager.getUserInfo();
            // If no user info is available, the empty default is passed to the loader together
            // with the default avatar drawable.
            String avatar = "";
            if (userInfoBean != null) {
                avatar = userInfoBean.getAvatar();
            }
            ImageLoader.getInstance().loadImage(ivAvatar.getContext(), avatar, R.drawable.icon_avatar_default, ivAvatar);
        }

    }
}
