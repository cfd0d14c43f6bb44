/*
 * Binds the functions currently on the dashboard to grid rows with an icon, a title and a minus
 * badge that can be hidden. A tap anywhere on a row passes that Function and its position to
 * OnItemMinusListener. In DashBoardActivity, that listener moves the item to the available list
 * and notifies this adapter. The list is held by reference, so the activity's edits appear on the
 * next notify.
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

public class SelectedFunctionAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Function> functions;
    private OnItemMinusListener minusListener;
    private boolean showMinus;

    public SelectedFunctionAdapter(Context context, List<Function> functions, boolean showMinus) {
        this.context = context;
        this.showMinus = showMinus;
        this.functions = functions;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemMinusListener(OnItemMinusListener minusListener) {
        this.minusListener = minusListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (functions == null)
            return 0;

        return functions.size();
    }

    @Override
    public int getItemViewType(int position) {


        // Keeps the default single view type, so every row uses the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectedHolder selectedHolder = (SelectedHolder) holder;
        if (functions != null) {
            Function permission = functions.get(position);
            selectedHolder.title.setText(permission.getTitle());
            selectedHolder.icon.setImageResource(permission.getIcon());
            // minusListener must be set before any row is tapped. The position is captured at bind
            // time, so it stays current only because the activity rebinds the shifted rows after
            // each removal.
            selectedHolder.container.setOnClickListener(view -> minusListener.itemMinusClick(permission, position));
            // INVISIBLE rather than GONE keeps the badge's space, so rows look the same with or
            // without it.
            selectedHolder.minusButton.setVisibility(showMinus ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.e5, parent, false);
        return new SelectedHolder(view);
    }

    public interface OnItemMinusListener {
        void itemMinusClick(Function data, int position);
    }

    public class SelectedHolder extends RecyclerView.ViewHolder {
        AppCompatImageView icon;
        AppCompatTextView title;
        ConstraintLayout container;
        AppCompatImageView minusButton;

        public SelectedHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.view_container);
            minusButton = itemView.findViewById(R.id.iv_minus);
        }
    }
}
