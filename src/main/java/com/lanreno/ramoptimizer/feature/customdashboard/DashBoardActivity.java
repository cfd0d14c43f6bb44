/*
 * Lets the user pick exactly four dashboard functions from the fixed catalogue and save them. The
 * saved type strings from AppPreferences split the catalogue into a selected list and an available
 * list. Each list is shared by reference with its adapter and shown in a two-column grid. Row taps
 * come back as itemMinusClick and selectAvailable, which move one Function between the lists,
 * notify both adapters and then refresh the counter. Saving stores the list and posts a
 * DashBoardEvent; leaving by back only asks whether to discard.
 */
package com.lanreno.ramoptimizer.feature.customdashboard;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.home.DashBoardEvent;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.security.ui.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.ActivityDashBoardBinding;
import unnamed.BaseActivity3;
import unnamed.CustomSnackbar;

public class DashBoardActivity extends BaseActivity3<ActivityDashBoardBinding> implements
        SelectedFunctionAdapter.OnItemMinusListener, AvailableFunctionAdapter.OnItemPlusListener {
    /**
     * Both filtered lists hold these same instances, so remove(data) finds the exact object being
     * moved between them.
     */
    private final List<Function> allFunctions = DashBoardFunctions.defaultFunctions();
    private List<Function> selectedFunctions;
    private List<Function> availableFunctions;

    private SelectedFunctionAdapter selectedAdapter;
    private AvailableFunctionAdapter availableAdapter;

    @Override
    protected ActivityDashBoardBinding getBinding() {
        return ActivityDashBoardBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.toolbar.tvSave.setOnClickListener(v -> {
            // With fewer than four selected the tap does nothing; only the colour of the save text
            // signals this.
            if (selectedFunctions.size() == 4) {
                AppPreferences.getCachedInstance().setDashBoardList(selectedFunctions);
                EventBus.getDefault().post(new DashBoardEvent());
                finish();
            }
        });

        binding.toolbar.ivBack.setOnClickListener(v -> showDiscardDialog());

        // Selected items follow the saved order; available items keep catalogue order.
        List<String> list = AppPreferences.getCachedInstance().getDashBoardList();
        selectedFunctions = DashBoardFunctions.filterSelected(allFunctions, list);
        availableFunctions = DashBoardFunctions.filterAvailable(allFunctions, list);


        selectedAdapter = new SelectedFunctionAdapter(this, selectedFunctions, true);
        availableAdapter = new AvailableFunctionAdapter(this, availableFunctions);
        selectedAdapter.setItemMinusListener(this);
        availableAdapter.setItemPlusListener(this);
        binding.rvSelected.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvSelected.setAdapter(selectedAdapter);
        binding.rvAvailable.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvAvailable.setAdapter(availableAdapter);
        updateSelectionCount();
    }

    @Override
    public void itemMinusClick(Function data, int position) {
        // The removal is notified first, then a range change from position onward, so the
        // remaining rows rebind and their click handlers get current positions. For example,
        // removing index 1 of four rebinds the two rows that shift to 1 and 2. The item is
        // appended at the end of the available grid.
        selectedFunctions.remove(data);
        selectedAdapter.notifyItemRemoved(position);
        selectedAdapter.notifyItemRangeChanged(position, selectedFunctions.size());
        availableFunctions.add(data);
        availableAdapter.notifyItemInserted(availableFunctions.size() - 1);
        updateSelectionCount();
    }

    public void selectAvailable(int position) {
        Function data = availableFunctions.get(position);
        // At four selected, the Function stays where it is and only a snackbar is shown.
        if (selectedFunctions.size() < 4) {
            availableAdapter.setShowAdded(true);
            availableFunctions.remove(position);
            availableAdapter.notifyItemRemoved(position);
            availableAdapter.notifyItemRangeChanged(position, availableFunctions.size());

            selectedFunctions.add(data);
            selectedAdapter.notifyItemInserted(selectedFunctions.size() - 1);
        } else {
            CustomSnackbar.make(getResources().getString(R.string.should_be_at_least), binding.rootLayout).show();
        }
        updateSelectionCount();
    }

    private void updateSelectionCount() {
        if (selectedFunctions.size() < 4) {
            // Both branches show the same "(n/4)" text, for example "(3/4)"; only the counter and
            // save colours differ.
            binding.tvCount.setText(String.format("(%d/4)",selectedFunctions.size() ));
            binding.tvCount.setTextColor(getResources().getColor(R.color.ug));
            binding.toolbar.tvSave.setTextColor(getResources().getColor(R.color.g0));
        } else {
            binding.tvCount.setText(String.format("(%d/4)", selectedFunctions.size()));
            binding.tvCount.setTextColor(getResources().getColor(R.color.fz));
            binding.toolbar.tvSave.setTextColor(getResources().getColor(R.color.tb));
        }
        // The plus badges use the added drawable only while fewer than four are selected.
        availableAdapter.setShowAdded(selectedFunctions.size() >=4 ? false : true);
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    /**
     * Discard leaves without writing preferences; keep editing just closes the dialog and changes
     * nothing.
     */
    private void showDiscardDialog() {
        TwoButtonDialog discardDialog = new TwoButtonDialog(this);
        discardDialog.setTitle(getString(R.string.dialog_discard_change_title), false);
        discardDialog.setNegativeText(R.string.keep_editing);
        discardDialog.setNegativeTextColor(R.color.tb);
        discardDialog.setPositiveText(R.string.discard);
        discardDialog.setPositiveTextColor(R.color.tb);
        discardDialog.setIcon(R.drawable.dj);
        discardDialog.setListener(new TwoButtonDialog.ActionListener() {

            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {

            }
        });
        discardDialog.show();
    }
}
