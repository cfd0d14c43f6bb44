/*
 * Writes a row checkbox's state into its FileItem and tells the adapter's SelectionCallback
 * whether any item is selected.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.widget.CompoundButton;

import com.lanreno.ramoptimizer.feature.bigfile.model.FileItem;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileAdapter adapter;
    final FileItem item;

    ItemCheckListener(FileAdapter fileAdapter, FileItem fileItem) {
        this.adapter = fileAdapter;
        this.item = fileItem;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.item.setSelected(z);
        if (this.adapter.listener != null) {
            if (z) {
                this.adapter.listener.updateSelection(true);
            } else {
                // Unchecking rescans the whole list: with two items selected and one cleared,
                // hasSelection still finds one and reports true.
                this.adapter.listener.updateSelection(FileAdapter.hasSelection(this.adapter));
            }
        }
    }
}
