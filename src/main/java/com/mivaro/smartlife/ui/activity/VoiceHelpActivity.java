/*
 * Shows a fixed list of voice assistants in a RecyclerView and opens VoiceHelpWebActivity for the
 * tapped one. Each row is built from two parallel arrays indexed by adapter position, so the title
 * string and the package handed to the next screen come from the same row.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.databinding.ItemVoiceHelpProductBinding;
import com.mivaro.smartlife.widget.CommonTitleView;

/**
 * Voice help: the voice assistants the devices work with; a row opens that assistant's help page
 * (VoiceHelpWebActivity, extras "title" and "package").
 */
public class VoiceHelpActivity extends BaseActivity {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    /** Name and app package of each assistant. */
    static final int[] NAMES = {R.string.voice_help_alexa, R.string.voice_help_google};
    /**
     * Must keep the same length and order as NAMES: getItemCount counts NAMES, and
     * onBindViewHolder reads PACKAGES at the same position, so a shorter PACKAGES would throw when
     * that row is bound.
     */
    static final String[] PACKAGES = {"com.amazon.dee.app", "com.google.android.apps.googleassistant"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_help;
    }

    @Override
    public void initView() {
        titleView.setTitle(R.string.voice_help);
        titleView.setOnButtonClickListener(new CommonTitleView.SimpleButtonClickListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The icon and arrow are the same for every row, so they are set once when the
                // holder is made, not on each bind.
                ItemVoiceHelpProductBinding binding = ItemVoiceHelpProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.device.setImageResource(R.drawable.ic_voice_assistant);
                binding.arrow.setImageResource(R.drawable.ic_voice_help_arrow);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The holder is an anonymous ViewHolder with no fields, so the binding is taken
                // again from its item view on each bind.
                ItemVoiceHelpProductBinding binding = ItemVoiceHelpProductBinding.bind(holder.itemView);
                binding.name.setText(NAMES[position]);
                // The lambda keeps the position it was bound with, which holds because this list
                // is fixed and rows never move. The title goes as a resolved string, not a
                // resource id, because the next screen reads it with getStringExtra.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(VoiceHelpActivity.this, VoiceHelpWebActivity.class)
                        .putExtra("title", getString(NAMES[position]))
                        .putExtra("package", PACKAGES[position])));
            }

            @Override
            public int getItemCount() {
                return NAMES.length;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
