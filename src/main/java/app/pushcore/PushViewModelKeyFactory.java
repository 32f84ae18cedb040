/*
 * Supplies a constant true through its single static provide method.
 */
package app.pushcore;

public final class PushViewModelKeyFactory {

    public static boolean provide() {
        return true;
    }
}
