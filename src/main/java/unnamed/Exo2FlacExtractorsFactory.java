/*
 * Shared, stateless ExoPlayer 2 extractors factory. The no-argument call returns whatever array
 * FlacExtractor.a gives, while the URI-aware call hands this factory, the URI and the header map
 * to ExtractorFactoryHelper.createExtractors and returns that result unchanged.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

public final class Exo2FlacExtractorsFactory implements ExtractorsFactory {
    public static final Exo2FlacExtractorsFactory INSTANCE = new Exo2FlacExtractorsFactory();

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return FlacExtractor.a();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
