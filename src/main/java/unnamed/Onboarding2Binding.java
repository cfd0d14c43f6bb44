/*
 * Binds the nine required views of the onboarding step 2 layout, one of them a nested animation
 * binding, and keeps them with the LinearLayout root. inflate creates the layout and passes it to
 * bind, which looks the views up in a fixed order and builds the binding only when every one is
 * present, so callers get either a complete binding or an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanreno.ramoptimizer.R;

/**
 * View binding for layout/onboarding_2.xml: storage and RAM bars, the optimize progress and Continue.
 */
public final class Onboarding2Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final LinearProgressIndicator pbStorage;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final LinearProgressIndicator pbRam;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Wraps the included animation layout; its own bind checks for the Lottie view inside it.
   */
  @NonNull
  public final Onboarding2AnimBinding animLayout;

  @NonNull
  public final ProgressBar pbOptimize;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final TextView btnContinue;

  private Onboarding2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStorage, @NonNull LinearProgressIndicator pbStorage, @NonNull TextView tvRam, @NonNull LinearProgressIndicator pbRam, @NonNull LinearLayout layoutProgress, @NonNull Onboarding2AnimBinding animLayout, @NonNull ProgressBar pbOptimize, @NonNull LinearLayout layoutDone, @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.tvStorage = tvStorage;
    this.pbStorage = pbStorage;
    this.tvRam = tvRam;
    this.pbRam = pbRam;
    this.layoutProgress = layoutProgress;
    this.animLayout = animLayout;
    this.pbOptimize = pbOptimize;
    this.layoutDone = layoutDone;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps root as the layout itself; with attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static Onboarding2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reaches the throw with the first missing
    // id; for example, if tv_ram is absent, id still holds R.id.tv_ram and pb_ram onward are never
    // searched.
    missingId: {
      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }
      id = R.id.pb_storage;
      LinearProgressIndicator pbStorage = rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }
      id = R.id.tv_ram;
      TextView tvRam = rootView.findViewById(id);
      if (tvRam == null) {
        break missingId;
      }
      id = R.id.pb_ram;
      LinearProgressIndicator pbRam = rootView.findViewById(id);
      if (pbRam == null) {
        break missingId;
      }
      id = R.id.layout_progress;
      LinearLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }
      id = R.id.anim_layout;
      View animLayoutView = rootView.findViewById(id);
      if (animLayoutView == null) {
        break missingId;
      }
      // The nested bind throws on its own when animation_view is missing, before pb_optimize and
      // the later views are checked, and it needs the included root to be a FrameLayout.
      Onboarding2AnimBinding animLayout = Onboarding2AnimBinding.bind(animLayoutView);
      id = R.id.pb_optimize;
      ProgressBar pbOptimize = rootView.findViewById(id);
      if (pbOptimize == null) {
        break missingId;
      }
      id = R.id.layout_done;
      LinearLayout layoutDone = rootView.findViewById(id);
      if (layoutDone == null) {
        break missingId;
      }
      id = R.id.btn_continue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Onboarding2Binding((LinearLayout) rootView, tvStorage, pbStorage, tvRam, pbRam, layoutProgress, animLayout, pbOptimize, layoutDone, btnContinue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
