/*
 * Shows the Toolkit tab as a vertical list of tool rows. initViews builds the rows once, in this
 * order: the junk cleaner, then the dashboard's default functions in their own order, then the
 * power boost last. The private adapter binds each Function's icon, title and content to an item
 * view. On tap, the row's ResultType chooses the screen: a null type opens ForceStopActivity
 * directly, and any other type is handed to DashBoardFunctions.openFunction.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.zaldevel.batterymonitor.ForceStopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Toolkit tab: the junk cleaner, every tool of the dashboard catalogue and the power boost
 * (force-stop picker), each opening its screen.
 */
public class ToolkitFragment extends BaseFragment<ToolkitBinding> {

    @Override
    protected ToolkitBinding binding() {
        // Inflates through the one-argument overload, so the root has no parent.
        return ToolkitBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        binding.rvToolkit.setLayoutManager(new LinearLayoutManager(getContext()));
        List<Function> tools = new ArrayList<>();
        // This row carries ResultType.JUNK, so a tap on it goes through openFunction rather than
        // the null branch.
        tools.add(new Function(R.drawable.ic_toolkit_junk, R.string.junk_title_toolbar, R.string.toolkit_desc_junk,
                R.string.optimize, R.style.h2, null, ResultType.JUNK));
        tools.addAll(DashBoardFunctions.defaultFunctions());
        // The power boost has no ResultType: its row carries none and opens the picker itself.
        tools.add(new Function(R.drawable.ic_power_boost, R.string.activity_monitor_title, R.string.toolkit_desc_power_boost,
                R.string.optimize, R.style.h2, null, null));
        // The adapter keeps this list itself rather than a copy; the shown code never changes the
        // rows afterwards.
        binding.rvToolkit.setAdapter(new ToolAdapter(tools));
    }

    private static final class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView description;

        ToolHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tool_icon);
            name = itemView.findViewById(R.id.tv_tool_name);
            description = itemView.findViewById(R.id.tv_tool_desc);
        }
    }

    private static final class ToolAdapter extends RecyclerView.Adapter<ToolHolder> {
        private final List<Function> tools;

        ToolAdapter(List<Function> tools) {
            this.tools = tools;
        }

        @NonNull
        @Override
        public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches the item itself.
            return new ToolHolder(StringBuilders.inflate(parent, R.layout.item_toolkit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
            Function tool = tools.get(position);
            holder.icon.setImageResource(tool.getIcon());
            holder.name.setText(tool.getTitle());
            holder.description.setText(tool.getContent());
            // The lambda captures this position's tool, so a recycled holder gets a fresh listener
            // on every bind.
            holder.itemView.setOnClickListener(v -> {
                // A null ResultType is what sends a row to the force-stop screen; the power boost
                // row is built with null for this reason.
                if (tool.getResultType() == null) {
                    // StringBuilders.startActivity adds NEW_TASK only when the row's context is
                    // not an Activity.
                    StringBuilders.startActivity(v.getContext(), ForceStopActivity.class);
                } else {
                    DashBoardFunctions.openFunction(v.getContext(), tool.getResultType());
                }
            });
        }

        @Override
        public int getItemCount() {
            return tools.size();
        }
    }
}
