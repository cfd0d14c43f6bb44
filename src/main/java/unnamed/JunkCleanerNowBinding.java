/*
 * Gives the cleaning progress screen's root, delete button, title and percent text as fields,
 * looked up by id once in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * Binding for activity_junk_cleaner_now: the cleaning progress screen.
 */
public final class JunkCleanerNowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View deleteButton;
    public final TextView tvTitle;
    public final TextView tvPercent;

    private JunkCleanerNowBinding(ConstraintLayout rootView, View deleteButton, TextView tvTitle, TextView tvPercent) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.tvTitle = tvTitle;
        this.tvPercent = tvPercent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static JunkCleanerNowBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root comes back unattached and its layout_ attributes
        // are not applied.
        return bind(inflater.inflate(R.layout.activity_junk_cleaner_now, null, false));
    }

    public static JunkCleanerNowBinding bind(View rootView) {
        // No lookup is checked: a missing id leaves its field null, and a root that is not a
        // ConstraintLayout throws ClassCastException.
        return new JunkCleanerNowBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.btn_delete),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_percent));
    }
}
