package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Static helpers that take the factory as an explicit first argument, so implementations can
 * delegate interface methods here; every method leaves its inputs untouched.
 */
public final class HlsExtractorFactoryUtil {

  /** Returns the given format unchanged. */
  public static Format getOutputTextFormat(
      HlsExtractorFactory hlsExtractorFactory, Format closedCaptionFormat) {
    return closedCaptionFormat;
  }

  /** Ignores the flag and returns the given factory. */
  @CanIgnoreReturnValue
  public static HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(
      HlsExtractorFactory hlsExtractorFactory, boolean parseSubtitlesDuringExtraction) {
    // The flag has no effect, and the same instance comes back so chained builder calls keep
    // working.
    return hlsExtractorFactory;
  }

  /** Ignores the subtitle parser factory and returns the given factory. */
  @CanIgnoreReturnValue
  public static HlsExtractorFactory setSubtitleParserFactory(
      HlsExtractorFactory hlsExtractorFactory, SubtitleParser.Factory subtitleParserFactory) {
    return hlsExtractorFactory;
  }
}
