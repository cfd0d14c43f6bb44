/*
 * Holds one scanned app's package, display label, icon, selection flag and process memory. The
 * full constructor loads the label and icon from the PackageManager, turns the icon into a bitmap,
 * and then reports the finished app to an optional callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One scanned app: package, label, icon and the memory its processes hold (PSS, in kB).
 */
public class AppInfo {

    private final String packageName;
    private String appName;
    private Bitmap icon;
    private int memorySize;
    private boolean selected;

    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
        // Apps start out selected; the full constructor then overrides this with its own argument.
        this.selected = true;
    }

    /**
     * Loads label and icon through the PackageManager; the callback, when given, hears about the
     * app once it is built.
     */
    public AppInfo(Context context, PackageInfo packageInfo, AppInfoCallback callback, boolean selected) {
        // The package name stands in as the display name until a label loads, so the name is never
        // null.
        this(packageInfo.packageName, packageInfo.packageName);
        PackageManager pm = context.getPackageManager();
        if (packageInfo.applicationInfo != null) {
            CharSequence label = packageInfo.applicationInfo.loadLabel(pm);
            // Trims the loaded label, so a label with stray spaces around it still sorts and
            // displays evenly.
            if (label != null) appName = label.toString().trim();
            icon = toBitmap(packageInfo.applicationInfo.loadIcon(pm));
        }
        this.selected = selected;
        // Called last, so the callback sees the label, icon and selection already set.
        if (callback != null) callback.onAppLoaded(this);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable that already holds a bitmap is returned as it is, with no redraw.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth returns -1 for drawables with no natural size, and createBitmap
        // rejects sizes of zero or less, so each side is raised to at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        // Returns the same value as getAppName.
        return appName;
    }

    public String getAppName() {
        return appName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /** PSS of the app's processes in kB. */
    public void setMemorySize(int memorySize) {
        this.memorySize = memorySize;
    }

    public int getMemorySize() {
        return memorySize;
    }

    /** Memory held, in bytes. */
    public long getSize() {
        // Multiplies by a long so the result cannot overflow an int: 3,000,000 kB gives
        // 3,072,000,000 bytes, which is more than the int range can hold.
        return memorySize * 1024L;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
