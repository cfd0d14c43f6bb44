/*
 * Ties the language screen's layout to typed fields. inflate builds activity_language and passes
 * the root to bind. bind looks up the toolbar container and the language RecyclerView by id, and
 * wraps the toolbar in its own ToolbarBinding. bind casts the root, so it must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * View binding for layout/activity_language.xml: the toolbar and the language list.
 */
public final class LanguageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvLanguage;

  private LanguageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming its id. */
  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so breaking out of the block leaves the id of the
    // first missing view for the message after it.
    missingId: {
      id = R.id.toolbarContainer;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.rv_language;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }
      return new LanguageBinding((LinearLayout) rootView, toolbar, rvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
