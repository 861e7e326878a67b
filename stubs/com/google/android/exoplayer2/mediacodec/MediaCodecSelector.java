// Stand-in for ExoPlayer 2.17's MediaCodecSelector: on the JVM there are no decoders.
package com.google.android.exoplayer2.mediacodec;

import java.util.Collections;
import java.util.List;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> Collections.emptyList();

    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException;
}
