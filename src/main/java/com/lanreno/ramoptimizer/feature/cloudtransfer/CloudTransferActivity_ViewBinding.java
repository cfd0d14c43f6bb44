/*
 * Binds views from the cloud transfer screen's layout into the activity's fields and routes toggle
 * and click events to its methods. The constructor looks up every view by id with the
 * required-view helpers, which throw, naming the field or method in the description string, if an
 * id is absent or a cast fails. Each view that gets a listener is also kept in a private field,
 * because unbind clears the activity's fields but must still reach those views to detach their
 * listeners. unbind works once: it nulls the target first, so any second call throws.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.obleria.ds.view.button.InsToggleButton;

public class CloudTransferActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CloudTransferActivity target;

  /**
   * This field and the six below hold the views that received listeners, so unbind can detach them
   * without relying on the activity's fields.
   */
  private View viewDeleteFileAfterTransfer;

  private View viewUploadOnlyWifi;

  private View viewHeaderAction;

  private View viewGoogleDriveConnect;

  private View viewDropboxConnect;

  private View viewManagerCloudService;

  private View viewToolbarBack;

  public CloudTransferActivity_ViewBinding(final CloudTransferActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message if the view is missing or of
    // the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.viewFirstScreen = Utils.findRequiredView(source, R.id.group_first_screen, "field 'viewFirstScreen'");
    target.viewCloudTransferContent = Utils.findRequiredView(source, R.id.view_cloud_transfer_content, "field 'viewCloudTransferContent'");
    target.rvCloudTransferConnected = Utils.findRequiredViewAsType(source, R.id.rv_cloud_transfer_connected, "field 'rvCloudTransferConnected'", RecyclerView.class);
    // The view is fetched untyped first, because the listener below is attached to the same
    // instance that castView then stores in the field.
    view = Utils.findRequiredView(source, R.id.sw_delete_file_after_transfer, "field 'swDeleteFileAfterTransfer' and method 'toggleDeleteFileAfterTransferMode'");
    target.swDeleteFileAfterTransfer = Utils.castView(view, R.id.sw_delete_file_after_transfer, "field 'swDeleteFileAfterTransfer'", InsToggleButton.class);
    viewDeleteFileAfterTransfer = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.toggleDeleteFileAfterTransferMode(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_upload_only_wifi, "field 'swUploadOnlyWifi' and method 'toggleUploadOnlyWifiMode'");
    target.swUploadOnlyWifi = Utils.castView(view, R.id.sw_upload_only_wifi, "field 'swUploadOnlyWifi'", InsToggleButton.class);
    viewUploadOnlyWifi = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.toggleUploadOnlyWifiMode(isChecked);
      }
    });
    // tvHeaderTitle, rvUploading and btHeaderAction below are bound from the same source view; the
    // ids alone do not show whether they sit inside layoutUploading.
    target.layoutUploading = Utils.findRequiredView(source, R.id.layout_uploading, "field 'layoutUploading'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.rvUploading = Utils.findRequiredViewAsType(source, R.id.rv_uploading, "field 'rvUploading'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_header_action, "field 'btHeaderAction' and method 'onHeaderActionButtonClicked'");
    target.btHeaderAction = Utils.castView(view, R.id.bt_header_action, "field 'btHeaderAction'", TextView.class);
    viewHeaderAction = view;
    // DebouncingOnClickListener ignores further debounced clicks until its posted re-enable runs,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderActionButtonClicked();
      }
    });
    target.layoutDrive = Utils.findRequiredView(source, R.id.layout_drive, "field 'layoutDrive'");
    target.layoutDropbox = Utils.findRequiredView(source, R.id.layout_dropbox, "field 'layoutDropbox'");
    target.headerAddToStorage = Utils.findRequiredView(source, R.id.header_add_to_storage, "field 'headerAddToStorage'");
    // This button and the three below are bound only to methods, so the activity has no field for
    // them and these private fields are their only references.
    view = Utils.findRequiredView(source, R.id.bt_google_drive_connect, "method 'connectGoogleDrive'");
    viewGoogleDriveConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectGoogleDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dropbox_connect, "method 'connectDropBox'");
    viewDropboxConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectDropBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_manager_cloud_service, "method 'openManagerCloudService'");
    viewManagerCloudService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openManagerCloudService();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'back'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click goes to the activity's onBackPressed.
        target.onBackPressed();
      }
    });
    // listFilteringNull builds a list without nulls; since each lookup here throws when its view
    // is missing, both views are always present, and the second is the same instance as
    // rvCloudTransferConnected.
    target.viewConnected = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.header_connected, "field 'viewConnected'"), 
        Utils.findRequiredView(source, R.id.rv_cloud_transfer_connected, "field 'viewConnected'"));
    // Same instances as headerAddToStorage, layoutDropbox and layoutDrive, collected so the three
    // can be handled as one group.
    target.viewGroupStorage = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.header_add_to_storage, "field 'viewGroupStorage'"), 
        Utils.findRequiredView(source, R.id.layout_dropbox, "field 'viewGroupStorage'"), 
        Utils.findRequiredView(source, R.id.layout_drive, "field 'viewGroupStorage'"));
  }

  @Override
  public void unbind() {
    CloudTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a later unbind fails fast instead of touching nulled
    // fields.
    this.target = null;

    // Dropping these references keeps the activity from holding the view tree once bindings are
    // cleared.
    target.tvToolbarTitle = null;
    target.viewFirstScreen = null;
    target.viewCloudTransferContent = null;
    target.rvCloudTransferConnected = null;
    target.swDeleteFileAfterTransfer = null;
    target.swUploadOnlyWifi = null;
    target.layoutUploading = null;
    target.tvHeaderTitle = null;
    target.rvUploading = null;
    target.btHeaderAction = null;
    target.layoutDrive = null;
    target.layoutDropbox = null;
    target.headerAddToStorage = null;
    target.viewConnected = null;
    target.viewGroupStorage = null;

    ((CompoundButton) viewDeleteFileAfterTransfer).setOnCheckedChangeListener(null);
    viewDeleteFileAfterTransfer = null;
    ((CompoundButton) viewUploadOnlyWifi).setOnCheckedChangeListener(null);
    viewUploadOnlyWifi = null;
    // Listeners are detached before each view reference is dropped, so the views no longer call
    // back into an unbound activity.
    viewHeaderAction.setOnClickListener(null);
    viewHeaderAction = null;
    viewGoogleDriveConnect.setOnClickListener(null);
    viewGoogleDriveConnect = null;
    viewDropboxConnect.setOnClickListener(null);
    viewDropboxConnect = null;
    viewManagerCloudService.setOnClickListener(null);
    viewManagerCloudService = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
