/*
 * Feeds a sticky-header grid of media thumbnails grouped into sections. groups holds each
 * section's files and headers holds the matching titles, paired by index. Header binds show a
 * title and a tick-all state. Item binds load a thumbnail through Glide, show the file's size and
 * selection, and attach click listeners keyed by section and position. getSelectedFiles walks
 * every group to collect the files whose flag is set.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.feature.media.model.HeaderMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeFormatter;

public class MediaAdapter extends StickyHeaderGridAdapter {

    Context context;
    /**
     * The outer index is the section and the inner index is the position within it. The lists are
     * held by reference, so the caller's later changes show up here.
     */
    private List<List<FileMedia>> groups;
    /**
     * Must have at least as many entries as groups, since header binding reads
     * headers.get(section) for every section.
     */
    private List<HeaderMedia> headers;
    int spanCount;

    /**
     * When true, every item's video badge is GONE; when false, it is VISIBLE.
     */
    boolean hideVideoIcon;

    MediaAdapter.SelectionListener listener;

    public interface SelectionListener {

    }

    private List<FileMedia> selectedFiles = new ArrayList<>();

    public MediaAdapter(Context context, List<List<FileMedia>> groups, List<HeaderMedia> headers, int spanCount, boolean hideVideoIcon) {
        this.context = context;
        this.groups = groups;
        this.headers = headers;
        this.spanCount = spanCount;
        this.hideVideoIcon = hideVideoIcon;
    }

    @Override
    public int getSectionCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // A null groups gives zero; otherwise section must be a valid index, or get throws.
        return groups == null ? 0 : groups.get(section).size();
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderGridAdapter.HeaderViewHolder viewHolder, int section) {
        MediaAdapter.MediaHeaderViewHolder holder = (MediaAdapter.MediaHeaderViewHolder) viewHolder;
        HeaderMedia headerMedia = headers.get(section);
        if (headerMedia != null) {
            holder.tvSelect.setText(headerMedia.getTitle());
            holder.cvTickAll.setSelected(headerMedia.isSelected());
            holder.cvTickAll.setOnClickListener(new HeaderTickAllClickListener(holder, section));
        }
    }

    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder viewHolder, int section, int position) {
        MediaAdapter.MediaItemViewHolder holder = (MediaAdapter.MediaItemViewHolder) viewHolder;
        FileMedia file = groups.get(section).get(position);
        // A null entry gets nothing set on its holder.
        if (file != null) {
            RequestManager rq = Glide.with(context);
            // decode both bitmaps and GIFs as RGB_565
            RequestOptions options = new RequestOptions();
            DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
            // Setting defaults on the RequestManager makes its loads decode bitmaps and GIF frames
            // as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
            rq.applyDefaultRequestOptions(options.set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat));
            // override(200, 200) sizes the decode for a 200×200 target, so a 4000×3000 photo is
            // downsampled instead of loaded at full size.
            rq.load(file.getUrlFile()).override(200, 200).into(holder.ivMedia);
            holder.tvSize.setText(SizeFormatter.formatSize(context, file.getSizeFile()).toUpperCase());
            holder.ivCheckBox.setSelected(file.isSelected());
            holder.ivVideo.setVisibility(hideVideoIcon ? View.GONE : View.VISIBLE);
            // Listeners are recreated on each bind, because a recycled holder may now show a
            // different section and position.
            holder.ivCheckBox.setOnClickListener(new ItemCheckClickListener(holder, section, position));
            holder.clContainer.setOnClickListener(new OpenFileClickListener(holder, file));
            holder.clContainer.setOnLongClickListener(new MediaLongClickListener(holder, file));
        }
    }

    @Override
    public StickyHeaderGridAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Header rows inflate from layout k8 and item rows from k9. Both use attachToRoot false,
        // because the list attaches them itself.
        View view = inflater.inflate(R.layout.k8, parent, false);
        return new MediaAdapter.MediaHeaderViewHolder(view);
    }

    @Override
    public StickyHeaderGridAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.k9, parent, false);
        return new MediaAdapter.MediaItemViewHolder(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public List<FileMedia> getSelectedFiles() {
        // Rebuilt from scratch on each call. It walks groups in section then position order and
        // keeps files whose isSelected is true, so groups [[a*, b], [c*]] give [a, c].
        selectedFiles = new ArrayList<>();
        for (List<FileMedia> group : groups) {
            for (FileMedia file : group) {
                if (file.isSelected()) {
                    selectedFiles.add(file);
                }
            }
        }
        return selectedFiles;
    }

    public void setListener(MediaAdapter.SelectionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    public class MediaHeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        final MediaAdapter adapter = MediaAdapter.this;

        @BindView(R.id.section_text)
        TextView tvSelect;

        @BindView(R.id.cb_tick_all)
        AppCompatImageView cvTickAll;

        public MediaHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class MediaItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        final MediaAdapter adapter = MediaAdapter.this;

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;

        @BindView(R.id.iv_checkbox)
        AppCompatImageView ivCheckBox;

        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;

        @BindView(R.id.tv_size)
        TextView tvSize;

        @BindView(R.id.iv_media)
        AppCompatImageView ivMedia;

        @BindView(R.id.view_bottom)
        View viewBottom;

        public MediaItemViewHolder(View itemView) {
            super(itemView);
            // Fills clContainer, ivCheckBox, ivVideo, tvSize, ivMedia and viewBottom from
            // itemView. A missing id throws here, at holder creation, rather than at bind time.
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

}
