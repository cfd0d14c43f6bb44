package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView holder that keeps the view binding of its row.
 */
public class BaseBindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;

    public BaseBindingHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
