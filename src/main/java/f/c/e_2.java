package f.c;

/** RxJava 1's Func1 under its minified name. */
public interface e_2<T, R> extends rx.functions.Func1<T, R> {
}
