/*
 * Binds the retry dialog's layout. inflate creates the view tree and hands it to bind, which looks
 * up the Exit and Retry buttons and keeps them with the LinearLayout root.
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

/** View binding for dialog_retry: the "prices could not load" dialog with Retry and Exit. */
public final class DialogRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnRetry;

  private DialogRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExit, @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryBinding bind(@NonNull View rootView) {
    // Exit is looked up first, so when both buttons are absent the exception names btnExit; the
    // message uses the id's full resource name.
    TextView btnExit = rootView.findViewById(R.id.btnExit);
    if (btnExit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnExit));
    }
    TextView btnRetry = rootView.findViewById(R.id.btnRetry);
    if (btnRetry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnRetry));
    }
    // The cast throws ClassCastException when the layout's top view is not a LinearLayout.
    return new DialogRetryBinding((LinearLayout) rootView, btnExit, btnRetry);
  }
}
