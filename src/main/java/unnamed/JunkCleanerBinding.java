/*
 * Holds the views of the activity_junk_cleaner screen, found once by id in bind. The nested
 * ToolbarBinding and TotalSizeBinding group the toolbar layout and the header total, so callers
 * reach each through one field. bind keeps whatever findViewById returns without checking, so an
 * id absent from the layout leaves its field null instead of failing at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerScanView;

/**
 * Binding for activity_junk_cleaner: the scan view on top of the collapsing list of junk groups.
 */
public final class JunkCleanerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * rootView and rootLayout both point at the same FrameLayout; rootLayout gives public access
     * to the root that getRoot also returns.
     */
    public final FrameLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final View btnClean;
    public final View btnIgnore;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View contentView;
    public final RecyclerView recyclerView;
    public final JunkCleanerScanView scanView;
    public final Toolbar toolbar;
    public final ToolbarBinding toolbarLayout;
    public final TotalSizeBinding totalSizeBinding;

    /** The header block with the selected total. */
    public static final class TotalSizeBinding {
        public final ViewGroup sizeLayout;
        public final TextView tvTotalSize;

        /**
         * Package-private, so it is only built by bind, from size_layout and tv_total_size.
         */
        TotalSizeBinding(ViewGroup sizeLayout, TextView tvTotalSize) {
            this.sizeLayout = sizeLayout;
            this.tvTotalSize = tvTotalSize;
        }
    }

    private JunkCleanerBinding(FrameLayout rootView, AppBarLayout appBarLayout, View btnClean, View btnIgnore,
                               CollapsingToolbarLayout collapsingToolbar, View contentView, RecyclerView recyclerView,
                               JunkCleanerScanView scanView, Toolbar toolbar, ToolbarBinding toolbarLayout,
                               TotalSizeBinding totalSizeBinding) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.btnClean = btnClean;
        this.btnIgnore = btnIgnore;
        this.collapsingToolbar = collapsingToolbar;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.scanView = scanView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.totalSizeBinding = totalSizeBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static JunkCleanerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are dropped and the view comes back
        // unattached.
        return bind(inflater.inflate(R.layout.activity_junk_cleaner, null, false));
    }

    public static JunkCleanerBinding bind(View rootView) {
        // findViewById is generic, so each result is cast to the matching constructor parameter
        // type; a view of the wrong type throws ClassCastException, while a missing one becomes
        // null. The root itself must be a FrameLayout.
        return new JunkCleanerBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.app_bar_layout),
                rootView.findViewById(R.id.bt_clean_now),
                rootView.findViewById(R.id.btn_ignore),
                rootView.findViewById(R.id.collapsing_toolbar),
                rootView.findViewById(R.id.content_view),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.scan_view),
                rootView.findViewById(R.id.toolbar),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout)),
                new TotalSizeBinding(rootView.findViewById(R.id.size_layout), rootView.findViewById(R.id.tv_total_size)));
    }
}
