/*
 * Shows a vertical list of Function cards on the result screen. The constructor sets the
 * RecyclerView's layout manager and attaches itself, and takes the hosting activity as the
 * ActionListener when it implements that interface. Regular cards get their icon, texts and button
 * style from the Function, and a button tap plays a short bounce before the listener is called.
 * ADS cards are filled by the ViewHolder from their CiItem and open the linked app or its store
 * page on any tap; a card without a CiItem is hidden.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.result.model.CiItem;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.AppUtils;

import java.util.List;

import unnamed.FunctionProvider;

public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Backing list kept by reference from the caller; null counts as an empty list.
     */
    private final List<Function> functions;
    private final LayoutInflater inflater;
    /**
     * Set from the activity when it implements ActionListener, or later by setListener; while
     * null, action taps do nothing.
     */
    private ActionListener listener;


    public FunctionAdapter(List<Function> functions, Activity activity, RecyclerView rcv) {
        this.functions = functions;
        inflater = LayoutInflater.from(activity);
        if (activity instanceof ActionListener) {
            listener = (ActionListener) activity;
        }
        // With a null view the adapter is built but not attached anywhere.
        if (rcv != null) {
            rcv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rcv.setHasFixedSize(false);
            rcv.setNestedScrollingEnabled(false);

            rcv.setAdapter(this);
        }
    }

    /**
     * Disables the button for the 333 ms bounce (scale 1 to 1.1 and back on both axes), then calls
     * the listener and re-enables the button in onStop, so taps during the animation are ignored.
     */
    public void onActionClicked(ViewHolder holder, Function f, View view) {
        if (listener == null) return;
        holder.btnActionEnd.setClickable(false);
        com.github.florent37.viewanimator.AnimationBuilder builder = com.github.florent37.viewanimator.ViewAnimator.animate(view);
        builder.property("scaleY", 1.f, 1.1f, 1.f);
        builder.property("scaleX", 1.f, 1.1f, 1.f);
        builder.duration(333L);
        builder.onStop(() -> {
            listener.onActionClick(f);
            holder.btnActionEnd.setClickable(true);
        });
        builder.start();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (functions == null || functions.isEmpty()) return 0;
        return functions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        final Function function = functions.get(position);
        // Reset on every bind because bindFunction hides the card when an ADS item has no CiItem,
        // and a recycled holder would otherwise stay hidden.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        if (function.getResultType() != ResultType.ADS) {
            Function f = functions.get(position);
            viewHolder.imvAd.setVisibility(View.GONE);
            viewHolder.ivIcon.setImageResource(f.getIcon());
            viewHolder.tvTitle.setText(f.getTitle());
            viewHolder.tvContent.setText(f.getContent());
            viewHolder.btnActionEnd.setText(f.getActionName());
            viewHolder.btnActionEnd.setTextAppearance(viewHolder.itemView.getContext(), f.getActionStyle());

            viewHolder.btnActionEnd.setOnClickListener(v -> onActionClicked(viewHolder, function, v));
            // Holders are recycled, so listeners left on the icon and texts by an earlier ADS
            // binding are cleared here; only the button reacts.
            viewHolder.ivIcon.setOnClickListener(null);
            viewHolder.tvTitle.setOnClickListener(null);
            viewHolder.tvContent.setOnClickListener(null);
        } else {
            viewHolder.bindFunction(function);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View inflate = inflater.inflate(R.layout.dt, parent, false);
        return new ViewHolder(inflate);
    }

    public interface ActionListener {
        void onActionClick(Function f);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.imv_ad)
        AppCompatTextView imvAd;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.btn_action_end)
        AppCompatTextView btnActionEnd;



        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



        /**
         * Sets the button text and color and gives the button, icon, title and content each a
         * listener that opens the app or store for itemId. colorRes holds an already resolved
         * color value, not a resource id.
         */
        private void styleActionButton(String actionTitle, String itemId, int colorRes) {
            btnActionEnd.setText(actionTitle);
            btnActionEnd.setTextColor(colorRes);

            View[] clickableViews = {btnActionEnd, ivIcon, tvTitle, tvContent};
            for (View view : clickableViews) {
                view.setOnClickListener(new ItemClickListener(this, itemId));
            }
        }

        public void bindFunction(Function function) {
            CiItem ciItem = function.getCiItem();
            imvAd.setVisibility(View.VISIBLE);
            if (ciItem != null) {
                tvTitle.setText(ciItem.getName());
                tvContent.setText(ciItem.getDesc());
                // The icon depends on whether the linked app is installed, checked through
                // AppUtils with the CiItem id.
                int resourceId = FunctionProvider.getIconResource(ciItem.getId(), AppUtils.isAppInstalled(ciItem.getId(), itemView.getContext()));
                ivIcon.setImageResource(resourceId);

                // Installed apps get the open label, others the install label; both wire the same
                // open-or-store click target.
                if (AppUtils.isAppInstalled(ciItem.getId(), itemView.getContext())) {
                    Context context = itemView.getContext();
                    int color;
                    try {
                        color = ContextCompat.getColor(context, R.color.c0);
                    } catch (Exception e) {
                        color = ContextCompat.getColor(context, R.color.an);
                    }
                    styleActionButton(itemView.getContext().getString(R.string.open_app), ciItem.getId(),
                        color);
                } else {
                    Context context = itemView.getContext();
                    int color;
                    try {
                        color = ContextCompat.getColor(context, R.color.fj);
                    } catch (Exception e) {
                        color = ContextCompat.getColor(context, R.color.an);
                    }
                    styleActionButton(itemView.getContext().getString(R.string.install_app), ciItem.getId(),
                        color);
                }
                // Applied after the color, so any text color defined in the Function's action
                // style replaces the one just set.
                btnActionEnd.setTextAppearance(itemView.getContext(), function.getActionStyle());
            } else {
                // Without a CiItem there is nothing to show, so the card is hidden;
                // onBindViewHolder makes it visible again on the next bind.
                this.itemView.setVisibility(View.GONE);
            }
        }
    }
}
