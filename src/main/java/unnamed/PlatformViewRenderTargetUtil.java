/*
 * One static method that accepts a platform view render target; its body is empty.
 */
package unnamed;

import io.flutter.plugin.platform.PlatformViewRenderTarget;

public final class PlatformViewRenderTargetUtil {
    public static void handleRenderTarget(PlatformViewRenderTarget target) {
    }
}
