/*
 * Composes the standard response pipeline: subscription runs on the io scheduler,
 * ResponseBodyMapper turns each response into bytes, and results are delivered on the Android main
 * thread.
 */
package com.mivibex.bookreader.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.kotlin.RxlifecycleKt;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

final class ResponseTransformer<Upstream, Downstream> implements ObservableTransformer<Response<ResponseBody>, byte[]> {
    final LifecycleProvider lifecycleProvider;

    ResponseTransformer(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public final Observable<byte[]> apply(Observable<Response<ResponseBody>> observable) {
        Observable observeOn = observable.subscribeOn(Schedulers.io()).map(ResponseBodyMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        // A null provider is allowed and leaves the stream unbound. Otherwise the stream ends when
        // the activity reaches DESTROY, so no callbacks arrive after that.
        if (this.lifecycleProvider != null) {
            observeOn = RxlifecycleKt.bindUntilEvent(observeOn, this.lifecycleProvider, ActivityEvent.DESTROY);
        }
        return observeOn;
    }
}
