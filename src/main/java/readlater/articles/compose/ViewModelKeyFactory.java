/*
 * Holds one static method, provide, which returns true on every call, with no input and no state.
 */
package readlater.articles.compose;

public final class ViewModelKeyFactory {

    public static boolean provide() {
        return true;
    }
}
