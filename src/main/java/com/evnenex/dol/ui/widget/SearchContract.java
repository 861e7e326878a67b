package com.evnenex.dol.ui.widget;

import android.text.TextWatcher;

/**
 * Receives the text changes of a {@link SearchEditText} (see SearchEditText.setListener).
 */
public interface SearchContract extends TextWatcher {
}
