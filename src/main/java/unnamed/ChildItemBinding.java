/*
 * Wraps one inflated child row of the junk list, exposing its checkbox, icon, title, size and
 * extra view as fields so an adapter can fill a row without repeating lookups. inflate builds the
 * row and passes it to bind, which does every id lookup.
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
 * Binding for junk_child_item: a child row of the junk list.
 */
public final class ChildItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatCheckBox checkBox;
    public final ImageView ivIcon;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSize;
    public final View extraView;

    private ChildItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox, ImageView ivIcon,
                  AppCompatTextView tvTitle, AppCompatTextView tvSize, View extraView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
        this.extraView = extraView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChildItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards only when asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.junk_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChildItemBinding bind(View rootView) {
        // The root must be a ConstraintLayout, or the cast throws; each findViewById result takes
        // its type from the matching constructor parameter.
        return new ChildItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.cb_junk),
                rootView.findViewById(R.id.iv_icon),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_size),
                rootView.findViewById(R.id.extra_view));
    }
}
