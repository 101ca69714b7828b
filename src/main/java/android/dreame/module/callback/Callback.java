/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package android.dreame.module.callback;

public interface Callback {
    void accept();
}
