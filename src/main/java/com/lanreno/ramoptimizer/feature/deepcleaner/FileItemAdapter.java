/*
 * Shows up to three file entries, each with a placeholder icon chosen from the file type, its
 * title and its formatted size, and reports row taps to an optional listener. Each bind chooses
 * the placeholder in three steps (document check, then image extensions, then video extensions),
 * so a later match replaces an earlier one. Glide then loads the file path over that placeholder.
 * Taps go through ThrottledClickListener.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import unnamed.SizeFormatter;
import unnamed.StorageUtils;
import unnamed.StringBuilders;

public class FileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FileItem> files;

    /**
     * Null until setListener is called; taps on rows are dropped while it is null.
     */
    private OnFileClickListener listener;

    public FileItemAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    /**
     * Can be set or replaced at any time, because each row reads the field when it is tapped, so
     * rows bound earlier also reach the new listener.
     */
    public void setListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // At most three rows: five files show rows 0 to 2, and an empty list shows none.
        return Math.min(files.size(), 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem fileItem = files.get(position);
        FileViewHolder viewHolder = (FileViewHolder) holder;

        // Starting icon: document paths get e1, and every other path gets e0.
        int defaultIcon = StorageUtils.isDocumentFile(fileItem.getPath()) ?
                R.drawable.e1 : R.drawable.e0;

        // Only the last path segment is tested, lowercased first, so photo.JPG matches and a dot
        // in a folder name is ignored.
        String imageCheckName = new File(fileItem.getPath()).getName().toLowerCase();
        int icon = (imageCheckName.endsWith(".jpg") || imageCheckName.endsWith(".jpeg") || imageCheckName.endsWith(".png") || imageCheckName.endsWith(".gif")) ? R.drawable.e2 : defaultIcon;

        String videoCheckName = new File(fileItem.getPath()).getName().toLowerCase();
        // Video extensions are tested last, so their icon wins: clip.MOV lowercases to clip.mov,
        // matches, and gets e3 whatever the earlier steps chose.
        icon = (videoCheckName.endsWith(".mp4") || videoCheckName.endsWith(".mpeg") || videoCheckName.endsWith(".avi") || videoCheckName.endsWith(".mpg") || videoCheckName.endsWith(".mpeg4") || videoCheckName.endsWith(".flv") || videoCheckName.endsWith(".wmv") || videoCheckName.endsWith(".mov")) ? R.drawable.e3 : icon;

        Glide.with(context).load(fileItem.getPath()).placeholder(icon).into(viewHolder.icon);
        viewHolder.title.setText(fileItem.getTitle());
        viewHolder.size.setText(SizeFormatter.formatSize(context, fileItem.getSize()));

        // The listener captures this bind's fileItem, so a tap reports the item the row currently
        // shows.
        viewHolder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemClick(fileItem);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.c1, parent, false);
        return new FileViewHolder(view);
    }

    public interface OnFileClickListener {
        void onItemClick(FileItem item);
    }

    /**
     * Uses the same view IDs as AppAdapter's rows, because both adapters inflate the same layout.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final TextView size;

        public FileViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon_app);
            title = view.findViewById(R.id.tv_app_name);
            size = view.findViewById(R.id.tv_data_app);
        }
    }
}
