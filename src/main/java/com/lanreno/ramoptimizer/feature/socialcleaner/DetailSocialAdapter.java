/*
 * Shows cached media items in a RecyclerView, each with a thumbnail, its formatted size and a
 * selection checkbox. The adapter keeps the caller's list by reference. It binds the CacheApp at
 * each position through DetailSocialViewHolder, whose fields ButterKnife fills when the holder is
 * created.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;
import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.SizeFormatter;

public class DetailSocialAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied: the owning activity changes selection on these same objects
     * and then calls notifyDataSetChanged.
     */
    private List<CacheApp> cacheApps;
    SelectionListener listener;

    public DetailSocialAdapter(Context context, List<CacheApp> cacheApps) {
        this.context = context;
        this.cacheApps = cacheApps;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.k9, parent, false);
        return new DetailSocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailSocialViewHolder viewHolder = (DetailSocialViewHolder) holder;
        CacheApp cacheApp = cacheApps.get(position);
        viewHolder.bind(cacheApp);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return cacheApps == null ? 0 : cacheApps.size();
    }

    public interface SelectionListener {

    }

    @SuppressLint("NonConstantResourceId")
    class DetailSocialViewHolder extends RecyclerView.ViewHolder {
        final DetailSocialAdapter adapter = DetailSocialAdapter.this;

        @BindView(R.id.iv_media)
        AppCompatImageView ivMedia;

        @BindView(R.id.iv_checkbox)
        AppCompatImageView ivCheckbox;

        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;

        @BindView(R.id.tv_size)
        TextView tvSize;

        public DetailSocialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CacheApp cacheApp) {
            // A null item returns early, so a recycled holder keeps whatever it showed before.
            if (cacheApp == null) {
                return;
            }
            // Glide loads the cache file resized to 200 by 200 pixels rather than full size before
            // placing it in ivMedia.
            Glide.with(context).load(cacheApp.getCachePath())
                    .override(200, 200).into(ivMedia);

            // The video badge is hidden for every item this adapter binds.
            ivVideo.setVisibility(View.GONE);

            tvSize.setText(SizeFormatter.formatSize(context, cacheApp.getSizeCache()));

            // The checkbox mirrors the model's flag, and each bind replaces the old click listener
            // with a new one tied to this holder.
            ivCheckbox.setSelected(cacheApp.isSelected());
            ivCheckbox.setOnClickListener(new CheckboxClickListener(this));
        }
    }
}
