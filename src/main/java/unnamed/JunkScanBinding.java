/*
 * Exposes the scan view's animation, cancel button and label, size and unit texts as fields, found
 * once by id when bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanreno.ramoptimizer.R;

/**
 * Binding for junk_scan_view: the live scan progress inside JunkCleanerScanView.
 */
public final class JunkScanBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView animationView;
    public final View cancelButton;
    public final TextView labelText;
    public final TextView sizeText;
    public final TextView unitText;

    private JunkScanBinding(FrameLayout rootView, LottieAnimationView animationView, View cancelButton,
                            TextView labelText, TextView sizeText, TextView unitText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.cancelButton = cancelButton;
        this.labelText = labelText;
        this.sizeText = sizeText;
        this.unitText = unitText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static JunkScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is the layout's own FrameLayout; when
        // attachToParent is true it is added to parent afterwards, which must then be non-null.
        View root = inflater.inflate(R.layout.junk_scan_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JunkScanBinding bind(View rootView) {
        // Lookups are unchecked, so a missing id leaves a null field; each result is cast to its
        // field's type, so a wrong view type, such as a non-Lottie animation_view, throws
        // ClassCastException.
        return new JunkScanBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.animation_view),
                rootView.findViewById(R.id.btn_cancel_scan),
                rootView.findViewById(R.id.tv_scan_label),
                rootView.findViewById(R.id.tv_scan_size),
                rootView.findViewById(R.id.tv_scan_unit));
    }
}
