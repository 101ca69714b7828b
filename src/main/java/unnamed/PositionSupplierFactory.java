/*
 * Builds position suppliers for a player: one extrapolates from a start position by elapsed
 * realtime and speed, the other always returns a fixed position.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.SimpleBasePlayer;

public final class PositionSupplierFactory {

  private static final SimpleBasePlayer.PositionSupplier ZERO =
      SimpleBasePlayer.PositionSupplier.ZERO;

  public static SimpleBasePlayer.PositionSupplier createExtrapolatingPositionSupplier(
      long currentPositionMs, float playbackSpeed) {
    // Realtime is captured once here, so each later read measures from creation; 5000 ms at speed
    // 1.5, read 2000 ms later, gives 5000 + 3000 = 8000.
    long extrapolationStartRealtimeMs = SystemClock.elapsedRealtime();
    return () -> {
      // The cast drops any fraction of a millisecond, truncating toward zero.
      long expectedElapsedTimeMs =
          (long) ((SystemClock.elapsedRealtime() - extrapolationStartRealtimeMs) * playbackSpeed);
      return currentPositionMs + expectedElapsedTimeMs;
    };
  }

  public static SimpleBasePlayer.PositionSupplier createConstantPositionSupplier(
      long fixedPositionMs) {
    return () -> fixedPositionMs;
  }
}
