package mobi.zennotix.android.common.rx.subscribers;

/**
 * An observer that ignores what it is not told to handle. It is an observer rather than a one-off
 * subscription, so it can be subscribed again after an unsubscribe.
 */
public class BaseSubscriber<T> implements f.d_2<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
