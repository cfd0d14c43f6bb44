package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;
import com.lanreno.ramoptimizer.feature.junkcleaner.holder.HeaderHolder;
import com.lanreno.ramoptimizer.feature.junkcleaner.holder.JunkHiddenDetailHolder;
import com.lanreno.ramoptimizer.feature.junkcleaner.holder.JunkHiddenViewHolder;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.AppModel;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.ItemAllModel;
import com.bumptech.glide.Glide;
import com.obleria.ds.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Drives a vertical RecyclerView of header, group and child junk rows held in one mutable
 * ItemAllModel list. It also tracks the selected size shown in the header and a checked-child
 * count per group type. The private constructor attaches the adapter to the RecyclerView, so
 * create is the only entry point. Row taps flip check or expand state on the models, adjust
 * totalSize and report through JunkSelectionListener. addItems, removeItems and setItemsChecked
 * change child rows in bulk, then update the group's count and redraw the whole list.
 */
public class JunkCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface JunkSelectionListener {
        void onSelectionChanged(ItemAllModel item, Integer integer);
        void onGroupCheckChanged(ItemAllModel item, int position, JcGroupType groupType, boolean checked);
        void onGroupExpandChanged(int position, JcGroupType groupType, boolean expanded);
    }

    /**
     * Adapter positions index this list directly, and each model's getType picks its row kind.
     */
    private List<ItemAllModel> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Running size shown by the header row. Child toggles and group checks add to it or subtract
     * from it, and setTotalSize replaces it.
     */
    private long totalSize = 0;
    /**
     * Keyed by group type. toggleItemCheck only adjusts an entry that already exists;
     * updateGroupCount is what creates or overwrites entries.
     */
    private HashMap<JcGroupType, Integer> checkedCounts = new HashMap<>();
    public HashMap<JcGroupType, ItemAllModel> groupHeaders = new HashMap<>();
    private JunkSelectionListener listener;

    /**
     * Setting the layout manager and the adapter here means that building the adapter already
     * wires it into the given RecyclerView.
     */
    private JunkCleanAdapter(List<ItemAllModel> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this);
    }
    public static JunkCleanAdapter create(List<ItemAllModel> list, Context context, RecyclerView rv) {return new JunkCleanAdapter(list, context, rv);}

    /**
     * Flips the child's check, writes the model back at its position and syncs the checkbox. Its
     * size then moves totalSize: with totalSize 1000 and a child of 200, checking gives 1200 and
     * unchecking returns it to 1000.
     */
    private void toggleItemCheck(JunkHiddenViewHolder holder, int position, ItemAllModel item) {
        AppModel appModel = item.getAppModel();
        appModel.setCheck(!appModel.isCheck());
        item.setAppModel(appModel);
        items.set(position, item);

        boolean isChecked = item.getAppModel().isCheck();
        ((ChildItemBinding) holder.binding).checkBox.setChecked(isChecked);

        long itemSize = item.getAppModel().getJunkChildItem().size;
        if (item.getAppModel().isCheck()) totalSize += itemSize;
        else totalSize -= itemSize;

        JcGroupType groupType = item.getJunkGroupType();
        boolean selected = item.getAppModel().isCheck();
        Integer count = checkedCounts.get(groupType);

        // A group type with no entry yet gets no update, and the listener then receives null as
        // the count.
        if (count != null) {
            int newCount = selected ? count + 1 : count - 1;
            checkedCounts.put(groupType, newCount);
        }

        if (listener != null) listener.onSelectionChanged(item, checkedCounts.get(item.getJunkGroupType()));
        // Rebinds every row, so the header picks up the new totalSize.
        notifyDataSetChanged();
    }

    private void bindSize(long size, AppCompatTextView textView) {
        textView.setText(SizeFormatter.formatSize(context, size));
    }

    /**
     * Acts only on an expanded group. A checked group stores the given count and an unchecked one
     * stores 0. The count is the size of the list just added, removed or rechecked, not a tally:
     * removing 3 children from an expanded, checked group stores 3.
     */
    private void updateGroupCount(ItemAllModel item, int count) {
        if (checkedCounts == null) return;

        JcGroupType groupType = item.getJunkGroupType();
        boolean expanded = item.isExtend();
        boolean selected = item.isCheck();

        if (expanded && selected) checkedCounts.put(groupType, count);
        if (expanded && !selected) checkedCounts.put(groupType, 0);
    }

    /**
     * New rows go right after insertPos, so insertPos must be the group row. With a group at 4,
     * the children land at 5, 6 and so on, and the group row is what updateGroupCount reads.
     */
    public void addItems(List<ItemAllModel> newItems, int insertPos) {
        if (items == null) items = new ArrayList<>();
        items.addAll(insertPos + 1, newItems);
        updateGroupCount(items.get(insertPos), newItems.size());
        notifyDataSetChanged();
    }

    /**
     * Flips the group's check and sets its check type to EQUAL when checked or ZERO when not. The
     * checkbox only shows checked for a group with children. totalSize moves by the group's sum
     * size only when a listener is set, and there is no redraw here.
     */
    public void onGroupCheck(ItemAllModel group, JunkHiddenDetailHolder holder, int position, View v) {
        group.setCheck(!group.isCheck());
        group.setIsCheckType(group.isCheck() ? ItemAllModel.IsCheckType.EQUAL : ItemAllModel.IsCheckType.ZERO);

        boolean shouldCheck = group.isCheck() && !group.isEmptyListAppModel();
        ((GroupItemBinding) holder.binding).checkBox.setChecked(shouldCheck);
        items.set(position, group);

        if (listener != null) {
            long groupSize = group.getSumSize();
            if (group.isCheck()) totalSize += groupSize;
            else totalSize -= groupSize;
            listener.onGroupCheckChanged(group, position, group.getJunkGroupType(), group.isCheck());
        }
    }

    /**
     * Without a listener nothing changes. Otherwise it flips the expand state, shows the down
     * arrow when expanded and the up arrow when collapsed, and reports the new state.
     */
    public void onGroupExtend(ItemAllModel group, JunkHiddenDetailHolder holder, int position, View v) {
        if (listener == null) return;
        group.setExtend(!group.isExtend());

        boolean expanded = group.isExtend();
        if (expanded) ((GroupItemBinding) holder.binding).ivArrow.setImageResource(R.drawable.ic_arrow_down);
        else((GroupItemBinding) holder.binding).ivArrow.setImageResource(R.drawable.ic_arrow_up);

        items.set(position, group);
        listener.onGroupExpandChanged(position, group.getJunkGroupType(), group.isExtend());
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a null model reports type 0.
        if (items == null || items.isEmpty()) return 0;
        ItemAllModel model = items.get(position);
        return model == null ? 0 : model.getType();
    }

    /**
     * removeAll drops every element equal to one in toRemove. groupPos is read after the removal,
     * so it must index the group row in the shortened list; a group at 2 with its children after
     * it stays at 2.
     */
    public void removeItems(List<ItemAllModel> toRemove, int groupPos) {
        if (items == null) return;
        items.removeAll(toRemove);
        updateGroupCount(items.get(groupPos), toRemove.size());
        notifyDataSetChanged();
    }

    /**
     * The items parameter shadows the field. Each child is found with indexOf in the adapter list
     * and written back in place with the new check state.
     */
    public void setItemsChecked(List<ItemAllModel> items, ItemAllModel group, boolean shouldCheck) {
        for (ItemAllModel item : items) {
            int index = this.items.indexOf(item);
            item.getAppModel().setCheck(shouldCheck);
            this.items.set(index, item);
        }
        updateGroupCount(group, items.size());
        notifyDataSetChanged();
    }

    public void setListener(JunkSelectionListener listener) { this.listener = listener; }
    public void setTotalSize(long size) { totalSize = size; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 123 is the header, 456 a group and 789 a child, matching onCreateViewHolder; other types
        // bind nothing.
        switch (items.get(position).getType()) {
            case 123:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                bindSize(totalSize, headerHolder.tvSumSizeMbHeader);
                break;
            case 456:
                JunkHiddenDetailHolder detailHolder = (JunkHiddenDetailHolder) holder;
                ItemAllModel item = items.get(position);
                ((GroupItemBinding) detailHolder.binding).tvTitle.setText(item.getTitle());
                bindSize(item.getSumSize(), ((GroupItemBinding) detailHolder.binding).tvSize);

                // An empty group is drawn at half opacity, and neither the row nor its checkbox
                // takes clicks.
                if (item.isEmptyListAppModel()) {
                    detailHolder.itemView.setAlpha(0.5f);
                    detailHolder.itemView.setClickable(false);
                    ((GroupItemBinding) detailHolder.binding).checkBox.setClickable(false);
                } else {
                    detailHolder.itemView.setAlpha(1.0f);
                    detailHolder.itemView.setClickable(true);
                    ((GroupItemBinding) detailHolder.binding).checkBox.setClickable(true);
                }

                ItemAllModel group = items.get(position);
                // A check type other than EQUAL or ZERO is drawn as a dimmed, checked box.
                if (group.getIsCheckType() != ItemAllModel.IsCheckType.EQUAL && group.getIsCheckType() != ItemAllModel.IsCheckType.ZERO) {
                    ((GroupItemBinding) detailHolder.binding).checkBox.setAlpha(0.5f);
                    ((GroupItemBinding) detailHolder.binding).checkBox.setChecked(true);
                } else {
                    ((GroupItemBinding) detailHolder.binding).checkBox.setAlpha(1.0f);
                    boolean showChecked = group.isCheck() && !group.isEmptyListAppModel();
                    ((GroupItemBinding) detailHolder.binding).checkBox.setChecked(showChecked);
                }

                ItemAllModel currentGroup = items.get(position);
                // The old checked-change listener is cleared first so that state set during
                // binding does not fire one left on a recycled view. The click listener is
                // replaced with the current position on each bind.
                if (!currentGroup.isEmptyListAppModel()) {
                    ((GroupItemBinding) detailHolder.binding).checkBox.setOnCheckedChangeListener(null);
                    ((GroupItemBinding) detailHolder.binding).checkBox.setButtonDrawable(com.lanreno.ramoptimizer.R.drawable.g0);
                    ((GroupItemBinding) detailHolder.binding).checkBox.setOnClickListener(v ->
                            onGroupCheck(currentGroup, detailHolder, position, v));
                }

                ItemAllModel groupItem = items.get(position);
                boolean isExpanded = groupItem.isExtend();
                if (isExpanded) ((GroupItemBinding) detailHolder.binding).ivArrow.setImageResource(R.drawable.ic_arrow_down);
                else((GroupItemBinding) detailHolder.binding).ivArrow.setImageResource(R.drawable.ic_arrow_up);

                // Only groups with children get the tap that expands or collapses them.
                if (!groupItem.isEmptyListAppModel()) {
                    detailHolder.itemView.setOnClickListener(v ->
                            onGroupExtend(groupItem, detailHolder, position, v));
                }
                break;
            case 789:
                JunkHiddenViewHolder junkHolder = (JunkHiddenViewHolder) holder;
                AppModel appModel = items.get(position).getAppModel();

                JcChildItem childItem = appModel.getJunkChildItem();
                ((ChildItemBinding) junkHolder.binding).tvTitle.setText(childItem.title);
                bindSize(childItem.size, ((ChildItemBinding) junkHolder.binding).tvSize);
                ((ChildItemBinding) junkHolder.binding).checkBox.setChecked(appModel.isCheck());

                // The icon is loaded only when the child has one.
                if (childItem.icon != null) {
                    Glide.with(context).load(childItem.icon).into(((ChildItemBinding) junkHolder.binding).ivIcon);
                }

                ItemAllModel child = items.get(position);
                ((ChildItemBinding) junkHolder.binding).checkBox.setOnCheckedChangeListener(null);
                ((ChildItemBinding) junkHolder.binding).checkBox.setButtonDrawable(com.lanreno.ramoptimizer.R.drawable.g0);
                ((ChildItemBinding) junkHolder.binding).checkBox.setOnClickListener(v -> { toggleItemCheck(junkHolder, position, child); });
                // The checkbox and the whole row both toggle the same child.
                junkHolder.binding.getRoot().setOnClickListener(v -> {toggleItemCheck(junkHolder, position, child); });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each known view type inflates its own layout and holder; any other type throws
        // IllegalStateException.
        switch (viewType) {
            case 123:
                View v = inflater.inflate(com.lanreno.ramoptimizer.R.layout.k0, parent, false);
                return new HeaderHolder(v);
            case 456:
                GroupItemBinding binding = GroupItemBinding.inflate(inflater, parent, false);
                return new JunkHiddenDetailHolder(binding);
            case 789:
                ChildItemBinding childItemBinding = ChildItemBinding.inflate(inflater, parent, false);
                return new JunkHiddenViewHolder(childItemBinding);
            default:
                throw new IllegalStateException(StringBuilders.concat("Unexpected value: ", viewType));
        }
    }
}
