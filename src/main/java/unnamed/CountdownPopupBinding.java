/*
 * Binds the three text views of the sale countdown layout so the countdown code can write hour,
 * minute and second values into them. inflate creates the layout and bind looks up each box by id,
 * throwing NullPointerException with the id's resource name when one is missing, so a returned
 * binding always has all three views.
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

/** View binding for countdown_popup: the hours : minutes : seconds boxes of a sale countdown. */
public final class CountdownPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView seconds;

  /**
   * Only reached from bind, after all three views have been found non-null.
   */
  private CountdownPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView hours, @NonNull TextView minutes, @NonNull TextView seconds) {
    this.rootView = rootView;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it after inflating.
    View root = inflater.inflate(R.layout.countdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownPopupBinding bind(@NonNull View rootView) {
    TextView hours = rootView.findViewById(R.id.hours);
    if (hours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hours));
    }
    TextView minutes = rootView.findViewById(R.id.minutes);
    if (minutes == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.minutes));
    }
    TextView seconds = rootView.findViewById(R.id.seconds);
    if (seconds == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seconds));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new CountdownPopupBinding((LinearLayout) rootView, hours, minutes, seconds);
  }
}
