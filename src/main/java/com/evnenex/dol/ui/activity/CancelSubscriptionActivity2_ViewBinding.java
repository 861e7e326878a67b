/*
 * Connects CancelSubscriptionActivity2's view fields to the views under a given root, and later
 * disconnects them. Each field is looked up by resource id with ButterKnife's
 * findRequiredViewAsType, which requires the view to exist and to be of the stated class. unbind
 * nulls the same fields so the activity no longer holds the views, and it may run only once.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class CancelSubscriptionActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private CancelSubscriptionActivity2 target;

  @UiThread
  public CancelSubscriptionActivity2_ViewBinding(CancelSubscriptionActivity2 target) {
    // Uses the activity window's decor view as the root, so each id must be found somewhere in the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelSubscriptionActivity2_ViewBinding(CancelSubscriptionActivity2 target, View source) {
    this.target = target;

    // Each id must be the one the activity's @BindView annotation names for that field. A layout
    // change that removes one of these views, or changes its class, throws here at bind time
    // rather than failing later.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dGMX, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.reasonOption1 = Utils.findRequiredViewAsType(source, R.id.dCoA, "", IconImageView.class);
    target.reasonOption2 = Utils.findRequiredViewAsType(source, R.id.ddTT, "", IconImageView.class);
    target.reasonOption3 = Utils.findRequiredViewAsType(source, R.id.ddup, "field 'reasonOption3'", IconImageView.class);
    target.reasonOption4 = Utils.findRequiredViewAsType(source, R.id.ddtx, "field 'reasonOption4'", IconImageView.class);
    target.reasonOption5 = Utils.findRequiredViewAsType(source, R.id.ddTG, "", IconImageView.class);
    target.reasonOption6 = Utils.findRequiredViewAsType(source, R.id.ddSl, "", IconImageView.class);
    target.reasonOption7 = Utils.findRequiredViewAsType(source, R.id.ddth, "", IconImageView.class);
    target.reasonOption8 = Utils.findRequiredViewAsType(source, R.id.ddsY, "field 'reasonOption8'", IconImageView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.dIDi, "", LinearLayout.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'subtitleText'", TextView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.dGdu, "", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.dCnX, "field 'submitButton'", TextView.class);
    target.wordCountText = Utils.findRequiredViewAsType(source, R.id.dHuU, "", TextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.dbVX, "", ScrollView.class);
    target.optionLabel3 = Utils.findRequiredViewAsType(source, R.id.dDcy, "field 'optionLabel3'", TextView.class);
    target.optionLabel1 = Utils.findRequiredViewAsType(source, R.id.dDCt, "", TextView.class);
    target.optionLabel5 = Utils.findRequiredViewAsType(source, R.id.dDCV, "", TextView.class);
    target.optionLabel7 = Utils.findRequiredViewAsType(source, R.id.dDby, "", TextView.class);
    target.optionLabel4 = Utils.findRequiredViewAsType(source, R.id.dDBw, "", TextView.class);
    target.optionLabel2 = Utils.findRequiredViewAsType(source, R.id.dDAd, "field 'optionLabel2'", TextView.class);
    target.optionLabel6 = Utils.findRequiredViewAsType(source, R.id.dDcd, "", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.dDAF, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelSubscriptionActivity2 target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulls every field the constructor set, so a field added there must also be cleared here.
    target.backButton = null;
    target.titleText = null;
    target.reasonOption1 = null;
    target.reasonOption2 = null;
    target.reasonOption3 = null;
    target.reasonOption4 = null;
    target.reasonOption5 = null;
    target.reasonOption6 = null;
    target.reasonOption7 = null;
    target.reasonOption8 = null;
    target.commentLayout = null;
    target.subtitleText = null;
    target.commentEdit = null;
    target.submitButton = null;
    target.wordCountText = null;
    target.scrollContainer = null;
    target.optionLabel3 = null;
    target.optionLabel1 = null;
    target.optionLabel5 = null;
    target.optionLabel7 = null;
    target.optionLabel4 = null;
    target.optionLabel2 = null;
    target.optionLabel6 = null;
    target.noteText = null;
  }
}
