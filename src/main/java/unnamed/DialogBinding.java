/*
 * Binds the confirm dialog layout to its message and two button views. inflate builds the tree,
 * and bind looks each view up, throwing a NullPointerException that names the first one absent.
 * The root must be a LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for dialog_confirm: the message and the continue / sure buttons of ConfirmDialog.
 */
public final class DialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView, @NonNull TextView firstButton, @NonNull TextView secondButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_message, bt_continue, bt_sure, and id keeps the last one tried, so breaking
    // out of the block reports exactly that view; for example, it reports bt_sure when the first
    // two are found.
    missingId: {
      id = R.id.tv_message;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      TextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      TextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      return new DialogBinding((LinearLayout) rootView, messageView, firstButton, secondButton);
    }
    // getResourceName gives the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
