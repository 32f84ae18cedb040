/*
 * Has one static method, provide, which always returns true and reads no state.
 */
package Lb;

public final class ViewModelKeyFactory {

    public static boolean provide() {
        return true;
    }
}
