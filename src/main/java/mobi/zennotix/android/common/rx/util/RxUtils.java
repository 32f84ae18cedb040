/*
 * Supplies an Rx transformer that subscribes on the IO scheduler and delivers on a main-thread
 * scheduler built from a Handler on the main Looper.
 */
package mobi.zennotix.android.common.rx.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class RxUtils {
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the task, even when execute is already called on the main thread,
            // so results never arrive synchronously.
            handler.post(command);
        }
    });

    /** Runs the work on the IO scheduler and delivers the results on the main thread. */
    public static class DefaultTransformer<T> implements Observable.Transformer<T, T> {
        @Override
        public Observable<T> call(Observable<T> source) {
            return source.subscribeOn(Schedulers.io()).observeOn(MAIN);
        }
    }
}
