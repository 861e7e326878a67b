// Stands in for the subtitle engine's cue model (com.avery.subtitle): start/end in ms and the text.
package com.avery.subtitle;

public class Subtitle {
    public long start;
    public long end;
    public String text;
}
