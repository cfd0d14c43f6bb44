/*
 * Keyed view property whose value is a view's text, read and written through
 * ViewSupport.TextCompat; the constructor passes its arguments to the base unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class TextViewProperty extends ViewSupport.KeyedViewProperty {
    TextViewProperty(int requiredApi, Class<?> type, int key, int startViewTransitionApi) {
        super(requiredApi, type, key, startViewTransitionApi);
    }

    @Override
    Object getValue(View view) {
        return ViewSupport.TextCompat.getText(view);
    }

    @Override
    void setValue(View view, Object value) {
        ViewSupport.TextCompat.setText(view, (CharSequence) value);
    }

    @Override
    boolean valuesDiffer(Object startValue, Object endValue) {
        // TextUtils.equals compares content and treats two nulls as equal, so equal text held in
        // different objects is not counted as a change.
        return !TextUtils.equals((CharSequence) startValue, (CharSequence) endValue);
    }
}
