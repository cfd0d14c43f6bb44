/*
 * Performs the cleanup that does not depend on the scan, on whatever thread subscribes (io in the
 * receiver). It first deletes every path StorageUtils.getFilePaths returns. Then, each behind its
 * own AppPreferences switch and in this fixed order, it deletes indexed files ending in ".apk",
 * deletes indexed files whose path contains ".thumbnail", and empties the clipboard. It then
 * signals completion.
 */
package com.lanreno.ramoptimizer.service.alarm.autoclean;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanreno.ramoptimizer.common.AppPreferences;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import unnamed.StorageUtils;

public final class AutoCleanSubscriber implements CompletableOnSubscribe {

  public final Context context;

  public AutoCleanSubscriber(Context context) {
    this.context = context;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) {

    Context context1 = this.context;
    int defaultVal = AutoCleanAlarmReceiver.DEFAULT_VALUE;

    // This deletion runs unconditionally, before any preference is checked.
    List<String> cleanTemplist = StorageUtils.getFilePaths(this.context);
    int size = cleanTemplist.size();
    for (int i = 0; i < size; i++) {
      StorageUtils.deleteFile(this.context, cleanTemplist.get(i));
    }

    if (AppPreferences.getInstance(this.context).isCleanApkEnabled()) {
      ArrayList<String> listAllToDelete = new ArrayList();
      String apkSuffix = ".apk";
      try {
        String[] columns = new String[1];
        // "_data" is the MediaStore column holding each file's absolute path.
        columns[0] = "_data";
        // The query covers the whole "external" volume with no selection, so every indexed file is
        // read and filtered here in Java.
        Cursor cursor =
            this.context.getContentResolver().query(

                MediaStore.Files.getContentUri("external"), columns, null, null, null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              // If an exception other than NumberFormatException occurs mid-loop, finally closes
              // the cursor and the outer catch prints it. The paths collected before that point
              // are still deleted below.
              String path = cursor.getString(0);
              // A path is kept when it ends with ".apk", e.g. /x/a.apk matches but /x/a.apk.1
              // does not.
              if (path.endsWith(apkSuffix)) {
                listAllToDelete.add(path);
              }
            }
          } catch (NumberFormatException ex) {
            ex.printStackTrace();
          } finally {
            cursor.close();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      int toDeleteSize = 0;
      // Deletes in cursor order, one StorageUtils call per path.
      for (int toDeleteSizeTotal = listAllToDelete.size(); toDeleteSize < toDeleteSizeTotal;
          toDeleteSize++) {
        String s = listAllToDelete.get(toDeleteSize);
        StorageUtils.deleteFile(this.context, s);
      }
    }

    if (AppPreferences.getInstance(this.context).isCleanPhotoSmallEnabled()) {
      ArrayList<String> listAllToDelete = new ArrayList();
      String imageSuffix = ".thumbnail";
      try {
        String[] columns = new String[1];
        columns[0] = "_data";
        Cursor cursor =
            this.context
                .getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), columns, null, null, null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String path = cursor.getString(0);
              // This uses contains, not endsWith. For example, /DCIM/.thumbnails/1.jpg matches
              // because ".thumbnail" is a substring of ".thumbnails".
              if (path.contains(imageSuffix)) {
                listAllToDelete.add(path);
              }
            }
          } catch (NumberFormatException ex) {
            ex.printStackTrace();
          } finally {
            cursor.close();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      int index = 0;
      for (int size1 = listAllToDelete.size(); index < size1; index++) {
        String s = listAllToDelete.get(index);
        StorageUtils.deleteFile(this.context, s);
      }
    }
    if (AppPreferences.getInstance(this.context).isCleanClipboardEnabled()) {
      ClipboardManager clipboard =
          (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);

      if (clipboard != null) {
        // Replaces the current clip with empty text.
        clipboard.setText("");
      }
    }
    // Reached only if no exception escaped. Otherwise Completable.create passes the exception to
    // the observer's onError.
    emitter.onComplete();
  }
}
