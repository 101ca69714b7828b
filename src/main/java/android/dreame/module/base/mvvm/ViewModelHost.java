package android.dreame.module.base.mvvm;

/**
 * A screen that obtains its view model when it is created.
 */
public interface ViewModelHost {

    /**
     * Called once while the screen is being created.
     */
    void initViewModel();
}
