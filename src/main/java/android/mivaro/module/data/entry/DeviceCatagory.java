/*
 * Enumerates device categories, each bound at construction to a fixed path string that
 * getCategoryPath returns unchanged.
 */
package android.mivaro.module.data.entry;

import org.jetbrains.annotations.NotNull;

public enum DeviceCatagory {

    DEVICE_CATEGORY_VACUUM("/lifeapps/vacuum"),
    /**
     * Vacuum appears twice, under two different path prefixes.
     */
    DEVICE_CATEGORY_VACUUM1("/mivaro/vacuum"),
    DEVICE_CATEGORY_LIGHT_BUBBLE("/light/bubble"),
    DEVICE_CATEGORY_LIGHT_BELT("/light/belt");

    @NotNull
    private final String categoryPath;

    DeviceCatagory(@NotNull  String categoryPath) {
        this.categoryPath = categoryPath;
    }

    @NotNull
    public final String getCategoryPath() {
        return this.categoryPath;
    }

}
