/*
 * Binds CommentReplyFragment's views. The constructor looks up the input and the loading layout by
 * id in source and assigns them to the fragment, then wires the send view to onSubmitClick through
 * a debouncing listener. unbind reverses all of this.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class CommentReplyFragment_ViewBinding implements Unbinder {
  private CommentReplyFragment target;

  private View sendView;

  @UiThread
  public CommentReplyFragment_ViewBinding(final CommentReplyFragment target, View source) {
    this.target = target;

    View view;
    target.replyInput = Utils.findRequiredViewAsType(source, R.id.dcZr, "field 'replyInput'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    // The send view is kept only in this binder and not on the fragment, so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.dAia, "method 'onSubmitClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyFragment target = this.target;
    // A binder can be unbound only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyInput = null;
    target.loadingLayout = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
