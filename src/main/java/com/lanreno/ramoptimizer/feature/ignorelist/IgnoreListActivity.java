/*
 * Screen that lists loaded apps, lets the user mark some as ignored, and searches over app names.
 * initViews creates the adapter, starts CpuScanTask loading into IgnoreListLoadCallback, and wires
 * the clear button and SearchTextWatcher. allApps keeps the full loaded list while the adapter may
 * show a filtered subset; filterApps and resetSearch switch the adapter between the two. onPause
 * saves the adapter's ignored packages through IgnoreListStore.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.BaseActivity2;
import unnamed.CpuScanTask;

public class IgnoreListActivity extends BaseActivity2 {

    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.rv_app)
    RecyclerView rvApp;

    @BindView(R.id.pg_loading)
    ProgressBar pgLoading;

    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;

    @BindView(R.id.bt_close_search)
    AppCompatImageView btCloseSearch;

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Null until initViews runs, hence the null check in onPause.
     */
    IgnoreListAdapter adapter;

    /**
     * Full unfiltered list, filled by IgnoreListLoadCallback; filterApps searches it and
     * resetSearch puts it back in the adapter.
     */
    List<AppInfo> allApps = new ArrayList<>();


    // Strips diacritics so that search matches accented app names.
    private static String removeAccents(@Nullable CharSequence text) {
        // NFD splits a letter such as "é" into "e" plus a combining accent, which the regex
        // removes, so "Café" becomes "Cafe".
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFD)
                         .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

    }

    /**
     * Called by SearchTextWatcher when the field becomes empty; the adapter's ignored packages are
     * not touched.
     */
    static void resetSearch(@NonNull IgnoreListActivity activity) {
        activity.btCloseSearch.setVisibility(View.INVISIBLE);
        activity.adapter.setItems(activity.allApps);
    }

    /**
     * Matching is a substring test on accent-stripped, lower-cased text, e.g. query " CAF "
     * becomes "caf" and name "Café Reader" becomes "cafe reader", which contains it.
     */
    static void filterApps(@NonNull IgnoreListActivity activity, String searchText) {
        ArrayList<AppInfo> searchResult = new ArrayList<>();
        activity.btCloseSearch.setVisibility(View.VISIBLE);
        for (AppInfo app : activity.allApps) {
            // Null apps and apps with empty names are skipped, so they never appear in search
            // results.
            if (app == null) {
                continue;
            }
            if (TextUtils.isEmpty(app.getAppName())) {
                continue;
            }
            String cleanAppName = removeAccents(app.getAppName()).toLowerCase();
            String cleanQuery = removeAccents(searchText.trim().toLowerCase());
            if (cleanAppName.contains(cleanQuery)) {
                searchResult.add(app);
            }
        }
        // The adapter now shows searchResult instead of allApps until resetSearch runs; toggles
        // made here still land in the shared ignored list.
        activity.adapter.setItems(searchResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvToolbarTitle.setText(R.string.setting_ignore_list);
        rvApp.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IgnoreListAdapter();

        // The adapter is created before loading starts because IgnoreListLoadCallback writes into
        // activity.adapter.
        new CpuScanTask().loadApps(this, new IgnoreListLoadCallback(this));
        rvApp.setAdapter(adapter);
        btCloseSearch.setOnClickListener(new ClearSearchListener(this));

        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getIgnoredPackages returns the list that row clicks edit, so each pause saves the
        // current toggles.
        if (adapter != null) {
            IgnoreListStore.getInstance(this)
                    .saveIgnoredList(adapter.getIgnoredPackages());
        }
    }

}
