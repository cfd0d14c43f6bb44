/*
 * Binds the deep clean layout by hand. bind checks that the toolbar include and the fragment
 * container exist, then wraps the toolbar's title and back views in the nested Toolbar holder. The
 * container is checked but not kept, and the root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding of activity_deep_clean: the title toolbar above the deep-clean fragment container.
 */
public final class ActivityDeepCleanBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar layoutToolbar;

    private ActivityDeepCleanBinding(LinearLayout rootView, Toolbar layoutToolbar) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
    }

    public static ActivityDeepCleanBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and is not
        // attached here.
        return bind(inflater.inflate(R.layout.activity_deep_clean, null, false));
    }

    public static ActivityDeepCleanBinding bind(View view) {
        View toolbar = view.findViewById(R.id.layout_toolbar);
        FrameLayout container = view.findViewById(R.id.fragment_deep_clean);
        // Either missing view gives the same message, which does not say which one.
        if (toolbar == null || container == null) {
            throw new NullPointerException("Missing required view in activity_deep_clean");
        }
        // The title and back views are searched for only inside the toolbar view, not across the
        // whole layout.
        return new ActivityDeepCleanBinding((LinearLayout) view,
                new Toolbar(toolbar.findViewById(R.id.tv_toolbar_title), toolbar.findViewById(R.id.bt_toolbar_back)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The included title toolbar. */
    public static final class Toolbar {
        public final TextView tvToolbarTitle;
        public final View btToolbarBack;

        /**
         * Package-private, so Toolbar holders are created only by code in this package, such as
         * bind.
         */
        Toolbar(TextView tvToolbarTitle, View btToolbarBack) {
            this.tvToolbarTitle = tvToolbarTitle;
            this.btToolbarBack = btToolbarBack;
        }
    }
}
