// Stands in for the subtitle engine's DefaultSubtitleEngine (com.avery.subtitle).
package com.avery.subtitle;

public class DefaultSubtitleEngine extends SubtitleEngine {
}
