/*
 * Holds two int settings and a boolean flag in public fields; each setter stores its argument and
 * returns the same instance, so calls can be chained.
 */
package android.dreame.module.loader;

public class LoaderOption {

    public LoaderOption setErrorHolder(int mErrorHolder) {
        this.mErrorHolder = mErrorHolder;
        return this;
    }

    public int mErrorHolder;

    public LoaderOption setPlaceHolder(int placeHolder) {
        this.mPlaceHolder = placeHolder;
        return this;
    }

    public int mPlaceHolder;

    public boolean mShowCircle;

    public LoaderOption setShowCircle(boolean flag) {
        this.mShowCircle = flag;
        return this;
    }

}
