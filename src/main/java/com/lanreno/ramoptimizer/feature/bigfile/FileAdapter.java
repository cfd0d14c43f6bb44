/*
 * Shows a list of scanned files as checkable rows and keeps each item's selected flag in the
 * FileItem objects themselves, so selection survives row recycling. Selection changes come from
 * three places: a row tap, which flips the checkbox through CheckBoxToggleListener; the checkbox's
 * ItemCheckListener, which writes the flag and reports to the SelectionCallback; and
 * setAllSelected. Callers read the outcome through isAllSelected, getItems or
 * getSelectedUploadItems. Thumbnails are loaded per file subtype with Glide, while APK rows show
 * their own icon and an install status.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.bigfile.model.ApkFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.AudioFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;
import com.lanreno.ramoptimizer.feature.bigfile.model.ImageFile;
import com.lanreno.ramoptimizer.feature.bigfile.model.VideoFile;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SizeFormatter;
import unnamed.StringBuilders;

public class FileAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by ItemCheckListener; may be null, in which case selection changes are not
     * reported.
     */
    SelectionCallback listener;
    /**
     * Shared with the caller, not copied; setItems swaps it and rebinds every row.
     */
    private List<FileItem> items;

    public FileAdapter(List<FileItem> list) {
        this.items = list;
    }

    /**
     * Stops at the first selected item and returns false for a null list or one with nothing
     * selected. ItemCheckListener uses it after an uncheck to learn whether any selection remains.
     */
    static boolean hasSelection(FileAdapter fileAdapter) {
        List<FileItem> list = fileAdapter.items;
        boolean found = false;
        if (list != null) {
            Iterator<FileItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().isSelected()) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public List<FileItem> getItems() {
        return this.items;
    }

    /**
     * Builds one upload item per selected file, in list order, from its title and path, passing
     * the caller's source through unchanged. With nothing selected the result is empty.
     */
    public List<CloudTransferUploadItem> getSelectedUploadItems(int source) {
        ArrayList arrayList = new ArrayList();
        for (FileItem fileItem : this.items) {
            if (fileItem.isSelected()) {
                arrayList.add(CloudTransferUploadItem.create(fileItem.getTitle(), fileItem.getPath(), 1, source));
            }
        }
        return arrayList;
    }

    /**
     * An empty list returns false, because anySelected only turns true once a selected item is
     * seen. Any unselected item returns false at once.
     */
    public boolean isAllSelected() {
        boolean anySelected = false;
        for (FileItem fileItem : this.items) {
            if (fileItem.isSelected()) {
                anySelected = true;
            } else {
                return false;
            }
        }
        return anySelected;
    }

    public void setItems(List<FileItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setListener(SelectionCallback selectionCallback) {
        this.listener = selectionCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The listener is told the requested state before any flag changes, even when the list is
     * empty; then every row is rebound so the checkboxes match.
     */
    public void setAllSelected(boolean selected) {
        SelectionCallback selectionCallback = this.listener;
        if (selectionCallback != null) {
            selectionCallback.updateSelection(selected);
        }
        if (selected) {
            for (FileItem fileItem : this.items) {
                fileItem.setSelected(true);
            }
        } else {
            for (FileItem fileItem2 : this.items) {
                fileItem2.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        Context context = fileViewHolder.itemView.getContext();
        FileItem fileItem = this.items.get(position);
        fileViewHolder.titleView.setText(fileItem.getTitle());
        fileViewHolder.sizeView.setText(SizeFormatter.formatSize(context, fileItem.getSize()));
        // The old listener is removed first because a recycled holder still carries the
        // ItemCheckListener of the item it showed before; without this, setChecked would write the
        // new item's state into the old item and fire the selection callback.
        fileViewHolder.checkBox.setOnCheckedChangeListener(null);
        fileViewHolder.checkBox.setChecked(fileItem.isSelected());
        fileViewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, fileItem));
        // Only the last row shows the bottom divider.
        fileViewHolder.bottomDivider.setVisibility(position == this.items.size() - 1 ? View.VISIBLE : View.GONE);
        // A tap anywhere on the row flips the checkbox, which reaches ItemCheckListener the same
        // way a direct tap on the box does.
        fileViewHolder.itemContainer.setOnClickListener(new CheckBoxToggleListener(this, fileViewHolder));
        // Thumbnails are chosen by subtype, each requested at 100 by 100 with its own placeholder:
        // videos through a MediaStore content URI built from the video id, images and other files
        // from their path, and audio from a file URI of the album path.
        if (fileItem instanceof VideoFile) {
            Glide.with(context).asBitmap().load(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((VideoFile) fileItem).getVideoId())).override(100, 100).placeholder(R.drawable.e3).into(fileViewHolder.iconView);
        } else if (fileItem instanceof ImageFile) {
            Glide.with(context).load(fileItem.getPath()).override(100, 100).placeholder(R.drawable.e2).into(fileViewHolder.iconView);
        } else if (fileItem instanceof AudioFile) {
            Glide.with(context).asBitmap().load(Uri.parse("file://" + ((AudioFile) fileItem).getAlbumPath())).override(100, 100).placeholder(R.drawable.e0).into(fileViewHolder.iconView);
        } else if (fileItem instanceof ApkFile) {
            // APK rows skip Glide and set the icon drawable directly, then show an installed or
            // not-installed label, each in its own colour.
            ApkFile apkFile = (ApkFile) fileItem;
            fileViewHolder.iconView.setImageDrawable(apkFile.getIcon());
            if (apkFile.isInstall()) {
                fileViewHolder.installStatusView.setText(context.getString(R.string.tv_install));
                fileViewHolder.installStatusView.setTextColor(ContextCompat.getColor(context, R.color.ai));
                return;
            }
            fileViewHolder.installStatusView.setText(context.getString(R.string.tv_not_install));
            fileViewHolder.installStatusView.setTextColor(ContextCompat.getColor(context, R.color.c9));
        } else {
            Glide.with(context).load(fileItem.getPath()).override(100, 100).placeholder(R.drawable.e1).into(fileViewHolder.iconView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(StringBuilders.inflate(viewGroup, R.layout.e4, viewGroup, false));
    }

    /**
     * Looks up its views by id once, when created, so binding only updates them.
     */
    class FileViewHolder extends RecyclerView.ViewHolder {
        final View bottomDivider;
        final AppCompatCheckBox checkBox;
        final ImageView iconView;
        final RelativeLayout itemContainer;
        final TextView installStatusView;
        final TextView sizeView;
        final TextView titleView;

        FileViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.sizeView = (TextView) view.findViewById(R.id.size);
            this.installStatusView = (TextView) view.findViewById(R.id.tv_install);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_check);
            this.bottomDivider = view.findViewById(R.id.view_bottom);
            this.itemContainer = (RelativeLayout) view.findViewById(R.id.view_item);
        }
    }
}
