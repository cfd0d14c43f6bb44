/*
 * Binds one group row of the junk list: its checkbox, expand arrow, title, size text and an extra
 * view. Rows are either inflated through inflate or bound from an existing view, and both paths
 * end in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;

/**
 * Binding for junk_group_item: a group row of the junk list.
 */
public final class GroupItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Looked up under R.id.cb_junk.
     */
    public final AppCompatCheckBox checkBox;
    public final ImageView ivArrow;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSize;
    public final View extraView;

    private GroupItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, ImageView ivArrow,
                  AppCompatTextView tvTitle, AppCompatTextView tvSize, View extraView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
        this.extraView = extraView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; addView attaches
        // the view on request.
        View root = inflater.inflate(R.layout.junk_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupItemBinding bind(View rootView) {
        // No lookup here is checked: a view absent from the layout leaves its field null instead
        // of throwing, and only a root that is not a ConstraintLayout fails, with
        // ClassCastException.
        return new GroupItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.cb_junk),
                rootView.findViewById(R.id.iv_arrow),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_size),
                rootView.findViewById(R.id.extra_view));
    }
}
