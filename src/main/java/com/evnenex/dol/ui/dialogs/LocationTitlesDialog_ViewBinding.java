/*
 * Binds the seventeen view fields of LocationTitlesDialog by id. It also attaches click listeners
 * to two views that are not stored on the dialog, dipf and dgLH, and both call onOptionClick with
 * the tapped view. onOptionClick branches on exactly these two ids. unbind() nulls every field and
 * listener, and a second call throws.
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

public class LocationTitlesDialog_ViewBinding implements Unbinder {
   private LocationTitlesDialog target;
   /**
    * Holds the dipf view, whose tap makes onOptionClick open the target; closeView holds dgLH,
    * which only reports and dismisses.
    */
   private View openView;
   private View closeView;

   @UiThread
   public LocationTitlesDialog_ViewBinding(LocationTitlesDialog target) {
      // Searches the window's decor view; the layout must be set first, or the required lookups
      // throw.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   @CallSuper
   public void unbind() {
      LocationTitlesDialog boundTarget = this.target;
      if(boundTarget == null) {
         // Thrown on a second unbind(), after the first has nulled target.
         throw new IllegalStateException("");
      } else {
         this.target = null;
         boundTarget.eighthImage = null;
         boundTarget.headerText = null;
         boundTarget.bodyText = null;
         boundTarget.thirdImage = null;
         boundTarget.confirmText = null;
         boundTarget.firstImage = null;
         boundTarget.descriptionText = null;
         boundTarget.secondImage = null;
         boundTarget.actionText = null;
         boundTarget.fifthImage = null;
         boundTarget.backText = null;
         boundTarget.fourthImage = null;
         boundTarget.closeText = null;
         boundTarget.sixthImage = null;
         boundTarget.subtitleText = null;
         boundTarget.seventhImage = null;
         boundTarget.linkText = null;
         // Listeners are removed before the references are dropped, so later taps cannot reach the
         // released dialog.
         this.openView.setOnClickListener(null);
         this.openView = null;
         this.closeView.setOnClickListener(null);
         this.closeView = null;
      }
   }

   @UiThread
   public LocationTitlesDialog_ViewBinding(final LocationTitlesDialog target, View source) {
      this.target = target;
      // Each lookup throws IllegalStateException if its id is missing or the view has the wrong
      // type, so the layout must hold all seventeen ids plus the two clickable ones.
      target.eighthImage = Utils.findRequiredViewAsType(source, R.id.dfIs, "", IconImageView.class);
      target.headerText = Utils.findRequiredViewAsType(source, R.id.dgGU, "", TextView.class);
      target.bodyText = Utils.findRequiredViewAsType(source, R.id.dHpU, "", TextView.class);
      target.thirdImage = Utils.findRequiredViewAsType(source, R.id.dDeo, "", IconImageView.class);
      target.confirmText = Utils.findRequiredViewAsType(source, R.id.dfPM, "", TextView.class);
      target.firstImage = Utils.findRequiredViewAsType(source, R.id.dDEQ, "", IconImageView.class);
      target.descriptionText = Utils.findRequiredViewAsType(source, R.id.diiB, "", TextView.class);
      target.secondImage = Utils.findRequiredViewAsType(source, R.id.dDEM, "", IconImageView.class);
      target.actionText = Utils.findRequiredViewAsType(source, R.id.dGRb, "", TextView.class);
      target.fifthImage = Utils.findRequiredViewAsType(source, R.id.dDrJ, "", IconImageView.class);
      target.backText = Utils.findRequiredViewAsType(source, R.id.dgDh, "", TextView.class);
      target.fourthImage = Utils.findRequiredViewAsType(source, R.id.dDfb, "", IconImageView.class);
      target.closeText = Utils.findRequiredViewAsType(source, R.id.dEQa, "", TextView.class);
      target.sixthImage = Utils.findRequiredViewAsType(source, R.id.dCoO, "", IconImageView.class);
      target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dAfN, "", TextView.class);
      target.seventhImage = Utils.findRequiredViewAsType(source, R.id.ddRS, "", IconImageView.class);
      target.linkText = Utils.findRequiredViewAsType(source, R.id.dbVd, "", TextView.class);
      // These two views reach the dialog only as the clicked argument to onOptionClick.
      View view = Utils.findRequiredView(source, R.id.dipf, "");
      this.openView = view;
      // Debounced, so a double tap on the open view runs openTarget, and its share or URL launch,
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onOptionClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.dgLH, "");
      this.closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onOptionClick(clicked);
         }
      });
   }
}
