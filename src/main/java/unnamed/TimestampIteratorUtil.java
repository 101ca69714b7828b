package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.TimestampIterator;

/** Utility methods for using {@link TimestampIterator} */
public final class TimestampIteratorUtil {

  /**
   * The iterator argument is ignored; the result is always C.TIME_UNSET.
   */
  public static long getUnsetTimeUs(TimestampIterator timestampIterator) {
    return C.TIME_UNSET;
  }
}
