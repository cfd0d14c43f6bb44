/*
 * Bottom dialog offering three choices for original photos: cloud transfer, delete or keep.
 * onCreateView binds the layout through ButterKnife, which also routes the three row clicks to
 * onViewClicked. onViewCreated then fills the account list from PrefStore. Delete and keep each
 * store a numeric setting, post an AccountInfoHolder event on the EventBus and dismiss the dialog.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.CloudTransferChooseAccountAdapter;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseDialogFragment;
import unnamed.PrefStore;

public class OriginalPhotoBottomDialogFragment extends BaseDialogFragment {
    /**
     * Set in onCreateView and released in onDestroyView; it stays null if the view was never
     * created.
     */
    private Unbinder unbinder;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.layout_cloud_transfer)
    ConstraintLayout layoutCloudTransfer;
    @BindView(R.id.rv_cloud_transfer)
    RecyclerView rvCloudTransfer;

    /**
     * Captured in onAttach and used after that point for preferences, PrefStore and starting
     * activities.
     */
    Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp, container, false);

        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dispatches on the clicked row's id, and each branch ends by dismissing the dialog.
     */
    @OnClick({R.id.layout_cloud_transfer, R.id.layout_delete, R.id.layout_keep_original})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cloud_transfer: {
                context.startActivity(new Intent(context, CloudTransferActivity.class));
                dismiss();

                break;
            }
            case R.id.layout_delete: {
                // Delete stores 3 and keep-original stores 4. In both cases the value is stored
                // before the AccountInfoHolder event is posted.
                AppPreferences.getInstance(context).setOriginalPhotoSettings(3);
                EventBus.getDefault().post(new AccountInfoHolder());

                dismiss();

                break;
            }
            case R.id.layout_keep_original: {
                AppPreferences.getInstance(context).setOriginalPhotoSettings(4);
                EventBus.getDefault().post(new AccountInfoHolder());

                dismiss();

                break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the saved accounts from PrefStore in a vertical list. AccountChooserListener
        // receives this fragment so it can handle a choice.
        rvCloudTransfer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CloudTransferChooseAccountAdapter adapter = new CloudTransferChooseAccountAdapter(PrefStore.getInstance(context).getAccountList());
        adapter.setListener(new AccountChooserListener(this));
        rvCloudTransfer.setAdapter(adapter);

        // When hasAccount is true, the list and its divider show and the cloud transfer row hides.
        // Otherwise only the row shows.
        boolean isEnable = PrefStore.getInstance(context).hasAccount();
        viewLine.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        rvCloudTransfer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        layoutCloudTransfer.setVisibility(isEnable ? View.GONE : View.VISIBLE);
    }
}
