/*
 * A DialogFragment with one input and a send button, stretched across the bottom of the screen
 * with the keyboard requested. The hint, draft text and listener are passed only through the
 * constructor and are not stored in the fragment arguments. An instance made through the
 * no-argument constructor therefore has all three null, and its edits and sends reach no listener.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evnenex.dol.R;
import com.evnenex.dol.util.StringResolver;

/**
 * Input bar at the bottom of the screen for writing a comment or a reply. Every edit is passed to
 * the listener (so the caller can keep a draft); send passes the trimmed text on and closes the bar.
 * An empty text is not sent.
 */
public class CommentPopWindow extends DialogFragment {
    private final String hint;
    private final String text;
    private final ReplyInputListener listener;

    /**
     * The framework needs this no-argument constructor to recreate the fragment; it leaves all
     * three fields null.
     */
    public CommentPopWindow() {
        this(null, null, null);
    }

    public CommentPopWindow(String hint, String text, ReplyInputListener listener) {
        this.hint = hint;
        this.text = text;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pop_comment_input, container, false);
        EditText input = root.findViewById(R.id.dHsF);
        TextView send = root.findViewById(R.id.dFPB);
        send.setText(StringResolver.getInstance().getString(774));
        input.setHint(hint);
        // A non-empty draft is restored with the cursor at its end; for example, the text "abc"
        // puts the cursor at 3.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
            input.setSelection(text.length());
        }
        // The watcher is added after the draft is set, so the restore is not echoed to the
        // listener. Every later edit passes the whole current text.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
        send.setOnClickListener(v -> {
            // The text is trimmed before the check, so whitespace-only input counts as empty and
            // leaves the bar open. For example, "  hi " is sent as "hi".
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (listener != null) {
                listener.onSend(content);
            }
            // The bar closes only after a non-empty send, and the listener runs first.
            dismiss();
        });
        input.requestFocus();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is applied in onStart, when the dialog window exists. getDialog is null if the
        // fragment is shown without a dialog, and then nothing is changed.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // Requests the keyboard for this window, which pairs with the requestFocus on the
            // input in onCreateView.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface ReplyInputListener {
        void onTextChanged(String text);

        void onSend(String text);
    }
}
