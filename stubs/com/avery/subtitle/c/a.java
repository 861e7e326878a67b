// Stands in for the subtitle engine's OnSubtitleChangeListener (com.avery.subtitle, shrunk name): the cue now showing, or null.
package com.avery.subtitle.c;

public interface a {
    void c(com.avery.subtitle.i.c subtitle);
}
