/*
 * Wraps any RxJava 1 Observable in c_2 so chained calls keep this type. Each single-letter method
 * calls the matching Observable operator and rewraps the result through from, which returns an
 * object that is already a c_2 unchanged.
 */
package f;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/** RxJava 1's Observable under its minified name, with the minified names of the members the app calls. */
public class c_2<T> extends Observable<T> {
    protected c_2(final Observable<T> source) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                // unsafeSubscribe hands the subscriber straight to the source without adding
                // another safe-subscriber wrapper around it.
                source.unsafeSubscribe(subscriber);
            }
        });
    }

    public static <T> c_2<T> from(Observable<T> source) {
        return source instanceof c_2 ? (c_2<T>) source : new c_2<T>(source);
    }

    /**
     * Static overload: a c_2 that emits 0, 1, 2 and so on, one value per period.
     */
    public static c_2<Long> a(long period, TimeUnit unit) {
        return from(interval(period, unit));
    }

    public <R> c_2<R> a(f.c.e_2 func) {
        return from(flatMap(func));
    }

    public c_2<T> a(f.c.b_2 onError) {
        return from(doOnError(onError));
    }

    public <R> c_2<R> a(Transformer<? super T, ? extends R> transformer) {
        return from(this.<R>compose(transformer));
    }

    public <R> c_2<R> a(Operator<? extends R, ? super T> operator) {
        return from(this.<R>lift(operator));
    }

    public Subscription a(Observer<? super T> observer) {
        return subscribe(observer);
    }

    public <R> c_2<R> b(f.c.e_2 func) {
        return from(map(func));
    }
}
