/*
 * Binds ReportDialog's editor, its seven reason radio buttons, the text input, the submit view,
 * the title, the hint, the count text and the scroll view from the inflated view. Clicks on the
 * submit view and on the close view go to the dialog's onViewClicked through debouncing listeners.
 * unbind nulls every bound field and removes both listeners, and it may be called only once. The
 * title and close ids are the same ones CommentPopWindow2 binds.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.CommentEditorView;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;
    private View submitClickView;
    private View closeClickView;

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target, View source) {
        this.target = target;
        View view;
        // Each lookup throws when the id is missing or the view has the wrong type, so the report
        // layout must hold all fourteen bound views.
        target.commentEditor = Utils.findRequiredViewAsType(source, R.id.diMj, "field 'commentEditor'", CommentEditorView.class);
        target.reasonRadio1 = Utils.findRequiredViewAsType(source, R.id.deET, "field 'reasonRadio1'", RadioButton.class);
        target.reasonRadio2 = Utils.findRequiredViewAsType(source, R.id.defT, "field 'reasonRadio2'", RadioButton.class);
        target.reasonRadio3 = Utils.findRequiredViewAsType(source, R.id.deEx, "field 'reasonRadio3'", RadioButton.class);
        target.reasonRadio4 = Utils.findRequiredViewAsType(source, R.id.deem, "field 'reasonRadio4'", RadioButton.class);
        target.reasonRadio5 = Utils.findRequiredViewAsType(source, R.id.deeb, "field 'reasonRadio5'", RadioButton.class);
        target.reasonRadio6 = Utils.findRequiredViewAsType(source, R.id.deEp, "field 'reasonRadio6'", RadioButton.class);
        target.reasonRadio7 = Utils.findRequiredViewAsType(source, R.id.deEa, "field 'reasonRadio7'", RadioButton.class);
        target.contentInput = Utils.findRequiredViewAsType(source, R.id.dbss, "field 'contentInput'", EditText.class);
        // The submit view serves as both a field and a click source; it is kept in submitClickView
        // so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.dcVc, "field 'submitView' and method 'onViewClicked'");
        target.submitView = Utils.castView(view, R.id.dcVc, "field 'submitView'", TextView.class);
        submitClickView = view;
        // The debounced listener drops a click that follows another debounced click too closely,
        // so a quick double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.dIeD, "field 'hintText'", TextView.class);
        target.countText = Utils.findRequiredViewAsType(source, R.id.dIEb, "field 'countText'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.dbVX, "field 'scrollView'", ScrollView.class);
        // The close view gets only a click handler and no field in the dialog.
        view = Utils.findRequiredView(source, R.id.dilm, "method 'onViewClicked'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog target = this.target;
        // The stored target is read and then cleared first, so any later unbind hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.commentEditor = null;
        target.reasonRadio1 = null;
        target.reasonRadio2 = null;
        target.reasonRadio3 = null;
        target.reasonRadio4 = null;
        target.reasonRadio5 = null;
        target.reasonRadio6 = null;
        target.reasonRadio7 = null;
        target.contentInput = null;
        target.submitView = null;
        target.titleView = null;
        target.hintText = null;
        target.countText = null;
        target.scrollView = null;

        // Detaching the listeners breaks the link from the views back to the dialog; the held view
        // references are then dropped as well.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
