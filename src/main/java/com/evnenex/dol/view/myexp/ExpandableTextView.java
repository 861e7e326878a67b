package com.evnenex.dol.view.myexp;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A comment text folded to a few lines. A tap on folded text that runs longer unfolds it (the
 * unfolded state stays with the item given to bind, so a recycled row shows it right); any other
 * tap goes to the OnContentClickListener. The part set by setRegexpMention is drawn in the link
 * colour.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private static final Map<Object, Boolean> EXPANDED = new WeakHashMap<>();

    private Object item;
    private boolean expanded;
    private String mention;
    private OnContentClickListener onContentClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!expanded && getLayout() != null && getLayout().getLineCount() > COLLAPSED_LINES) {
                    expanded = true;
                    if (item != null) {
                        EXPANDED.put(item, true);
                    }
                    setMaxLines(Integer.MAX_VALUE);
                } else if (onContentClickListener != null) {
                    onContentClickListener.onClick();
                }
            }
        });
    }

    public void bind(Object item) {
        this.item = item;
        this.mention = null;
        expanded = Boolean.TRUE.equals(EXPANDED.get(item));
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setRegexpMention(String mention) {
        this.mention = mention;
    }

    public void setContent(String content) {
        if (content == null) {
            content = "";
        }
        SpannableString text = new SpannableString(content);
        if (!TextUtils.isEmpty(mention)) {
            int start = content.indexOf(mention);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(getLinkTextColors().getDefaultColor()), start,
                        start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onClick();
    }
}
