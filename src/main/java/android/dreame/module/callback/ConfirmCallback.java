package android.dreame.module.callback;

/** The confirm button of a dialog was pressed. */
public interface ConfirmCallback {
    /**
     * Takes no arguments, so any dialog state must be held by the implementer.
     */
    void onConfirm();
}
