/*
 * Builds its rows once in the constructor and shows them full width at the bottom of an activity's
 * window, sliding in with the given animation style. The report row maps to onEdit and the delete
 * row to onDelete, while cancel only closes the sheet.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.util.StringResolver;

/**
 * Action sheet at the bottom of the screen for one comment (type -1), a reply (0) or a reply to a
 * reply (1): report, delete or cancel. Each row closes the sheet before the listener runs.
 */
public class CommentActionPopup extends PopupWindow {
    private final Context context;
    private final View contentView;

    public CommentActionPopup(int type, Context context, CommentBean comment, CommentMenuListener listener) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_comment_action, null, false);
        contentView.findViewById(R.id.dhHA).setOnClickListener(v -> {
            dismiss();
            // listener is called without a null check, so it must be non-null before either row is
            // tapped.
            listener.onEdit();
        });
        contentView.findViewById(R.id.ddnK).setOnClickListener(v -> {
            dismiss();
            listener.onDelete();
        });
        TextView cancel = contentView.findViewById(R.id.dilm);
        // Only the cancel row's text is set in code; the report and delete rows keep their text
        // from the layout.
        cancel.setText(StringResolver.getInstance().getString(589));
        cancel.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside with a background set, so the back key or a tap outside
        // dismisses the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Does nothing when the context is not an Activity or the activity is finishing. Otherwise it
     * anchors to the decor view at the bottom.
     */
    public void show() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public interface CommentMenuListener {
        /** The report row. */
        void onEdit();

        void onDelete();
    }
}
