/*
 * Wraps an already inflated toolbar layout and keeps its back and edit containers and their icons,
 * so callers reach them without repeating lookups. bind is the only way in: it looks each view up
 * under the given root and passes what it found to the private constructor. Nothing is inflated
 * here; the caller supplies the root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zaldevel.gamebooster.R;

/**
 * Instances do not change after creation: every field is final and is set once, from bind.
 */
public final class EditToolbarBinding implements ViewBinding {
    public final FrameLayout backContainer;
    public final FrameLayout editContainer;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivToolbarEdit;
    private final RelativeLayout rootView;

    /**
     * viewIn is the same object as rootView, cast a second time in bind; it never reaches a field.
     */
    private EditToolbarBinding(RelativeLayout rootView, FrameLayout backContainer, FrameLayout editContainer, AppCompatImageView ivBack, AppCompatImageView ivToolbarEdit, RelativeLayout viewIn, AppCompatTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.backContainer = backContainer;
        this.editContainer = editContainer;
        this.ivBack = ivBack;
        this.ivToolbarEdit = ivToolbarEdit;
    }

    /**
     * Checks the required views in order; i always holds the id checked last, so the exception
     * names the first missing view. The root must be a RelativeLayout or the cast throws. The
     * title view is checked but not kept.
     */
    public static EditToolbarBinding bind(View rootView) {
        String missingId;
        int i = R.id.backContainer;
        FrameLayout backContainer = rootView.findViewById(i);
        if (backContainer != null) {
            i = R.id.editContainer;
            FrameLayout editContainer = rootView.findViewById(i);
            if (editContainer != null) {
                i = R.id.iv_back;
                AppCompatImageView ivBack = rootView.findViewById(i);
                if (ivBack != null) {
                    i = R.id.iv_toolbar_edit;
                    AppCompatImageView ivToolbarEdit = rootView.findViewById(i);
                    if (ivToolbarEdit != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                        i = R.id.tv_toolbar_title;
                        AppCompatTextView tvToolbarTitle = rootView.findViewById(i);
                        if (tvToolbarTitle != null) {
                            return new EditToolbarBinding((RelativeLayout) rootView, backContainer, editContainer, ivBack, ivToolbarEdit, relativeLayout, tvToolbarTitle);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing back icon is
        // reported as an id ending in id/iv_back.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // The RelativeLayout that bind cast, returned under ViewBinding's View type.
        return this.rootView;
    }
}
