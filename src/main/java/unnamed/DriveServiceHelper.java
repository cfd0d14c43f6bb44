/*
 * connect runs storeAccount on an IO thread and delivers its result on the main thread.
 * storeAccount calls readFreeSpace, formats the free bytes, and saves the account record whether
 * or not the read succeeded. The returned string is empty on success.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lanreno.ramoptimizer.feature.cloudtransfer.ConnectRequest;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.utils.CloudUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Connects a signed-in Google account as a Drive transfer account: reads the account's storage
 * quota from the Drive "about" endpoint of the configured server, stores the account (source 1)
 * with its free space, and reports to the request's callback on the main thread (null when the
 * quota was read, else the error text; the account is stored either way).
 */
public class DriveServiceHelper {

    private final Context context;
    private final GoogleSignInAccount account;
    private final String applicationName;

    public DriveServiceHelper(Context context, GoogleSignInAccount account, String applicationName) {
        this.context = context;
        this.account = account;
        this.applicationName = applicationName;
    }

    public void connect(ConnectRequest request) {
        // With no account, nothing is stored and the callback runs at once on the caller's thread
        // rather than the main thread.
        if (account == null) {
            if (request.callback != null) request.callback.onResult("Not signed in");
            return;
        }
        Single.fromCallable(this::storeAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> {
                    if (request.callback != null) request.callback.onResult(error.isEmpty() ? null : error);
                }, e -> {
                    // Reached only when storeAccount itself throws, for example while saving the
                    // account; failures of the quota read arrive through the success path as text.
                    if (request.callback != null) request.callback.onResult(e.getMessage());
                });
    }

    /** Returns "" when the quota was read, else the error text. */
    private String storeAccount() {
        String freeSpace = "";
        String error = "";
        try {
            long free = readFreeSpace();
            freeSpace = SizeFormatter.formatSize(context, Math.max(free, 0));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so a failed read never
            // yields the empty success value; freeSpace stays empty in the stored record.
            error = String.valueOf(e.getMessage());
        }
        CloudTransferAccountInfo info = CloudTransferAccountInfo.createInstance()
                .setUserName(account.getEmail())
                .setTransferSource(1)
                .setFreeSpace(freeSpace)
                .setLoginDate(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date()));
        PrefStore.getInstance(context).saveAccountInfo(info);
        return error;
    }

    private long readFreeSpace() throws Exception {
        URL url = new URL(CloudUtils.serverUrl(context) + "/drive/v3/about?fields=storageQuota");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Authorization", "Bearer " + account.getIdToken());
            connection.setRequestProperty("User-Agent", applicationName);
            int code = connection.getResponseCode();
            // Integer division keeps only the status class, so any code from 200 to 299 passes,
            // while 401, for example, throws "Drive about: HTTP 401".
            if (code / 100 != 2) {
                throw new java.io.IOException("Drive about: HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // The body is copied in 8 KB chunks until read returns -1, then parsed as UTF-8
                // JSON.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
            }
            JSONObject quota = new JSONObject(body.toString("UTF-8")).getJSONObject("storageQuota");
            // optLong gives 0 for an absent field. A limit of 15000000000 with usage of 4000000000
            // gives 11000000000, and a quota with no limit gives a negative value, which
            // storeAccount clamps to 0.
            return quota.optLong("limit") - quota.optLong("usage");
        } finally {
            // Runs after success or failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
