/*
 * Shows a list of AppFamily entries as RecyclerView rows. Each row has an alias, an icon and an
 * installed or not-installed status. The adapter keeps the list it was given at construction, so
 * the item count follows whatever the caller does to that list. Install state is checked on every
 * bind, so a row's status refreshes each time it is rebound. A tap on a row logs two tracking
 * events and then passes the package name to AppUtils.openAppOrStore.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;

import java.util.List;

import unnamed.StringBuilders;

public class AppFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  private final List<AppFamily> listAppFamily;

  public AppFamilyAdapter(Context context, List<AppFamily> listAppFamily) {
    this.context = context;
    this.listAppFamily = listAppFamily;
  }

  /**
   * Looks up a drawable resource ID by name in the app's own package; getIdentifier returns 0 when
   * no drawable of that name exists.
   */
  public int getImage(String imageName) {

    return context.getResources()
        .getIdentifier(imageName, "drawable", context.getPackageName());
  }

  @Override
  public int getItemCount() {
    return listAppFamily.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
    ItemViewHolder h = (ItemViewHolder) holder;
    AppFamily app = listAppFamily.get(position);
    h.appName.setText(app.getAppAlias());
    // Queried on each bind, so the label and its color follow installs and removals whenever the
    // row is rebound.
    boolean isInstalled = AppUtils.isAppInstalled(app.getPackageName(), context);
    h.appContent.setText(
        context.getString(isInstalled
            ? R.string.family_installed_status
            : R.string.family_noninstall_status)
    );
    h.appContent.setTextColor(
        isInstalled
            ? ContextCompat.getColor(context, R.color.tb)
            : ContextCompat.getColor(context, R.color.fz)
    );
    // The icon field holds a numeric resource ID as text; parseInt throws NumberFormatException
    // for anything else, such as a drawable name.
    int iconId = Integer.parseInt(app.getAppIcon());
    h.appIcon.setImageResource(iconId);
    // The lambda captures this bind's app, so a recycled row gets a new listener for its new item
    // on rebind.
    h.itemView.setOnClickListener((view) -> {
      EventTracker.getInstance().logEvent("t_refer_" + app.getAppName());
      // Dots are stripped for the event name, so package "a.b.c" logs "AF_abc". replaceAll takes a
      // regex, so the dot must be escaped; an unescaped "." would match every character and erase
      // the whole name.
      EventTracker.getInstance().logEvent("AF_" + app.getPackageName().replaceAll("\\.", ""));
      AppUtils.openAppOrStore(context, app.getPackageName());
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = StringBuilders.inflate(parent, R.layout.dj, parent, false);

    return new ItemViewHolder(view);
  }

  /**
   * Finds its views once per row, so binding does not search the hierarchy again.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    ImageView appIcon;
    TextView appName;
    TextView appContent;
    ImageView ivDownload;

    public ItemViewHolder(View itemView) {
      super(itemView);
      appIcon = itemView.findViewById(R.id.iv_app_icon);
      appName = itemView.findViewById(R.id.tv_app_name);
      appContent = itemView.findViewById(R.id.tv_app_content);
      ivDownload = itemView.findViewById(R.id.iv_download);
    }
  }
}
