// Stands in for the subtitle engine's OnSubtitlePreparedListener (com.avery.subtitle): the parsed cues.
package com.avery.subtitle;

import java.util.List;

public interface OnSubtitlePreparedListener {
    void onSubtitlePrepared(List<Subtitle> subtitles);
}
