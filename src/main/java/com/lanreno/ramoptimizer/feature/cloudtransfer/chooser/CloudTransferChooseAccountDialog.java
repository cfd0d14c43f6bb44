/*
 * Dialog that lists the saved accounts from PrefStore and reports the user's choice to its host.
 * onCreateView builds the adapter with a DialogAccountListener, which marks accountSelected,
 * forwards the account to the host listener and dismisses. onDismiss then calls onDismissed only
 * when no account was picked, so the host hears about either the choice or the dismissal, not
 * both.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.chooser;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.utils.EventTracker;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.PrefStore;

public class CloudTransferChooseAccountDialog extends BaseDialogFragment {

  /**
   * Set only when the attaching context implements ChooseAccountListener; otherwise the dialog
   * still works but reports nothing.
   */
  ChooseAccountListener listener;
  /**
   * Written by DialogAccountListener before dismiss, so that onDismiss can tell a selection from a
   * plain close.
   */
  boolean accountSelected;
  @BindView(R.id.rv_cloud_transfer_account)
  RecyclerView rvCloudTransferAccount;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ChooseAccountListener) {
      listener = (ChooseAccountListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cloud_transfer_choose_account, container, false);
    ButterKnife.bind(this, view);
    final Context context = getContext();
    rvCloudTransferAccount.setLayoutManager(new LinearLayoutManager(context));
    List<CloudTransferAccountInfo> accountInfo = PrefStore.getInstance(context)
        .getAccountList();
    CloudTransferChooseAccountAdapter chooseAccountAdapter = new CloudTransferChooseAccountAdapter(
        accountInfo);
    chooseAccountAdapter.setListener(new DialogAccountListener(this));
    rvCloudTransferAccount.setAdapter(chooseAccountAdapter);
    return view;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // The event is logged on each show call, after the fragment transaction is requested.
    EventTracker.getInstance().logEvent("SHOW_ACCOUNT_CHOOSER");
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (!accountSelected && listener != null) listener.onDismissed();
  }
}
