/*
 * Connects the thirteen bound views of a RewardActivity to their layout views, looking each up by
 * id under a given root, and clears all of them again in unbind.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    // target is kept so unbind can reach the same fields later and detect a repeated call.
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type; the description string
    // is only used in that error message.
    target.captionText = Utils.findRequiredViewAsType(source, R.id.daRJ, "", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.dasC, "field 'infoText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.dasS, "", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.daQQ, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.darb, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dart, "", TextView.class);
    target.actionTextB = Utils.findRequiredViewAsType(source, R.id.ditR, "field 'actionTextB'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.dhDo, "", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dGMX, "", ImageView.class);
    // mainImage and the icons must be IconImageView instances for RewardActivity's
    // setMyImageDrawable calls.
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", IconImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.dESl, "", LinearLayout.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.dACh, "", IconImageView.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.dGFA, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so stale views are not
    // used after unbind.
    target.captionText = null;
    target.infoText = null;
    target.hintText = null;
    target.statusText = null;
    target.subtitleText = null;
    target.titleText = null;
    target.actionTextB = null;
    target.actionButton = null;
    target.closeImage = null;
    target.mainImage = null;
    target.containerLayout = null;
    target.firstIcon = null;
    target.thirdIcon = null;
  }
}
