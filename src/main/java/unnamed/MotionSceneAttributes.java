/*
 * Maps the two motion-scene attribute names to ids 600 and 601, and those ids to type codes 2 and
 * 1; any other name or id gives -1.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class MotionSceneAttributes {
    private static final String NAME = TypedValues.MotionScene.NAME;

    public static int getAttributeIdFromName(String str) {
        // The discarded hashCode call makes a null name throw NullPointerException before any
        // comparison.
        str.hashCode();
        if (!str.equals("defaultDuration")) {
            if (str.equals("layoutDuringTransition")) {
                return 601;
            }
        } else {
            return 600;
        }
        return -1;
    }

    public static int getAttributeTypeFromId(int i) {
        if (i == 600) {
            return 2;
        }
        if (i != 601) {
            return -1;
        }
        return 1;
    }
}
