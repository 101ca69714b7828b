/*
 * Stateless CameraFilter singleton: filtering a camera list goes to a static helper, and the
 * identifier comes from a helper that is given this instance.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class DefaultCameraFilter implements CameraFilter {
    public static final DefaultCameraFilter INSTANCE = new DefaultCameraFilter();

    @Override
    public Identifier getIdentifier() {
        return CameraFilterUtil.getIdentifier(this);
    }

    @Override
    public List filter(List cameraInfos) {
        return CameraFilters.a(cameraInfos);
    }
}
