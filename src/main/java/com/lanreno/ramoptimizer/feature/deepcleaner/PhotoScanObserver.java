/*
 * Receives the photo scan result for the fragment. The subscription is passed to the fragment's
 * addDisposable, and success stores the result in photoResults. Both success and error then
 * refresh the photo section and storage info and set displayMode to 6.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.ResultHolder;

class PhotoScanObserver implements SingleObserver {
   final DeepCleanFragment fragment;

   PhotoScanObserver(DeepCleanFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSubscribe(@NonNull Disposable disposable) {
      DeepCleanFragment.addDisposable(this.fragment, disposable);
   }

   @Override
   public void onSuccess(@NonNull Object result) {
      // Unchecked cast; the Single being observed must emit a ResultHolder.
      this.fragment.photoResults = (ResultHolder) result;
      DeepCleanFragment.updatePhotoSection(this.fragment);
      this.fragment.updateStorageInfo();
      this.fragment.displayMode = 6;
   }

   @Override
   public void onError(@NonNull Throwable error) {
      // On error, photoResults is left as it was, and the section is refreshed with whatever it
      // holds.
      DeepCleanFragment.updatePhotoSection(this.fragment);
      this.fragment.updateStorageInfo();
      this.fragment.displayMode = 6;
   }
}
