package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The box of the report dialog that holds its reasons and its text input.
 */
public class CommentEditorView extends LinearLayout {

    public CommentEditorView(Context context) {
        super(context);
    }

    public CommentEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
