/*
 * ExoPlayer 2 extractors factory bound to one Format given at construction. Every no-argument call
 * passes that same format to DefaultMediaSourceFactory.a, and the URI-aware call goes through
 * ExtractorFactoryHelper with this factory as receiver.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

public final class FormatExtractorsFactory implements ExtractorsFactory {
  /**
   * Final, so the format cannot be swapped after construction; the constructor does not reject
   * null.
   */
  public final Format format;

    public FormatExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a(this.format);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
