/*
 * Adapts a list of PermissionItem to rows: each row's holder finds its two text views once, and
 * binding copies an item's title and message into them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appmanager.R;

import java.util.List;

/**
 * Rows of title and explanation for the app details permission list.
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionHolder> {
    private final Context context;
    private List<PermissionItem> items;

    public PermissionAdapter(Context context, List<PermissionItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the given list itself and redraws every row; null is allowed and shows no rows.
     */
    public void setItems(List<PermissionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PermissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false because RecyclerView adds the row to the parent itself.
        return new PermissionHolder(LayoutInflater.from(context).inflate(R.layout.item_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(PermissionHolder holder, int position) {
        // position is always below getItemCount, so this is reached only with a non-null list and
        // an index in range.
        PermissionItem item = items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class PermissionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;

        PermissionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_permission_title);
            message = view.findViewById(R.id.tv_permission_message);
        }
    }
}
