/*
 * Holds the result screen's views after one pass of id lookups: inflate creates activity_result
 * without a parent, and bind fills every field, grouping the rate card's views into
 * RateLayoutBinding and the toolbar's into ToolbarBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lanreno.ramoptimizer.R;

/**
 * Binding for activity_result: the header with the result figure, suggested functions, native ad
 * and rate card.
 */
public final class ResultBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout adContainer;
    public final AppBarLayout appBar;
    public final View header;
    public final TextView messageView;
    public final TextView numberView;
    public final View rateContainer;
    public final RateLayoutBinding rateLayout;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final View shareButton;
    public final ToolbarBinding toolbar;

    /** The rate card. */
    public static final class RateLayoutBinding {
        /**
         * Children of the rate card, found from the screen root rather than from rateContainer.
         */
        public final ImageView rateIcon;
        public final TextView rateSubtitle;
        public final TextView rateHint;
        public final View rateButton;

        /**
         * Package-private, so only bind in this file builds it.
         */
        RateLayoutBinding(ImageView rateIcon, TextView rateSubtitle, TextView rateHint, View rateButton) {
            this.rateIcon = rateIcon;
            this.rateSubtitle = rateSubtitle;
            this.rateHint = rateHint;
            this.rateButton = rateButton;
        }
    }

    /**
     * Takes each view as bind found it, nulls included.
     */
    private ResultBinding(CoordinatorLayout rootView, FrameLayout adContainer, AppBarLayout appBar, View header,
                          TextView messageView, TextView numberView, View rateContainer, RateLayoutBinding rateLayout,
                          RecyclerView recyclerView, NestedScrollView scrollView, View shareButton, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.header = header;
        this.messageView = messageView;
        this.numberView = numberView;
        this.rateContainer = rateContainer;
        this.rateLayout = rateLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attach, so the caller must add getRoot to a window or parent itself.
     */
    public static ResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_result, null, false));
    }

    /**
     * Unlike the other bindings, no lookup is checked: a view missing from the layout leaves its
     * field null instead of failing here, so uses of these fields may need null checks.
     */
    public static ResultBinding bind(View rootView) {
        // The root must be a CoordinatorLayout or this cast throws ClassCastException; the toolbar
        // is bound from the view with id toolbar_layout.
        return new ResultBinding((CoordinatorLayout) rootView,
                rootView.findViewById(R.id.ad_container),
                rootView.findViewById(R.id.app_bar),
                rootView.findViewById(R.id.layout_header),
                rootView.findViewById(R.id.tv_message),
                rootView.findViewById(R.id.tv_number),
                rootView.findViewById(R.id.rate_container),
                new RateLayoutBinding(rootView.findViewById(R.id.iv_rate_icon), rootView.findViewById(R.id.tv_rate_subtitle),
                        rootView.findViewById(R.id.tv_rate_hint), rootView.findViewById(R.id.btn_rate)),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.scroll_view),
                rootView.findViewById(R.id.btn_share),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout)));
    }
}
