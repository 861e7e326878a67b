// Stands in for the subtitle engine's OnSubtitlePreparedListener (com.avery.subtitle, shrunk name): the parsed cues.
package com.avery.subtitle.c;

import java.util.List;

public interface b {
    void a(List<com.avery.subtitle.i.c> subtitles);
}
