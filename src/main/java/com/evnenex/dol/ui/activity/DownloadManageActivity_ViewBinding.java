/*
 * Binds the activity's view fields by id from a root view and clears them again on unbind. Each
 * field is looked up with Utils.findRequiredViewAsType, which fails when a required view is absent
 * or of the wrong type. The description string names the field in that failure. unbind drops the
 * stored target first and then sets every bound field back to null.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class DownloadManageActivity_ViewBinding implements Unbinder {
  private DownloadManageActivity target;

  @UiThread
  public DownloadManageActivity_ViewBinding(DownloadManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
    this.target = target;

    // Each id here must match the @BindView id on the same field in DownloadManageActivity. A
    // mismatch shows up as a failure at bind time rather than as a null field.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "field 'backButton'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'titleText'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.dFNt, "field 'editButton'", IconImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.allStopLayout = Utils.findRequiredViewAsType(source, R.id.deXc, "field 'allStopLayout'", LinearLayout.class);
    target.allStopButton = Utils.findRequiredViewAsType(source, R.id.dflJ, "field 'allStopButton'", IconImageView.class);
    target.allStopText = Utils.findRequiredViewAsType(source, R.id.dCvw, "field 'allStopText'", TextView.class);
    target.cancelEditText = Utils.findRequiredViewAsType(source, R.id.dEwv, "field 'cancelEditText'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.ddKi, "field 'bottomBar'", LinearLayout.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.demU, "field 'selectAllText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.dAVc, "field 'deleteText'", TextView.class);
    target.usedSpaceText = Utils.findRequiredViewAsType(source, R.id.dEyM, "field 'usedSpaceText'", TextView.class);
    target.freeSpaceText = Utils.findRequiredViewAsType(source, R.id.dgMK, "field 'freeSpaceText'", TextView.class);
    target.storageProgress = Utils.findRequiredViewAsType(source, R.id.ddUu, "field 'storageProgress'", ProgressBar.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.ddKI, "field 'hintText'", TextView.class);
    target.storageTitleText = Utils.findRequiredViewAsType(source, R.id.dCZX, "field 'storageTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views, and any of these fields read
    // later is null.
    target.backButton = null;
    target.titleText = null;
    target.editButton = null;
    target.recyclerView = null;
    target.allStopLayout = null;
    target.allStopButton = null;
    target.allStopText = null;
    target.cancelEditText = null;
    target.bottomBar = null;
    target.selectAllText = null;
    target.deleteText = null;
    target.usedSpaceText = null;
    target.freeSpaceText = null;
    target.storageProgress = null;
    target.hintText = null;
    target.storageTitleText = null;
  }
}
