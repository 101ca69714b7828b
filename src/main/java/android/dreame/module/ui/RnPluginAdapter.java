/*
 * Shows plugin entries as rows with the package, the model and a checkbox, and reports row clicks
 * and long presses to a listener. The list is the caller's own object, so the caller edits it
 * directly and then notifies the adapter. Each checkbox toggle sets the entry's checked flag and
 * saves the entire list as JSON under "plugin_list", the key the developer screen reads when it
 * launches debugging.
 */
package android.dreame.module.ui;

import android.content.Context;
import android.dreame.module.R;
import android.dreame.module.bean.RnPluginItemBean;
import android.dreame.module.util.SpUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

public class RnPluginAdapter extends RecyclerView.Adapter<RnPluginAdapter.ViewHolder> {

    private Context context;
    /**
     * Same instance as the owner's list; entries added or removed there show up after a notify
     * call.
     */
    List<RnPluginItemBean> items;

    public RnPluginAdapter(Context context, List<RnPluginItemBean> list) {
        this.context = context;
        this.items = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rn_plugin, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item and position captured by the listeners below stay as they were at this bind
        // until the row is bound again.
        RnPluginItemBean item = items.get(position);
        holder.packageView.setText(item.getPackageName());
        holder.modelView.setText(item.getModel());
        holder.enableCheckBox.setOnCheckedChangeListener(null);
        holder.enableCheckBox.setChecked(item.isChecked());
        // The old listener is cleared before setChecked and replaced after it, so the recycled
        // holder's old listener cannot react to the rebind.
        holder.enableCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChecked(isChecked);
            // The whole list is written on every toggle, so a later read of "plugin_list" sees the
            // current ticks.
            SpUtils.put(context, "plugin_list", new Gson().toJson(items));
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(item, position);
            }
            // Consume the long press so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null until set; while it is null, clicks and long presses do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RnPluginItemBean item, int position);

        void onItemLongClick(RnPluginItemBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView packageView, modelView;
        CheckBox enableCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageView = itemView.findViewById(R.id.tv_package);
            modelView = itemView.findViewById(R.id.tv_model);
            enableCheckBox = itemView.findViewById(R.id.cb_enable);
        }
    }

}
