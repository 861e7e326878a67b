// Stands in for the subtitle engine's OnSubtitleChangeListener (com.avery.subtitle): the cue now showing, or null.
package com.avery.subtitle;

public interface OnSubtitleChangeListener {
    void onSubtitleChanged(Subtitle subtitle);
}
