/*
 * Parcelable data for one alert: its kind, the app it concerns and that app's icon. It is passed
 * from NotifyAlertReceiver to the notification builder and, inside an intent, to
 * BottomAlertDialog.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class NotifyPackageModel implements Parcelable {
    /**
     * Alert kind from 0 to 5, set by the receiver; the builder, the dialog and
     * AlertResultClickListener all switch on it.
     */
    public int alertType;
    public String packageName = null;
    public String appName = null;
    public Bitmap icon = null;
    public long timestamp;
    public String extraInfo;

    public NotifyPackageModel() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order here must match the reading constructor exactly, or values land in the
        // wrong fields.
        dest.writeInt(alertType);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeParcelable(icon, flags);
        dest.writeLong(timestamp);
        dest.writeString(extraInfo);
    }

    protected NotifyPackageModel(android.os.Parcel in) {
        alertType = in.readInt();
        packageName = in.readString();
        appName = in.readString();
        icon = in.readParcelable(Drawable.class.getClassLoader());
        timestamp = in.readLong();
        extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the model from the intent extra in BottomAlertDialog.
     */
    public static final Creator<NotifyPackageModel> CREATOR = new Creator<NotifyPackageModel>() {
        @Override
        public NotifyPackageModel createFromParcel(android.os.Parcel in) {
            return new NotifyPackageModel(in);
        }

        @Override
        public NotifyPackageModel[] newArray(int size) {
            return new NotifyPackageModel[size];
        }
    };
}
