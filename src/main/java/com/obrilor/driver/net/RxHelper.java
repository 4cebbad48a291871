package com.obrilor.driver.net;

import com.obrilor.driver.bean.base.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the envelope: code 200 gives its data (null included, as for NoDateBean answers), any
 * other code fails with the envelope's msg as the exception message. The request runs on the io
 * scheduler and its result arrives on the main thread.
 */
public class RxHelper {

    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> result) {
                        if (result.getCode() == 200) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new RuntimeException(result.getMsg()));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
