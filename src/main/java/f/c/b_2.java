package f.c;

/** RxJava 1's Action1 under its minified name. */
public interface b_2<T> extends rx.functions.Action1<T> {
}
