/*
 * Stateless TextOutput singleton with no fields: each onCues overload passes the received cues
 * straight to a static helper and keeps nothing between calls.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueTextOutput implements TextOutput {

    public static final CueTextOutput INSTANCE = new CueTextOutput();

    @Override
    public void onCues(CueGroup cues) {
        DefaultRendererCapabilitiesList.Factory.a(cues);
    }

    @Override
    public void onCues(List cues) {
        TextOutputUtil.onCues(this, cues);
    }
}
