/*
 * Shared dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
