/*
 * Lists scan issues as cards that all use one layout. Each card first gets the shared icon, title
 * and text, then is reshaped by issue type: an HTML description, a nested horizontal strip of
 * recommended or ignored app icons, or no strip. The ignore button's label depends on ignoreMode.
 * Its clicks, and the strips' see-more taps, go through helper classes that reach back via
 * IssueViewHolder.getAdapter() to the package-visible listener. ignoreMode and the icon lists are
 * read only when a row binds, so changes to them show up on the next bind.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.model.IssueScan;
import com.lanreno.ramoptimizer.security.model.IssueType;

import java.util.List;

public class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IssueScan> issues;
    private Context context;
    private LayoutInflater inflater;
    private List<Drawable> recommendedIcons;
    private List<Drawable> ignoredIcons;
    /**
     * This field is package-private so the listener classes in this package can read it. They cast
     * it to IgnoreIssuesActivity, so any other implementation makes their clicks throw.
     */
    IssueAdapterListener listener;
    private boolean ignoreMode;

    public IssueAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only rows bound after this call pick up the change, because no refresh is triggered here.
     */
    public void setIgnoreMode(boolean ignoreMode) {
        this.ignoreMode = ignoreMode;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, which matches the only branch in onCreateViewHolder that
        // builds a holder.
        return 0;
    }

    public void setIssues(List<IssueScan> issues) {
        // A null argument is ignored, so the issues shown before stay in place instead of the list
        // being cleared.
        if (issues == null) {
            return;
        }
        this.issues = issues;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (issues == null) {
            return 0;
        } else {
            return issues.size();
        }
    }

    /**
     * The list is stored without a refresh, and the ignored-apps strip reads it the next time an
     * UNKNOWN_SOURCE row binds.
     */
    public void setIgnoredIcons(List<Drawable> ignoredIcons) {
        this.ignoredIcons = ignoredIcons;
    }

    public void setRecommendedIcons(List<Drawable> recommendedIcons) {
        this.recommendedIcons = recommendedIcons;
    }

    public void setListener(IssueAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * An empty marker interface; the code that uses it casts the value to IgnoreIssuesActivity to
     * call anything.
     */
    public interface IssueAdapterListener {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (issues == null) {
            return;
        }

        if (holder instanceof IssueViewHolder) {

            IssueViewHolder viewHolder = (IssueViewHolder) holder;
            // The position indexes issues directly, because the list has no header or footer rows.
            IssueScan model = issues.get(position);
            // bindCommon runs first so that the type-specific binders can overwrite its plain
            // description with the HTML-rendered version.
            viewHolder.bindCommon(model);
            viewHolder.bindClick(position);

            switch (model.getType()) {
                case IssueType.MW_DANGEROUS:
                    viewHolder.bindDescriptionIssue(model);
                    break;
                case IssueType.FILE_MW:
                    viewHolder.bindPlainIssue(model);
                    break;
                case IssueType.PERMISSION_DANGEROUS:
                    viewHolder.bindRecommendedApps(model, position);
                    break;
                case IssueType.UNKNOWN_SOURCE:
                    viewHolder.bindIgnoredApps(model, position);
                    break;
                case IssueType.USB_DEBUGGING_ENABLED:
                    viewHolder.bindIssueOnly(model);
                    break;
                // For any other type, only what bindCommon set is applied. The strip's visibility
                // and the button label stay as the reused view last had them.
                default:
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            View itemView = inflater.inflate(R.layout.gf, parent, false);
            return new IssueViewHolder(itemView);
        }
        // This is reached only for a view type other than 0, which getItemViewType never returns.
        return null;
    }

    public class IssueViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView description;
        private RecyclerView recommendList;
        private TextView ignoreButton;

        public IssueViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_scan_issue);
            title = (TextView) itemView.findViewById(R.id.tv_scan_title);
            description = (TextView) itemView.findViewById(R.id.tv_scan_content);
            recommendList = (RecyclerView) itemView.findViewById(R.id.rv_recommend_app);
            ignoreButton = (TextView) itemView.findViewById(R.id.tv_ignore);
        }

        /**
         * Lets the listener helpers outside this class reach the enclosing adapter and its
         * listener field.
         */
        IssueAdapter getAdapter() {
            return IssueAdapter.this;
        }

        void bindCommon(IssueScan model) {
            if (model != null) {
                icon.setImageDrawable(model.getDrawbleIcon());
                title.setText(model.getTitle());
                description.setText(model.getDescription());
            }
        }

        public void bindPlainIssue(IssueScan model) {
            if (model == null) {
                return;
            }

            description.setText(Html.fromHtml(model.getDescription()));
            recommendList.setVisibility(View.GONE);
            // The label is taken from ignoreMode at the moment of binding.
            ignoreButton.setText(ignoreMode ? context.getString(R.string.dont_ignore) : context.getString(R.string.ignore));
        }

        public void bindDescriptionIssue(IssueScan model) {
            description.setText(Html.fromHtml(model.getDescription()));
            recommendList.setVisibility(View.GONE);
            ignoreButton.setText(ignoreMode ? context.getString(R.string.dont_ignore) : context.getString(R.string.ignore));
        }

        public void bindRecommendedApps(IssueScan model, int position) {
            // A new inner adapter and layout manager are created on every bind, so a reused row
            // never keeps the previous row's strip. The callback keeps this holder and the bound
            // position.
            AppIconAdapter adapter = new AppIconAdapter(context);
            adapter.setSeeMoreListener(new IgnoreIconsCallback(this, position));

            recommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recommendList.setAdapter(adapter);
            // The drawables are set after the adapter is attached, so setDrawables'
            // notifyDataSetChanged refreshes the strip. A null list shows no cells at all.
            adapter.setDrawables(recommendedIcons);
            recommendList.setVisibility(View.VISIBLE);
            ignoreButton.setText(ignoreMode ? context.getString(R.string.dont_ignore) : context.getString(R.string.ignore));
        }

        public void bindIgnoredApps(IssueScan model, int position) {
            AppIconAdapter adapter = new AppIconAdapter(context);
            adapter.setSeeMoreListener(new IgnoreAppsCallback(this, position));

            recommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recommendList.setAdapter(adapter);
            // This uses the same steps as bindRecommendedApps, but with the ignored-icons list and
            // IgnoreAppsCallback.
            adapter.setDrawables(ignoredIcons);
            recommendList.setVisibility(View.VISIBLE);
            ignoreButton.setText(ignoreMode ? context.getString(R.string.dont_ignore) : context.getString(R.string.ignore));
        }

        public void bindIssueOnly(IssueScan model) {
            recommendList.setVisibility(View.GONE);
            ignoreButton.setText(ignoreMode ? context.getString(R.string.dont_ignore) : context.getString(R.string.ignore));
        }

        public void bindClick(int position) {
            // The position is captured at bind time and stays fixed until this row is bound again.
            ignoreButton.setOnClickListener(new IssueIgnoreClickListener(this, position));
        }
    }
}
