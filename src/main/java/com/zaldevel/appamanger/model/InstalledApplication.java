/*
 * Describes one installed package by its name and fetches its details from the PackageManager on
 * demand. ApplicationInfo and PackageInfo are looked up on first use and cached, and a failed
 * lookup leaves them null so the next call tries again. Derived values such as the name, icon,
 * version and source are cached in their own fields, while size, usage and selection data arrive
 * through setters. Parceling carries only the package name and the total size string.
 */
package com.zaldevel.appamanger.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaldevel.appamanger.AppInfoActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class InstalledApplication implements Parcelable {

	private PackageInfo mPackageInfo = null;
	private PackageManager mPackageManager = null;
	private ApplicationInfo mApplicationInfo = null;
	private Context context = null;
	private String packageName;
	private Object appGroup;
	private String appSizeString;
	private AppSizeInfo appSizeInfo;
	private Long firstInstallTime;
	private Drawable appIcon;
	private String applicationName;
	private String appVersionName;
	private Integer appVersionCode;
	private String firstInstallTimeString;
	private Boolean enabled;
	private String appSource;
	private long usageTime;
	private long lastUsageTime;
	private boolean selected;

	public static final Creator<InstalledApplication> CREATOR = new Creator<InstalledApplication>() {
		@Override
		public InstalledApplication createFromParcel(Parcel source) {
			return new InstalledApplication(source);
		}

		@Override
		public InstalledApplication[] newArray(int size) {
			return new InstalledApplication[size];
		}
	};

	public InstalledApplication(Context context, ApplicationInfo applicationInfo) {
		this.context = context;
		this.mPackageManager = context.getPackageManager();
		this.mApplicationInfo = applicationInfo;
		this.packageName = applicationInfo.packageName;
	}

	public InstalledApplication(Context context, String packageName) {
		this.context = context;
		this.mPackageManager = context.getPackageManager();
		this.packageName = packageName;
	}

	private ApplicationInfo getApplicationInfo() {
		try {
			if (this.mApplicationInfo == null) {
				// Any failure is printed and leaves the field null, so callers receive null and
				// the next call retries the lookup.
				this.mApplicationInfo = this.mPackageManager.getApplicationInfo(this.packageName, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.mApplicationInfo;
	}

	private PackageInfo getPackageInfo() {
		try {
			if (this.mPackageInfo == null) {
				// Only a missing package is caught here, and the lookup is retried on the next
				// call.
				this.mPackageInfo = this.mPackageManager.getPackageInfo(this.packageName, 0);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return this.mPackageInfo;
	}

	public Object getAppGroup() {
		return this.appGroup;
	}

	public AppSizeInfo getAppSizeInfo() {
		// When no size has been set, a new all-zero AppSizeInfo is returned but not stored, so any
		// changes made to it are lost.
		return this.appSizeInfo == null ? new AppSizeInfo() : this.appSizeInfo;
	}

	public Context getContext() {
		return this.context;
	}

	public long getFirstInstallTime() {
		if (getPackageInfo() == null) {
			// An unknown package reports 0, which getFirstInstallTimeString then formats as the
			// epoch.
			return 0;
		}
		if (this.firstInstallTime == null) {
			this.firstInstallTime = getPackageInfo().firstInstallTime;
		}
		return this.firstInstallTime.longValue();
	}

	public String getFirstInstallTimeString() {
		if (TextUtils.isEmpty(this.firstInstallTimeString)) {
			// Style 2 is DateFormat.MEDIUM for both the date and the time, in the default locale.
			this.firstInstallTimeString = DateFormat
					.getDateTimeInstance(2, 2, Locale.getDefault())
					.format(new Date(getFirstInstallTime()));
		}
		return this.firstInstallTimeString;
	}

	public Drawable getIcon() {
		if (this.appIcon == null && getApplicationInfo() != null) {
			this.appIcon = getApplicationInfo().loadIcon(this.mPackageManager);
		}
		return this.appIcon;
	}

	public String getName() {
		if (TextUtils.isEmpty(this.applicationName)) {
			try {
				// If the info is null, the exception is caught, the name stays null and the next
				// call retries.
				this.applicationName = getApplicationInfo().loadLabel(this.mPackageManager).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.applicationName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getSource() {
		if (TextUtils.isEmpty(this.appSource)) {
			String installerPackageName;
			try {
				installerPackageName = this.mPackageManager.getInstallerPackageName(this.packageName);
				if (installerPackageName != null) {
					this.appSource = installerPackageName;
				} else {
					// Packages with no recorded installer, and lookups that throw, are both
					// reported as "manual".
					this.appSource = "manual";
				}
			} catch (Exception e) {
				this.appSource = "manual";
			}
		}
		return this.appSource;
	}

	public int getTotalDayAppNotUsage() {
		// 86400000 ms is one day, and integer division rounds down: 2.5 days (216000000 ms) gives
		// 2. If lastUsageTime is never set, the count runs from the epoch.
		return (int) ((System.currentTimeMillis() - this.lastUsageTime) / 86400000);
	}

	public long getUsageTime() {
		return this.usageTime;
	}

	public Integer getVersionCode() {
		if (this.appVersionCode == null && getPackageInfo() != null) {
			this.appVersionCode = getPackageInfo().versionCode;
		}
		return this.appVersionCode;
	}

	public String getVersionName() {
		// A null or empty versionName is queried again on every call.
		if (TextUtils.isEmpty(this.appVersionName) && getPackageInfo() != null) {
			this.appVersionName = getPackageInfo().versionName;
		}
		return this.appVersionName;
	}

	public boolean isEnabled() {
		// The guard checks PackageInfo, but the flag is read from ApplicationInfo; a missing
		// package reports false.
		if (getPackageInfo() == null) {
			return false;
		}
		if (this.enabled == null) {
			this.enabled = getApplicationInfo().enabled;
		}
		return this.enabled.booleanValue();
	}

	public boolean isSelected() {
		return this.selected;
	}

	public InstalledApplication setAppGroup(Object appGroup) {
		this.appGroup = appGroup;
		return this;
	}

	public void setAppSizeInfo(AppSizeInfo appSizeInfo) {
		this.appSizeInfo = appSizeInfo;
		// Also caches the total as a string for viewInfo and parceling, and a null argument throws
		// here.
		this.appSizeString = appSizeInfo.getTotalSizeString();
	}

	public void setIcon(Drawable drawable) {
		this.appIcon = drawable;
	}

	public void setLastUsageTime(long lastUsageTime) {
		this.lastUsageTime = lastUsageTime;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUsageTime(long usageTime) {
		this.usageTime = usageTime;
	}

	public void viewInfo() {
		Intent intent = new Intent(getContext(),
				AppInfoActivity.class);
		// The stored context may not be an Activity, and starting an activity from any other
		// context requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("app", this);
		intent.putExtra("size", this.appSizeString);
		getContext().startActivity(intent);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor, which reads the package name first
		// and then the size string.
		dest.writeString(this.packageName);
		dest.writeString(this.appSizeString);
	}

	protected InstalledApplication(Parcel in) {
		// The context and the PackageManager stay null, so this copy holds only the name and the
		// size string.
		this.packageName = in.readString();
		this.appSizeString = in.readString();
	}
}
