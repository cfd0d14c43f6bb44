package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small shared helpers for building strings, inflating item views and opening screens.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder that already holds the given parts, in order. */
    public static StringBuilder newBuilder(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /** Appends each part to the builder and returns the builder. */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The parts joined in order, with nothing between them. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The intent, pointed at the given component. */
    public static Intent withComponent(String packageName, String className, Intent intent) {
        return intent.setComponent(new android.content.ComponentName(packageName, className));
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
