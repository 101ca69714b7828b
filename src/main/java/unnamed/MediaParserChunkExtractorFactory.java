/*
 * Stateless ChunkExtractor.Factory singleton that builds chunk extractors by forwarding all six
 * creation arguments unchanged to a static method. Each of the three subtitle-related
 * configuration calls passes this instance to a helper class. The factory keeps no fields, so one
 * shared instance can serve every caller.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;

public final class MediaParserChunkExtractorFactory implements ChunkExtractor.Factory {

    public static final MediaParserChunkExtractorFactory INSTANCE = new MediaParserChunkExtractorFactory();

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(
            int primaryTrackType,
            Format representationFormat,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            TrackOutput playerEmsgTrackOutput,
            PlayerId playerId
    ) {
        // Arguments go through in the order they arrive, and the extractor returned is whatever
        // the static method builds, so this factory adds no checks of its own.
        return MediaParserChunkExtractor.a(
                primaryTrackType,
                representationFormat,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgTrackOutput,
                playerId
        );
    }

    @Override
    public ChunkExtractor.Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        // This class has no fields to hold the flag, so any effect exists only in the factory the
        // helper returns; callers should use that return value.
        return ChunkExtractorFactoryUtil.experimentalParseSubtitlesDuringExtraction(this, parseSubtitlesDuringExtraction);
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return ChunkExtractorFactoryUtil.getOutputTextFormat(this, sourceFormat);
    }

    @Override
    public ChunkExtractor.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ChunkExtractorFactoryUtil.setSubtitleParserFactory(this, subtitleParserFactory);
    }
}
