/*
 * Moves subscription onto the io scheduler and ends the stream at the activity's DESTROY event. No
 * observe scheduler is set, so results arrive on a background thread rather than the main thread.
 */
package com.mivibex.bookreader.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.kotlin.RxlifecycleKt;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

final class SchedulerTransformer implements ObservableTransformer {
    final LifecycleProvider lifecycleProvider;

    SchedulerTransformer(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public final Observable apply(Observable observable) {
        return RxlifecycleKt.bindUntilEvent(observable.subscribeOn(Schedulers.io()), this.lifecycleProvider, ActivityEvent.DESTROY);
    }
}
