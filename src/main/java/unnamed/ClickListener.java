/*
 * On each click, opens an OptionDialog in the owning PanelView's context and attaches a
 * PanelDialogListener for that panel after the dialog is shown. A null owner throws
 * NullPointerException at requireNonNull.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener {
    public final PanelView owner;

    @Override
    public final void onClick(View view) {
        PanelView panel = this.owner;
        Objects.requireNonNull(panel);
        OptionDialog dialog = new OptionDialog(panel.getContext());
        dialog.show();
        dialog.setListener(new PanelDialogListener(panel));
    }

    public ClickListener(PanelView owner) {
        this.owner = owner;
    }
}
