/*
 * Holds a toolbar's back button and title. It either inflates feedback_toolbar itself or binds an
 * existing view, such as an included toolbar. Both inflate paths end in bind, where every lookup
 * and every failure happens.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding of a toolbar with a back button and a title (layout/feedback_toolbar.xml, and the
 * toolbar included in fragment_menu and the photo optimizer screens).
 */
public final class FeedbackToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  private FeedbackToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. The view is
    // added afterwards only on request, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.feedback_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static FeedbackToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; for
    // example, a present btn_back and an absent tv_title leave id at R.id.tv_title.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reached only when both views exist; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FeedbackToolbarBinding((LinearLayout) rootView, btnBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
