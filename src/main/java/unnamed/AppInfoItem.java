/*
 * Holds one installed app's package name, label, icon and list of process IDs, plus a selection
 * flag, a status and a ratio that callers set. The full constructor gets the label and icon from
 * an AppIconCache. On a miss it loads them from the PackageManager and stores them in the cache,
 * then reads the length and modification time of the APK file at sourceDir. addPid and toPidArray
 * share the instance lock, so a PID snapshot stays consistent while other threads add PIDs.
 * formatSize and formatDecimal are static helpers that turn a byte count into a value and a unit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppInfoItem {

    private String packageName;
    private String label;
    private Bitmap iconBitmap;
    private Drawable icon;
    private String sourcePath;
    private int status=0;

    public boolean isSelected() {
        return selected;
    }

    private float ratio;

    private boolean selected;
    /**
     * Guarded by the instance lock in addPid and toPidArray; getPids hands out this list itself.
     */
    private ArrayList<Integer> pids=new ArrayList();

    /**
     * Sets defaults: empty label and path, no bitmap, and selected true; the other constructor
     * overwrites them.
     */
    public AppInfoItem(String packageName) {
        this.packageName = packageName;
        label = "";
        iconBitmap=null;
        sourcePath = "";
        selected = true;
    }
    public AppInfoItem(Context context, PackageInfo packageInfo, AppIconCache cache, boolean selected) {
        this(packageInfo.packageName);
        PackageManager pm=context.getPackageManager();
        AppIconCache.Entry cacheItem=cache.get(packageName);
        if(cacheItem==null) {//没有缓存
            label=packageInfo.applicationInfo.loadLabel(pm).toString().trim();
            // Falls back to the platform default app icon when loadIcon returns null.
            Drawable drawable=packageInfo.applicationInfo.loadIcon(pm);
            if(drawable==null) {
                drawable=ContextCompat.getDrawable(context,android.R.drawable.sym_def_app_icon);
            }
            icon=drawable;
            // Renders the drawable at its intrinsic size. ARGB_4444 is used when the drawable is
            // not opaque, so transparency survives, and RGB_565 when it is opaque.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, because a drawable's default bounds are empty and it
            // would paint nothing.
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            drawable.draw(canvas);
            // createScaledBitmap returns the source itself when it is already 72x72. The original
            // is therefore recycled only when a new bitmap was made; recycling the same object
            // would leave iconBitmap unusable.
            Bitmap ww=Bitmap.createScaledBitmap(bitmap,72,72,true);
            if (bitmap != ww) {
                bitmap.recycle();
                bitmap = ww;
            }
            iconBitmap=bitmap;
            // Stores label, bitmap and drawable, so the next instance for this package takes the
            // else branch.
            cache.put(packageName,label,bitmap,drawable);
        } else {
            label = cacheItem.label;
            iconBitmap=cacheItem.bitmap;
            icon=cacheItem.drawable;
        }

        //安装包大小
        sourcePath=packageInfo.applicationInfo.sourceDir;
        File file=new File(sourcePath);

        // File.length gives 0 for a missing file, which formatSize turns into "0.0" KB.
        long apkSize=file.length();

        String appSize=formatSize(apkSize)[0];
        String appSizeUnits=formatSize(apkSize)[1];

        long times=file.lastModified();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String updateTime=dateFormat.format(new Date(times));
        // The caller's flag is applied last and replaces the true set by the one-argument
        // constructor.
        this.selected = selected;
    }


    public void addPid(int pid) {
        synchronized (this) {
            pids.add(pid);
        }
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public String getLabel() {
        return label;
    }

    public float getRatio() {
        return ratio;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<Integer> getPids() {
        return pids;
    }

    /**
     * Copies the PIDs into a new array under the same lock as addPid, so the size read and the
     * loop see the same list.
     */
    public int[] toPidArray() {
        synchronized (this) {
            int size = pids.size();
            int[] arr = new int[size];
            for (int i = 0; i < size; i++) {
                arr[i] = pids.get(i);
            }
            return arr;
        }
    }


    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }




    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_DOWN only matters for exactly
     * representable halves. At scale 1, 0.25 gives 0.2, while 0.48828125 gives 0.5.
     */
    public static String formatDecimal(double v, int scale) {
        BigDecimal b=new BigDecimal(v);
        return b.setScale(scale,BigDecimal.ROUND_HALF_DOWN).toString();
    }

    //return[0]:大小值，[1]:单位
    public static String[] formatSize(long size){
        // Thresholds are powers of 1024. 1572864 bytes is at least 1048576, so it becomes
        // 1572864/1048576 = 1.5 and returns {"1.5","MB"}. 256 bytes gives 0.25 and, after
        // half-down rounding, {"0.2","KB"}.
        String[] defaultResult = {"0","KB"};
        if(size>=1073741824L){//吉字节GB
            return new String[]{formatDecimal(size/1.073741824E09,1), "GB"};
        }
        if(size>=1048576L){//兆字节MB
            return new String[]{formatDecimal(size/1.048576E06,1), "MB"};
        }
        return size<1048576L ? new String[]{formatDecimal(size/1024.0,1), "KB"} : defaultResult;
    }

}
