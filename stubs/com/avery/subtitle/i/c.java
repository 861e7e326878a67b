// Stands in for the subtitle engine's cue model (com.avery.subtitle, shrunk name): start/end in ms and the text f.
package com.avery.subtitle.i;

public class c {
    public long start;
    public long end;
    public String f;
}
