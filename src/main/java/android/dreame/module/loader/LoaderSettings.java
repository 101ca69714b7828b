package android.dreame.module.loader;

/** Switches for the loaders, set in the fluent style of {@link LoaderOption}. */
public class LoaderSettings {

    /**
     * A public field that callers read directly. setEnabled returns this so calls can chain.
     */
    public boolean mEnabled;

    public LoaderSettings setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        return this;
    }
}
