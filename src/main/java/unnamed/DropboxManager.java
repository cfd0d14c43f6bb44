/*
 * Connects a Dropbox account, reports its free space and unlinks it. restoreSession reads the
 * token produced by the OAuth flow that startAuth launches, stores it under
 * k_account_token_dropbox and passes it to connectAccount. connectAccount builds a client, reads
 * space usage and the account on the io scheduler, saves the account info, and hands the formatted
 * free space to the callback on the main thread. unlink drops the account from the stored account
 * map, deletes the token and revokes it in the background. The dropboxClient field is shared, and
 * loadClient, connectAccount and performUnlink each replace it.
 */
package unnamed;

import android.content.Context;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.utils.CloudUtils;
import com.dropbox.core.DbxException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.SpaceUsage;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DropboxManager {
    public interface ResultCallback {
        void onResult(String token);
    }

    private final Context context;
    private final PrefStore prefs;
    private final List<Disposable> disposables;
    private DbxClientV2 dropboxClient;

    public DropboxManager(Context context) {
        this.context = context;
        prefs = PrefStore.getInstance(context);
        disposables = new ArrayList<>();
    }

    /**
     * Auth.getOAuth2Token gives null when no auth result is pending, so only a real token is
     * stored and connected. Any exception is printed and swallowed, and the callback is then never
     * called.
     */
    public void restoreSession(ResultCallback callback) {
        try {
            String token = Auth.getOAuth2Token();
            if (token != null) {
                prefs.putString("k_account_token_dropbox", token);
                connectAccount(token, callback);}
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void startAuth() {
        Auth.startOAuth2Authentication(context, context.getString(R.string.dropbox_api));
    }

    /**
     * With no stored token, or an empty one, this returns at once and the callback is never
     * called.
     */
    public void unlink(ResultCallback callback) {
        if (prefs.getDropboxToken() == null || prefs.getDropboxToken().length() == 0) return;

        // performUnlink runs on an io thread, so its network calls stay off the main thread; the
        // observer's callbacks then run on the main thread.
        Completable.create(this::performUnlink).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                private Disposable disposable;

                // The subscription is held in disposables while it runs and removed again on
                // completion or on error.
                @Override
                public void onSubscribe(@NonNull Disposable d) { disposable = d; disposables.add(d); }

                @Override
                public void onComplete() {
                disposables.remove(disposable);
                if (callback != null) callback.onResult(null);}

                @Override
                public void onError(@NonNull Throwable e) {
                disposables.remove(disposable);
                // Only once the local token is gone (the revoke failed); a failed account lookup keeps it for a retry.
                if (callback != null && prefs.getDropboxToken() == null) callback.onResult(null);}
            });
    }

    /**
     * The account lookup comes first because it needs the still-valid token, and its display name
     * is the key removed from the account map. The local token is deleted before tokenRevoke, so a
     * failed lookup leaves everything unchanged, while a failed revoke still leaves the account
     * unlinked locally.
     */
    public void performUnlink(CompletableEmitter emitter) throws DbxException {
        dropboxClient = CloudUtils.dropboxClient(context, prefs.getDropboxToken());
        FullAccount user = dropboxClient.users().getCurrentAccount();

        PrefStore prefStore = prefs;
        String userName = user.getName().getDisplayName();
        Map<String, CloudTransferAccountInfo> accountMap = prefStore.getAccountMap();
        accountMap.remove(userName);

        // The trimmed map is written back as JSON under list_account, replacing the stored list.
        prefStore.putString("list_account", new Gson().toJson(accountMap));
        prefs.remove("k_account_token_dropbox");

        dropboxClient.auth().tokenRevoke();
        emitter.onComplete();
    }


    /**
     * A null token leaves dropboxClient as it was; an empty token still builds a client.
     */
    public void loadClient() {
        if (prefs.getDropboxToken() != null) dropboxClient = CloudUtils.dropboxClient(context, prefs.getDropboxToken());
    }


    /**
     * A null or empty token returns without calling the callback.
     */
    public void connectAccount(String token, ResultCallback callback) {
        if (token == null || token.length() <= 0) return;
        dropboxClient = CloudUtils.dropboxClient(context, token);

        // The emitter sends the formatted free-space string once and then completes. If any lookup
        // throws, the exception is printed and onComplete still runs, so the callback gets null.
        Observable.create((ObservableEmitter<Object> emitter) -> {
            try {
                SpaceUsage spaceInfo = dropboxClient.users().getSpaceUsage();
                // Free space is the individual allocation minus the used bytes; a result at or below zero is stored as 0,
                // e.g. 2,000 minus 2,500 gives 0.
                long free = spaceInfo.getAllocation().getIndividualValue().getAllocated() - spaceInfo.getUsed();
                FullAccount user = dropboxClient.users().getCurrentAccount();

                CloudTransferAccountInfo accountInfo = new CloudTransferAccountInfo();
                accountInfo.setUserName(user.getName().getDisplayName());
                accountInfo.setTransferSource(2);
                if (free <= 0) free = 0;
                String freeStr = SizeFormatter.formatSize(context, free);
                accountInfo.setFreeSpace(freeStr);
                emitter.onNext(freeStr);
                // Account info is saved only after the free space has been emitted; a failure here
                // comes after onNext, so the callback still gets the string.
                prefs.saveAccountInfo(accountInfo);
            } catch (Exception e) { e.printStackTrace(); }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                // Stays null unless onNext delivered a value.
                private String result;

                @Override
                public void onSubscribe(@NonNull Disposable d) {}

                @Override
                public void onNext(@NonNull Object o) { result = (String) o; }

                @Override
                public void onError(@NonNull Throwable e) {}

                // callback is used without a null check, so callers must pass one. It runs on the
                // main thread with the free-space string or null.
                @Override
                public void onComplete() { callback.onResult(result);
                }
            });
    }
}
