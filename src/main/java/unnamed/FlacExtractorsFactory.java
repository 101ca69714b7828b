/*
 * Shared, stateless Media3 extractors factory. The no-argument call returns whatever array
 * FlacExtractor.a gives; the URI-aware call, the text-transcoding switch and the subtitle-parser
 * setter each pass this factory as receiver to SubtitleExtractorsFactoryDefaults and return its
 * result.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    public static final FlacExtractorsFactory INSTANCE = new FlacExtractorsFactory();

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return FlacExtractor.a();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return SubtitleExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // The factory the helper returns is handed back as is; this class has no fields, so the
        // flag is not kept here.
        return SubtitleExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // A null parser factory is passed through without a check; any handling is left to the
        // helper.
        return SubtitleExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
