/*
 * Ignores subscription, result and error, for Singles that run only for their side effects; the
 * service passed to the constructor is not stored.
 */
package com.lanreno.ramoptimizer.service;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

class NoOpSingleObserver implements SingleObserver<Boolean> {
  NoOpSingleObserver(LanreNoService service) {
  }
  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onSuccess(Boolean aBoolean) {

  }

  @Override
  public void onError(Throwable e) {

  }
}
