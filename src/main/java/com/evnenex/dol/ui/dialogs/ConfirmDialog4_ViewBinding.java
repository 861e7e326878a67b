/*
 * Links ConfirmDialog4's three text fields to views found by id, and sends taps on the confirm and
 * close views to onConfirmClick and onCloseClick. unbind() undoes all of it and may run only once.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ConfirmDialog4_ViewBinding implements Unbinder {
   private ConfirmDialog4 target;
   private View confirmView;
   private View closeView;

   @UiThread
   public ConfirmDialog4_ViewBinding(ConfirmDialog4 target) {
      // Searches the dialog window's decor view, so the layout must already be on the window or
      // the required lookups throw.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   @CallSuper
   public void unbind() {
      ConfirmDialog4 boundTarget = this.target;
      // A second unbind() throws rather than passing silently.
      if(boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         boundTarget.titleText = null;
         boundTarget.confirmText = null;
         boundTarget.closeText = null;
         // Listeners are cleared before the view references are dropped, so the views can no
         // longer call into the released dialog.
         this.confirmView.setOnClickListener(null);
         this.confirmView = null;
         this.closeView.setOnClickListener(null);
         this.closeView = null;
      }
   }

   @UiThread
   public ConfirmDialog4_ViewBinding(final ConfirmDialog4 target, View source) {
      this.target = target;
      target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
      View view = Utils.findRequiredView(source, R.id.dAXi, "field \'confirmText\' and method \'onConfirmClick\'");
      target.confirmText = Utils.castView(view, R.id.dAXi, "field \'confirmText\'", TextView.class);
      this.confirmView = view;
      // ButterKnife's debouncing listener ignores a tap that arrives before the previous one is
      // handled, so a double tap fires the callback once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onConfirmClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.dCWK, "field \'closeText\' and method \'onCloseClick\'");
      target.closeText = Utils.castView(view, R.id.dCWK, "", TextView.class);
      this.closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onCloseClick();
         }
      });
   }
}
