/*
 * Joins float arrays end to end into one new array and skips null entries; it returns null only
 * when no argument is non-null, and that includes a call with no arguments at all.
 */
package com.dormelin.ppsplayer;

class ArrayUtils {

    public static float[] concat(float[]... arrays) {
        int arrLength = arrays.length;

        boolean allNull = true;
        int arrTotalLength = 0;
        for (float[] arr : arrays) {
            if (arr != null) {
                allNull = false;
                arrTotalLength += arr.length;
            }
        }

        if (allNull) { // All null
            return null;
        }

        // For {1,2}, null, {3} the total length is 3 and the result is {1,2,3}.
        float newArr[] = new float[arrTotalLength];

        int pos = 0;
        for (int i = 0; i < arrLength; i++) {
            float temp[] = arrays[i];
            if (temp != null) {
                System.arraycopy(temp, 0, newArr, pos, temp.length);
                pos += temp.length;
            }
        }

        return newArr;
    }

    public ArrayUtils() {
    }

}
