// Small working replacement of DiscreteScrollView's transformer type (not served by Maven Central):
// restyles an item given its distance from the centre in item widths (0 = centred).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
