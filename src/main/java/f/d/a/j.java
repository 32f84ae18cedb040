package f.d.a;

import rx.Observable;
import rx.internal.operators.OperatorOnBackpressureDrop;

/** RxJava 1's OperatorOnBackpressureDrop under its minified name; {@code a_2.a} is its shared instance. */
public final class j {
    public static final class a_2 {
        public static final Observable.Operator a = OperatorOnBackpressureDrop.instance();
    }
}
