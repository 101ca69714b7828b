/*
 * Stateless ExtractorsFactory singleton: the no-argument createExtractors returns the array from a
 * static WavExtractor method, while the overload taking a URI and response headers passes them,
 * with this instance, to a helper.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

/** Factory for {@link WavExtractor} instances. */
public final class WavExtractorsFactory2 implements ExtractorsFactory {

  public static final WavExtractorsFactory2 INSTANCE = new WavExtractorsFactory2();

  @Override
  public Extractor[] createExtractors() {
    return WavExtractor.a();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorFactoryHelper.createExtractors(this, uri, responseHeaders);
  }
}
