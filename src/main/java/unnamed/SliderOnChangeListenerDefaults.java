/*
 * Adapts an untyped value-change call to the Slider overload of the same listener; a non-Slider
 * source throws ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderOnChangeListenerDefaults {
    public static void onValueChange(Slider.OnChangeListener onChangeListener, @NonNull Object obj, float f, boolean z) {
        onChangeListener.onValueChange((Slider) obj, f, z);
    }
}
