package f.d.a;

import f.c_2;

/** RxJava 1's OnSubscribeRedo under its minified name: {@code a} resubscribes to the source after an error. */
public final class f_2 {
    public static <T> c_2<T> a(c_2<T> source) {
        return c_2.from(source.retry());
    }
}
