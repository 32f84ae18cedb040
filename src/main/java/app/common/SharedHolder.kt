/*
 * Abstract holder whose companion exposes a run function that does nothing.
 */
package app.common

abstract class SharedHolder {
    companion object {
        fun run() {
        }
    }
}
