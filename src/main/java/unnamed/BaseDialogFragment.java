package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the sheet dialogs (policy consent, rating, cloud account chooser): each builds its own
 * view in onCreateView.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
}
