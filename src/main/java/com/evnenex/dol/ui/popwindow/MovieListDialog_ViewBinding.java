/*
 * Connects the five views of a MovieListDialog to its fields and later lets them go.
 * ButterKnife.bind(this, view) in createContentView builds this class, and its constructor
 * resolves each id in source. unbind nulls the same fields and may run only once, because it
 * clears target first.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class MovieListDialog_ViewBinding implements Unbinder {
  private MovieListDialog target;

  @UiThread
  public MovieListDialog_ViewBinding(MovieListDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view has a different
    // class. The quoted field name identifies which binding failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ddjU, "field 'progressBar'", ProgressBar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dGjK, "field 'titleView'", TextView.class);
    target.confirmImage = Utils.findRequiredViewAsType(source, R.id.dilm, "field 'confirmImage'", ImageView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dCHc, "field 'closeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to the inflated views.
    target.recyclerView = null;
    target.progressBar = null;
    target.titleView = null;
    target.confirmImage = null;
    target.closeImage = null;
  }
}
