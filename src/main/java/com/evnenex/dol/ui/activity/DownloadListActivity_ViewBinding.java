/*
 * Butter Knife view binding for DownloadListActivity: the constructor finds each required view by
 * id in the source view, casts it to its field type and stores it on the activity, and unbind sets
 * each of those fields back to null.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    // Uses the window's decor view, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has another type; the string argument only describes the field in that message, and some
    // descriptions are empty.
    target.backButton = Utils
        .findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
    target.titleText = Utils
        .findRequiredViewAsType(source, R.id.dfzd, "field 'titleText'", TextView.class);
    target.iconImageView = Utils
        .findRequiredViewAsType(source, R.id.dFNt, "field 'iconImageView'", IconImageView.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.finishEditButton = Utils
        .findRequiredViewAsType(source, R.id.dEwv, "", TextView.class);
    target.bottomBar = Utils
        .findRequiredViewAsType(source, R.id.ddKi, "", LinearLayout.class);
    target.selectAllButton = Utils
        .findRequiredViewAsType(source, R.id.demU, "field 'selectAllButton'", TextView.class);
    target.deleteButton = Utils
        .findRequiredViewAsType(source, R.id.dAVc, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleText = null;
    target.iconImageView = null;
    target.recyclerView = null;
    target.finishEditButton = null;
    target.bottomBar = null;
    target.selectAllButton = null;
    target.deleteButton = null;
  }
}
