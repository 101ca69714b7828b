/*
 * Stateless text output shared through INSTANCE that routes cue lists to TextOutputDefaults and
 * cue groups to DownloadHelper.e.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class CueGroupTextOutput implements TextOutput {
    public static final CueGroupTextOutput INSTANCE = new CueGroupTextOutput();

    @Override // com.google.android.exoplayer2.text.TextOutput
    public void onCues(List list) {
        // The list overload passes this instance as the receiver, so TextOutputDefaults works on
        // this same output.
        TextOutputDefaults.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.e(cueGroup);
    }
}
