package android.dreame.module.base;

/**
 * The steps a lazily loaded fragment runs once its view exists and it becomes visible.
 */
public interface FragmentInitializer {

    void initWidgets();

    void initListeners();

    /**
     * Fetches the fragment's content once it is visible, not when it is created.
     */
    void loadData();
}
