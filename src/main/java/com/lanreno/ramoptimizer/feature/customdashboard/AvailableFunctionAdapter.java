/*
 * Binds the functions not yet on the dashboard to grid rows that show an icon, a title and a plus
 * badge. A tap anywhere on a row goes to DashBoardActivity.selectAvailable with the row's
 * position. The activity then moves the item and notifies this adapter. The badge drawable is
 * switched for all rows at once through setShowAdded.
 */
package com.lanreno.ramoptimizer.feature.customdashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.result.model.Function;

import java.util.List;

public class AvailableFunctionAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Function> functions;
    private OnItemPlusListener listener;
    private boolean showAdded;

    public AvailableFunctionAdapter(Context context, List<Function> functions) {
        this.context = context;
        // The list is kept by reference, so changes the activity makes to it show up only after
        // the activity calls a notify method.
        this.functions = functions;
        this.inflater = LayoutInflater.from(context);
    }

    public void setShowAdded(boolean showAdded) {
        this.showAdded = showAdded;
        // Rebinds every row because the badge depends on this single flag, not on the item.
        notifyDataSetChanged();
    }

    public void setItemPlusListener(OnItemPlusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AvailableHolder selectedHolder = (AvailableHolder) holder;
        if (functions != null) {
            Function permission = functions.get(position);
            selectedHolder.title.setText(permission.getTitle());
            selectedHolder.icon.setImageResource(permission.getIcon());
            // The listener is cast to DashBoardActivity because OnItemPlusListener declares no
            // methods, so the listener must be that activity. The captured position goes stale
            // after a removal until notifyItemRangeChanged rebinds the row.
            selectedHolder.container.setOnClickListener(view -> ((DashBoardActivity)listener).selectAvailable(position));
            selectedHolder.plusButton.setImageResource(showAdded ?  R.drawable.kn: R.drawable.jk);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.e6, parent, false);
        return new AvailableHolder(view);
    }

    public interface OnItemPlusListener {
    }

    public class AvailableHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        ConstraintLayout container;
        AppCompatImageView icon;
        AppCompatImageView plusButton;

        public AvailableHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.view_container);
            icon = itemView.findViewById(R.id.iv_icon);
            plusButton = itemView.findViewById(R.id.iv_plus);
        }
    }
}
