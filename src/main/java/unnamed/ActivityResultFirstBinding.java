/*
 * Binds the first-result screen's inflated views to typed fields. Callers go through inflate,
 * which hands the root to bind. bind looks up the four required views in order and, on the first
 * one missing, throws an error naming that view's resource id.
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
 * View binding for layout/activity_result_first.xml: the first scan's number, storage and RAM figures and Next.
 */
public final class ActivityResultFirstBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumberResult;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView btnNext;

  private ActivityResultFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumberResult, @NonNull TextView tvStorage, @NonNull TextView tvRam, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.tvNumberResult = tvNumberResult;
    this.tvStorage = tvStorage;
    this.tvRam = tvRam;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so the inflated root itself
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_result_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static ActivityResultFirstBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Every successful path returns from inside this block, so reaching the code after it means
    // some lookup broke out.
    missingId: {
      id = R.id.tv_number_result;
      TextView tvNumberResult = rootView.findViewById(id);
      if (tvNumberResult == null) {
        break missingId;
      }
      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }
      id = R.id.tv_ram;
      TextView tvRam = rootView.findViewById(id);
      if (tvRam == null) {
        break missingId;
      }
      // If tv_storage and tv_ram were found but btn_next is not, id still equals R.id.btn_next
      // when the break runs, and the message names btn_next.
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }
      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityResultFirstBinding((LinearLayout) rootView, tvNumberResult, tvStorage, tvRam, btnNext);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
