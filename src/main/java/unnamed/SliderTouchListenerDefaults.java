/*
 * Adapts untyped start and stop touch calls to the Slider overloads of the same listener; each
 * casts the source, so a non-Slider source throws ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderTouchListenerDefaults {
    public static void onStartTrackingTouch(Slider.OnSliderTouchListener onSliderTouchListener, @NonNull Object obj) {
        onSliderTouchListener.onStartTrackingTouch((Slider) obj);
    }

    public static void onStopTrackingTouch(Slider.OnSliderTouchListener onSliderTouchListener, @NonNull Object obj) {
        onSliderTouchListener.onStopTrackingTouch((Slider) obj);
    }
}
