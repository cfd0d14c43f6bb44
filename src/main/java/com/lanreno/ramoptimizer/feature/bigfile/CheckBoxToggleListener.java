/*
 * Makes a click on a whole file row flip its checkbox, so the checkbox's own change listener then
 * updates the item's selection.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    final FileAdapter.FileViewHolder holder;

    CheckBoxToggleListener(FileAdapter fileAdapter, FileAdapter.FileViewHolder fileViewHolder) {
        this.holder = fileViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CheckBox checkBox = this.holder.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
