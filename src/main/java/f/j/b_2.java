/*
 * Implements Subscription by delegating to one CompositeSubscription: a adds a subscription, and
 * unsubscribe ends every subscription held.
 */
package f.j;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** RxJava 1's CompositeSubscription (a final class) under its minified name. */
public class b_2 implements Subscription {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void a(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // After this the composite stays unsubscribed, and any subscription later passed to a is
        // unsubscribed right away.
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
