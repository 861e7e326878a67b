// Stands in for the subtitle engine's DefaultSubtitleEngine (com.avery.subtitle, shrunk name).
package com.avery.subtitle;

public class b extends SubtitleEngine {
}
