/*
 * Shows selectable products, each row with the image from the product's popup data, its display
 * name and its remark. The adapter only binds views; it keeps no listeners or state.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.bean.ProductListContent;
import android.dreame.module.image.ImageLoader;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class ProductSelectAdapter extends BaseQuickAdapter<ProductListContent, BaseViewHolder> {
    public ProductSelectAdapter() {
        super(R.layout.item_product_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ProductListContent productCategoryDto) {
        ImageView iv = baseViewHolder.getView(R.id.iv_device_icon);
        // Unlike the device lists, this image is not rounded; the placeholder shows while it loads
        // or if it fails.
        ImageLoader.getInstance().loadImage(getContext(), productCategoryDto.getPopup().getImageUrl(),
                R.drawable.icon_robot_placeholder, iv);
        baseViewHolder.setText(R.id.tv_device_name, productCategoryDto.getDisplayName());
        baseViewHolder.setText(R.id.tv_device_des, productCategoryDto.getRemark());
    }
}
