/*
 * Binds BigFileDetailActivity's views from a root view in the ButterKnife Unbinder style. The
 * constructor looks up each required view by id, casts it to the field's type and wires debounced
 * click listeners to the activity. The delete icon opens a DeleteDialog whose callback runs
 * deleteSelectedFiles, and bindingView wires the toolbar back button to onBackPressed. unbind
 * reverses all of it.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.bigfile.views.LoadingView;
import com.lanreno.ramoptimizer.utils.DeleteDialog;

public class BigFileDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private BigFileDetailActivity target;

    /**
     * Only the views that got click listeners are kept here, so unbind can detach them.
     */
    private View viewBg,
    ivAction,
    ivDelete,
    ivCloudTransfer;

    /**
     * The description strings name the field or method and appear in the error if a required view
     * is missing or of the wrong type.
     */
    public BigFileDetailActivity_ViewBinding(BigFileDetailActivity bigFileDetailActivity, View view) {
        target = bigFileDetailActivity;
        bigFileDetailActivity.tvToolbarTitle = Utils.findRequiredViewAsType(
                view,
                R.id.tv_toolbar_title,
                "field 'tvToolbarTitle'",
                AppCompatTextView.class
        );
        // viewBg is stored twice: on the activity as its field, and here so unbind can remove its
        // listener.
        viewBg = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg' and method 'onClickBg'");
        bigFileDetailActivity.viewBg = viewBg;
        // Debounced so rapid repeat taps do not toggle the options more than once.
        viewBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                bigFileDetailActivity.onClickBg();
            }
        });
        ivAction = Utils.findRequiredView(view, R.id.iv_action, "field 'ivAction' and method 'onIvActionClicked'");
        bigFileDetailActivity.ivAction = Utils.castView(
                ivAction,
                R.id.iv_action,
                "field 'ivAction'",
                AppCompatImageView.class
        );
        ivAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                bigFileDetailActivity.onIvActionClicked();
            }
        });
        ivDelete = Utils.findRequiredView(view, R.id.iv_delete, "field 'ivDelete' and method 'onIvDeleteClicked'");
        bigFileDetailActivity.ivDelete = Utils.castView(
                ivDelete,
                R.id.iv_delete,
                "field 'ivDelete'",
                AppCompatImageView.class
        );
        ivDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Deletion runs only through the callback set on this DeleteDialog, not directly
                // from the tap.
                DeleteDialog dialog = new DeleteDialog(bigFileDetailActivity);
                dialog.show();
                dialog.setCallback(() -> bigFileDetailActivity.deleteSelectedFiles());
            }
        });
        ivCloudTransfer = Utils.findRequiredView(view, R.id.iv_cloud_transfer, "field 'ivCloudTransfer' and method 'onIvCloudTransferClicked'");
        bigFileDetailActivity.ivCloudTransfer = Utils.castView(
                ivCloudTransfer,
                R.id.iv_cloud_transfer,
                "field 'ivCloudTransfer'",
                AppCompatImageView.class
        );
        ivCloudTransfer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                bigFileDetailActivity.onIvCloudTransferClicked();
            }
        });
        bigFileDetailActivity.tvDelete = Utils.findRequiredViewAsType(
                view,
                R.id.tv_delete,
                "field 'tvDelete'",
                TextView.class
        );
        bigFileDetailActivity.tvMoveToCloud = Utils.findRequiredViewAsType(
                view,
                R.id.tv_move_to_cloud,
                "field 'tvMoveToCloud'",
                TextView.class
        );
        bigFileDetailActivity.loadingView = Utils.findRequiredViewAsType(
                view,
                R.id.view_loading,
                "field 'loadingView'",
                LoadingView.class
        );
        bigFileDetailActivity.cbAllFile = Utils.findRequiredViewAsType(
                view,
                R.id.cb_all_file,
                "field 'cbAllFile'",
                AppCompatCheckBox.class
        );
        // The toolbar back button has no activity field, so it is bound on its own after the
        // fields.
        bindingView(view, bigFileDetailActivity);
    }

    /**
     * Clears every activity field and listener so the views no longer reference the activity; a
     * second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        BigFileDetailActivity bigFileDetailActivity = target;
        if (bigFileDetailActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        bigFileDetailActivity.tvToolbarTitle = null;
        bigFileDetailActivity.viewBg = null;
        bigFileDetailActivity.ivAction = null;
        bigFileDetailActivity.ivDelete = null;
        bigFileDetailActivity.ivCloudTransfer = null;
        bigFileDetailActivity.tvDelete = null;
        bigFileDetailActivity.tvMoveToCloud = null;
        bigFileDetailActivity.loadingView = null;
        bigFileDetailActivity.cbAllFile = null;
        // Listeners are removed before the references are dropped, since each one holds the
        // activity.
        viewBg.setOnClickListener(null);
        viewBg = null;
        ivAction.setOnClickListener(null);
        ivAction = null;
        ivDelete.setOnClickListener(null);
        ivDelete = null;
        ivCloudTransfer.setOnClickListener(null);
        ivCloudTransfer = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }

    /**
     * Kept only so unbind can detach its listener.
     */
    private View backButton;
    /**
     * Its description names onBtToolbarBackClicked, but the listener calls the activity's
     * onBackPressed.
     */
    private void bindingView(View view, final BigFileDetailActivity bigFileDetailActivity2) {
        backButton = Utils.findRequiredView(
                view,
                R.id.bt_toolbar_back,
                "method 'onBtToolbarBackClicked'"
        );
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                bigFileDetailActivity2.onBackPressed();
            }
        });
    }
}
