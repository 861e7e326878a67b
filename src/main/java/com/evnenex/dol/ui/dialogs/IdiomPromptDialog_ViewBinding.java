/*
 * Binds IdiomPromptDialog's title, message and three icon views, and makes the title view call
 * onPrimaryClick when tapped. unbind() nulls those five fields, removes the title's listener, and
 * throws if called twice.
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
import com.evnenex.dol.ui.widget.IconImageView;

public class IdiomPromptDialog_ViewBinding implements Unbinder {
   private IdiomPromptDialog target;
   /**
    * Held only so unbind() can remove the title's click listener.
    */
   private View titleView;

   @UiThread
   public IdiomPromptDialog_ViewBinding(IdiomPromptDialog target) {
      // Searches the window's decor view; the layout must be set first, or the required lookups
      // throw.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   @CallSuper
   public void unbind() {
      IdiomPromptDialog boundTarget = this.target;
      if(boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         boundTarget.titleLabel = null;
         boundTarget.messageLabel = null;
         boundTarget.firstIcon = null;
         boundTarget.secondIcon = null;
         boundTarget.thirdIcon = null;
         this.titleView.setOnClickListener(null);
         this.titleView = null;
      }
   }

   @UiThread
   public IdiomPromptDialog_ViewBinding(final IdiomPromptDialog target, View source) {
      this.target = target;
      // The title is looked up once, stored as the field and given the listener, so the whole
      // title label acts as the primary button.
      View view = Utils.findRequiredView(source, R.id.daYv, "field \'titleLabel\' and method \'onPrimaryClick\'");
      target.titleLabel = Utils.castView(view, R.id.daYv, "field \'titleLabel\'", TextView.class);
      this.titleView = view;
      // Debounced, so a quick double tap runs onPrimaryClick, and its login launch or InfoDialog,
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onPrimaryClick();
         }
      });
      // Each lookup throws IllegalStateException if its id is missing or the view has the wrong
      // type.
      target.messageLabel = Utils.findRequiredViewAsType(source, R.id.dHpU, "field \'messageLabel\'", TextView.class);
      target.firstIcon = Utils.findRequiredViewAsType(source, R.id.dglI, "", IconImageView.class);
      target.secondIcon = Utils.findRequiredViewAsType(source, R.id.dhvI, "field \'secondIcon\'", IconImageView.class);
      target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.dCvE, "", IconImageView.class);
   }
}
