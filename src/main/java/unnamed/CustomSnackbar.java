/*
 * Builds a short Material Snackbar on the given anchor view and, when a drawable resource is
 * given, puts that drawable to the left of the message text; show() then displays it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/** A short Snackbar, optionally with an icon before the text. */
public class CustomSnackbar {
    private final Snackbar snackbar;

    private CustomSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static CustomSnackbar make(String text, View anchorView) {
        return make(text, 0, anchorView);
    }

    public static CustomSnackbar make(String text, int iconRes, View anchorView) {
        Snackbar snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_SHORT);
        // An icon resource of 0 means no icon, which is what the two-argument make passes.
        if (iconRes != 0) {
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                // The gap between icon and text reuses the snackbar's own horizontal padding
                // dimension.
                textView.setCompoundDrawablePadding(textView.getResources().getDimensionPixelOffset(com.google.android.material.R.dimen.design_snackbar_padding_horizontal));
            }
        }
        return new CustomSnackbar(snackbar);
    }

    public void show() {
        snackbar.show();
    }
}
