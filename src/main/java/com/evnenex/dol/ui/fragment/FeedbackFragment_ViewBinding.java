/*
 * Finds FeedbackFragment's advice and email inputs and its submit button in the inflated view and
 * wires the button to submit. unbind undoes this.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View submitButton;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    target.adviceInput = Utils.findRequiredViewAsType(source, R.id.dCzJ, "", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.dDuk, "field 'emailInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dAia, "method 'submit'");
    submitButton = view;
    // Clicks are debounced here before reaching submit, which applies its own ClickGuard check as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceInput = null;
    target.emailInput = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
