/*
 * Dismisses the dialog that delivered the click, whichever button fired it; the shared INSTANCE
 * holds no state, so one object serves every dialog.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public static final DismissClickListener INSTANCE = new DismissClickListener();

	private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
