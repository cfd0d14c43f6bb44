// Stand-in for Fast Android Networking's Progress model (com.amitshekhar.android:android-networking is not served):
// the bytes transferred so far and the total, as the progress handlers read them.
package com.androidnetworking.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
