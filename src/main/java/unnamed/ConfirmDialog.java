package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanreno.ramoptimizer.R;

/**
 * Dialog with two buttons that reports the tapped one to a ConfirmListener or a Callback; it can be cancelled
 * and closed by touching outside.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private DialogBinding binding;
    private String message;

    public interface ConfirmListener {
        void onContinue();
        void onSure();
    }


    /** Confirm is the "sure" button, cancel the "continue" one. */
    public interface Callback {
        void onConfirm();
        void onCancel();
    }

    public interface Listener extends Callback {
    }

    private ConfirmListener listener;
    private Callback callback;

    public ConfirmDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    protected ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public static ConfirmDialog create(Context context, String message) {return new ConfirmDialog(context, message);}

    @Override
    protected View createView() {
        binding = DialogBinding.inflate(LayoutInflater.from(getDialogContext()));
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) binding.messageView.setText(message);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        // Without a listener or callback a tap returns early, so the dialog stays open.
        if (listener == null && callback == null) return;
        if (listener != null && v.getId() == R.id.bt_continue) listener.onContinue();
        if (listener != null && v.getId() == R.id.bt_sure) listener.onSure();
        if (callback != null && v.getId() == R.id.bt_continue) callback.onCancel();
        if (callback != null && v.getId() == R.id.bt_sure) callback.onConfirm();
        // Dismisses after either button, once the listener or callback has run.
        dismissDialog();
    }
}
