/*
 * Binds four views of IconActionDialog. Two icon images and a title text are stored in fields and
 * made clickable, a message text is only stored, and a fourth view is only made clickable. All
 * four click listeners call the same onButtonClick with the tapped view, so that method has to
 * tell them apart by the view it receives. unbind() clears the fields and listeners and may run
 * only once.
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

public class IconActionDialog_ViewBinding implements Unbinder {
   private IconActionDialog target;
   /**
    * Kept so unbind() can remove this view's listener; the other three View fields serve the same
    * purpose.
    */
   private View iconImageView;
   private View closeIconView;
   private View titleTextView;
   private View buttonView;

   @UiThread
   public IconActionDialog_ViewBinding(IconActionDialog target) {
      // Uses the window's decor view as the search root; the content must be set first, since
      // findRequiredView throws when an id is absent.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   @CallSuper
   public void unbind() {
      IconActionDialog boundTarget = this.target;
      if(boundTarget == null) {
         // A second unbind() throws because target was nulled by the first.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         boundTarget.iconImage = null;
         boundTarget.closeIcon = null;
         boundTarget.messageText = null;
         boundTarget.titleText = null;
         this.iconImageView.setOnClickListener(null);
         this.iconImageView = null;
         this.closeIconView.setOnClickListener(null);
         this.closeIconView = null;
         this.titleTextView.setOnClickListener(null);
         this.titleTextView = null;
         this.buttonView.setOnClickListener(null);
         this.buttonView = null;
      }
   }

   @UiThread
   public IconActionDialog_ViewBinding(final IconActionDialog target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.dfus, "field \'fbaoq\' and method \'fbye3\'");
      // Utils.castView throws IllegalStateException if the found view is not an IconImageView.
      target.iconImage = Utils.castView(view, R.id.dfus, "", IconImageView.class);
      this.iconImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onButtonClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.dilm, "field \'fcfgh\' and method \'fbye3\'");
      target.closeIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
      this.closeIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onButtonClick(clicked);
         }
      });
      target.messageText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
      view = Utils.findRequiredView(source, R.id.dFwL, "field \'fanxf\' and method \'fbye3\'");
      target.titleText = Utils.castView(view, R.id.dFwL, "", TextView.class);
      this.titleTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onButtonClick(clicked);
         }
      });
      // This view is not stored on the dialog; only its listener is kept, through buttonView.
      view = Utils.findRequiredView(source, R.id.dcnh, "method \'fbye3\'");
      this.buttonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onButtonClick(clicked);
         }
      });
   }
}
