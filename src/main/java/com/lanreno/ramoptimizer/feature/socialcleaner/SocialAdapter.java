/*
 * RecyclerView adapter showing one card per social app: a file-cache section listing cache paths,
 * an image-cache section with up to four Glide thumbnails, size labels and selection checkmarks.
 * The adapter keeps the caller's AppSocial list by reference, so mutations made elsewhere appear
 * after updateList or a notify call redraws the rows. onCreateViewHolder inflates the row and
 * Butter Knife binds its views into SocialViewHolder. On every bind, onBindData rebuilds all
 * visible state from the AppSocial and its CacheApp entries.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.AppSocial;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeFormatter;
import unnamed.StringBuilders;

public class SocialAdapter extends RecyclerView.Adapter {


    /**
     * Shared with the activity, not copied, so selection flags it changes are read here on the
     * next bind.
     */
    private List<AppSocial> appSocialList;
    private Context context;
    /**
     * Stored for the row holders; SocialActionListener declares no methods, so only the reference
     * is kept.
     */
    SocialActionListener listener;

    public SocialAdapter(Context context, List<AppSocial> appSocialList) {
        this.context = context;
        this.appSocialList = appSocialList;
    }

    /**
     * Replaces the list reference and redraws every row, even when the same list object is passed
     * back after in-place edits.
     */
    public void updateList(List<AppSocial> appSocialList) {
        this.appSocialList = appSocialList;
        notifyDataSetChanged();
    }

    public void setListener(SocialActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return appSocialList == null ? 0 : appSocialList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SocialViewHolder vh = (SocialViewHolder) holder;
        // Every row is assumed to be a SocialViewHolder because onCreateViewHolder creates no
        // other type.
        AppSocial appSocial = appSocialList.get(position);
        vh.onBindData(appSocial);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView
        // requires.
        final View inflater = LayoutInflater.from(context).inflate(R.layout.k6, parent, false);
        return new SocialViewHolder(inflater);
    }


    @SuppressLint("NonConstantResourceId")
    class SocialViewHolder extends RecyclerView.ViewHolder {
        /**
         * Explicit reference to the enclosing adapter, kept as a field so code holding only the
         * holder can reach the adapter.
         */
        final SocialAdapter adapter = SocialAdapter.this;
        @BindView(R.id.iv_app)
        ImageView ivApp;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.cl_container_cache_file)
        ConstraintLayout clContainerCacheFile;
        @BindView(R.id.cl_container_cache_image)
        ConstraintLayout clContainerCacheImage;
        @BindView(R.id.iv_all_selected)
        AppCompatImageView ivAllSelected;
        @BindView(R.id.tv_total_size_cache)
        TextView tvTotalSizeCache;
        @BindView(R.id.iv_cache_selected)
        AppCompatImageView ivCacheSelected;

        @BindView(R.id.iv_expand_images)
        AppCompatImageView ivExpandImage;
        @BindView(R.id.tv_total_size_image)
        TextView tvTotalSizeImage;
        @BindView(R.id.iv_file_selected)
        AppCompatImageView ivFileSelected;

        @BindView(R.id.iv_one)
        AppCompatImageView ivOne;
        @BindView(R.id.iv_two)
        AppCompatImageView ivTwo;
        @BindView(R.id.tv_cache_image)
        TextView tvCacheImage;
        @BindView(R.id.iv_three)
        AppCompatImageView ivThree;
        @BindView(R.id.iv_four)
        AppCompatImageView ivFour;
        @BindView(R.id.tv_count_image)
        TextView tvCountImage;
        @BindView(R.id.iv_overlay_check)
        ImageView ivOverlayCheck;
        @BindView(R.id.iv_overlay_image_check)
        ImageView ivOverlayImageCheck;
        @BindView(R.id.tv_content_image)
        TextView tvContentImage;
        @BindView(R.id.tv_list_file_cache)
        TextView tvListFileCache;
        @BindView(R.id.ll_container_image)
        LinearLayout llContainerImage;
        @BindView(R.id.cv_one)
        CardView cvOne;
        @BindView(R.id.cv_two)
        CardView cvTwo;
        @BindView(R.id.cv_three)
        CardView cvThree;
        @BindView(R.id.cv_four)
        CardView cvFour;
        @BindView(R.id.view_background)
        View viewBackground;

        /**
         * Rebuilt on each bind so that index i pairs the i-th thumbnail with its card.
         */
        AppCompatImageView[] cacheImageViews;
        CardView[] cacheCardViews;

        public SocialViewHolder(View itemView) {
            super(itemView);
            // Binding right after super gives every @BindView field a value before any bind call
            // uses them.
            ButterKnife.bind(this, itemView);
        }

        public void onBindData(AppSocial appSocial) {
            // A null item leaves the row's views as they were from the previous bind.
            if (appSocial == null) {
                return;
            }

            List<CacheApp> appCacheList = appSocial.getCacheAppList();
            StringBuilder listCacheFile   = new StringBuilder();
            List<String> listCacheImagePath= new ArrayList<>();
            List<String> listCacheFilePath= new ArrayList<>();
            int countItemSelected =0 ;
            // Type 0 entries are treated as file caches, listed as text one path per line; type 1
            // entries are image caches, and only their selected ones are counted.
            for (CacheApp cache : appCacheList) {
                if (cache.getTypeCache() == 0) {
                    listCacheFile.append(cache.getCachePath()).append("\n");
                    listCacheFilePath.add(cache.getCachePath());
                }
                if (cache.getTypeCache() == 1) {
                    listCacheImagePath.add(cache.getCachePath());

                    if(cache.isSelected())
                        countItemSelected++;
                }
            }

            // The overlay is hidden when every image cache is selected; with no image caches, 0
            // equals 0 and it is hidden too.
            ivOverlayImageCheck.setVisibility(countItemSelected == listCacheImagePath.size() ? View.GONE :View.VISIBLE);
            ivFileSelected.setSelected(appSocial.isSelectAllImage());

            ivApp.setImageDrawable(appSocial.getDrawable());
            tvAppName.setText(appSocial.getAppName());

            clContainerCacheImage.setVisibility(listCacheImagePath.size()==0 ? View.GONE :View.VISIBLE);
            clContainerCacheFile.setVisibility(listCacheFilePath.size()==0 ? View.GONE :View.VISIBLE);

            // This overlay appears only while the file and image select-all flags disagree,
            // marking a partly selected app.
            ivOverlayCheck.setVisibility(appSocial.isSelectAllCache() == appSocial.isSelectAllImage() ? View.GONE :View.VISIBLE);

            tvTotalSizeCache.setText(SizeFormatter.formatSize(SocialAdapter.this.context,appSocial.getCacheFile()));

            // The image size is shown only while all images are selected; otherwise the label is
            // blanked instead of showing a stale size.
            if(ivFileSelected.isSelected())
                tvTotalSizeImage.setText(SizeFormatter.formatSize(SocialAdapter.this.context,appSocial.getCacheImage()));
            else
                tvTotalSizeImage.setText("");

            ivAllSelected.setSelected(appSocial.isSelectAll());
            ivCacheSelected.setSelected(appSocial.isSelectAllCache());

            cacheImageViews = new AppCompatImageView[]{ivOne, ivTwo, ivThree, ivFour};
            cacheCardViews = new CardView[]{cvOne, cvTwo, cvThree, cvFour};

            // The image count is passed into the string resource as its format argument.
            tvContentImage.setText(SocialAdapter.this.context.getString(R.string.social_count_cache_image, listCacheImagePath.size()));
            tvListFileCache.setText(listCacheFile.toString());
            // Shows how many images exceed the four previews, e.g. 7 paths give "+3"; with four or
            // fewer the value is meaningless but hidden by the next two lines.
            tvCountImage.setText(StringBuilders.newBuilder("+").append(listCacheImagePath.size() - 4).toString());

            // The dimmed background and the count appear together only beyond four images, over
            // the last preview.
            viewBackground.setVisibility(listCacheImagePath.size() > 4 ? View.VISIBLE : View.GONE);
            tvCountImage.setVisibility(listCacheImagePath.size() > 4 ? View.VISIBLE : View.GONE);

            // show up to four image previews
            for (int i = 0; i < 4; i++) {
                // Slots past the last path are hidden; e.g. with 2 paths, slots 0 and 1 show
                // images and slots 2 and 3 are hidden.
                if (i > listCacheImagePath.size() - 1) {
                    cacheImageViews[i].setVisibility(View.GONE);
                    cacheCardViews[i].setVisibility(View.GONE);
                    continue;
                }
                cacheImageViews[i].setVisibility(View.VISIBLE);
                cacheCardViews[i].setVisibility(View.VISIBLE);
                // Thumbnails are decoded at 100 by 100 pixels to keep the memory used per row
                // small.
                Glide.with(context).load(listCacheImagePath.get(i)).override(100, 100).into(cacheImageViews[i]);
            }

            // click listeners
            ivCacheSelected.setOnClickListener(new CacheSelectClickListener(this));
            // Listeners are created again on each bind so that they refer to this holder and to
            // the item just bound.
            ivAllSelected.setOnClickListener(new AllSelectClickListener(this));
            ivCacheSelected.setOnClickListener(new CacheItemClickListener(this));
            ivFileSelected.setOnClickListener(new FileItemClickListener(this));

            // Receives the image path list built for this bind, and the last preview gets the
            // whole AppSocial item.
            tvCacheImage.setOnClickListener(new ExpandImageClickListener(this,listCacheImagePath));
            ivFour.setOnClickListener(new ImagePreviewClickListener(this,appSocial));


        }



    }

    /**
     * Declares no methods, so implementing it only lets an object be passed to setListener.
     */
    public interface SocialActionListener {
    }


}
