/*
 * Fills the activity's view fields by looking up each id in a source view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the layout has been set. unbind works only once.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Provides unbinding support for {@link ToolGuideActivity}.
 */
public class ToolGuideActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the flag that prevents a second unbind.
   */
  private ToolGuideActivity target;

  @UiThread
  public ToolGuideActivity_ViewBinding(ToolGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolGuideActivity_ViewBinding(ToolGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view is not of
    // the given class, so the layout must contain all fifteen views.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    target.subGifImage = Utils.findRequiredViewAsType(source, R.id.ddWN, "", GifImageView.class);
    target.gifImage = Utils.findRequiredViewAsType(source, R.id.diXO, "", GifImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dgFT, "", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.dgFe, "", TextView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.dayj, "", TextView.class);
    target.underlinedText = Utils.findRequiredViewAsType(source, R.id.ddgA, "", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.dEtQ, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dAkp, "", TextView.class);
    target.bottomDialog = Utils.findRequiredViewAsType(source, R.id.dcfp, "", RelativeLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dhXe, "", IconImageView.class);
    target.toolButton1 = Utils.findRequiredViewAsType(source, R.id.dFlo, "", IconImageView.class);
    target.toolButton2 = Utils.findRequiredViewAsType(source, R.id.dHCf, "", IconImageView.class);
    target.toolButton3 = Utils.findRequiredViewAsType(source, R.id.dFKw, "", IconImageView.class);
    target.toolButton4 = Utils.findRequiredViewAsType(source, R.id.dctL, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolGuideActivity target = this.target;
    // A second unbind finds target already null and throws. target is cleared before the fields so
    // the check catches any later call.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Nulling every field drops the activity's references to the views once they are unbound.
    target.closeImage = null;
    target.subGifImage = null;
    target.gifImage = null;
    target.subtitleText = null;
    target.descText = null;
    target.actionText = null;
    target.underlinedText = null;
    target.bottomText = null;
    target.titleText = null;
    target.bottomDialog = null;
    target.closeButton = null;
    target.toolButton1 = null;
    target.toolButton2 = null;
    target.toolButton3 = null;
    target.toolButton4 = null;
  }
}
