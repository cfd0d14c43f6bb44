package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's plain dialogs: a subclass gives its view in createView and may say whether
 * back or an outside touch cancels it, whether it fills the screen, and react in initData, onShow
 * and onDismiss.
 */
public abstract class BaseDialog {

    private final Context context;
    private Dialog dialog;

    protected BaseDialog(Context context) {
        this.context = context;
    }

    protected abstract View createView();

    protected boolean isCancelable() {
        return true;
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    /** Runs once the view is created, before the dialog shows. */
    public void initData() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public Context getDialogContext() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView());
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
            dialog.setOnShowListener(d -> onShow());
            dialog.setOnDismissListener(d -> onDismiss());
            initData();
        }
        Window window = dialog.getWindow();
        if (window != null && isFullScreen()) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public void show() {
        showDialog();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dismissDialog();
    }
}
