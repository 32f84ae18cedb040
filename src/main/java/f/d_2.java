package f;

/** RxJava 1's Observer under its minified name. */
public interface d_2<T> extends rx.Observer<T> {
}
