/*
 * Binds VideoLoadingFragment's views. The constructor looks up the cover, the two option buttons,
 * the title and the progress bar, and assigns them to the fragment. Three clickable views, the two
 * option buttons and the ddEm view, all forward to onOptionClick with the clicked view, and that
 * method switches on the view's id. unbind clears the fields and detaches the three listeners, and
 * it can run only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class VideoLoadingFragment_ViewBinding implements Unbinder {
  private VideoLoadingFragment target;

  private View firstView;

  private View secondView;

  private View thirdView;

  @UiThread
  public VideoLoadingFragment_ViewBinding(final VideoLoadingFragment target, View source) {
    this.target = target;

    View view;
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.deDT, "field 'coverImage'", IconImageView.class);
    // The view is both cast into the fragment's field and kept here, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.dhTg, "");
    target.optionOneButton = Utils.castView(view, R.id.dhTg, "", IconImageView.class);
    firstView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not post the same
    // LikeEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCCv, "field 'optionTwoButton' and method 'onOptionClick'");
    target.optionTwoButton = Utils.castView(view, R.id.dCCv, "", IconImageView.class);
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.damp, "field 'titleText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dFrW, "", ProgressBar.class);
    // This third view is not stored on the fragment; the binder keeps it only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.ddEm, "");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLoadingFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.optionOneButton = null;
    target.optionTwoButton = null;
    target.titleText = null;
    target.progressBar = null;

    // Removing the listeners stops clicks on views that outlive the binding from calling into the
    // fragment.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
