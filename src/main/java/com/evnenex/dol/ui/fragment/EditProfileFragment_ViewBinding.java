/*
 * A ButterKnife binder for EditProfileFragment. The constructor finds each required view in source
 * by id, casts it to the field's type and assigns it to the fragment. unbind clears target and
 * then every field. The third argument to each lookup is the description Utils uses in its error
 * when a view is missing or has the wrong type.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.view.AvatarImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set while bound and null after unbind. unbind uses this null to detect a second call.
     */
    private EditProfileFragment target;

    @UiThread
    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        target.nameRow = Utils.findRequiredViewAsType(source, R.id.dAeP, "field 'nameRow'", LinearLayout.class);
        target.genderRow = Utils.findRequiredViewAsType(source, R.id.dGnw, "", LinearLayout.class);
        target.phoneRow = Utils.findRequiredViewAsType(source, R.id.dIjG, "field 'phoneRow'", LinearLayout.class);
        target.birthdayRow = Utils.findRequiredViewAsType(source, R.id.dHRX, "", LinearLayout.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.delb, "", AvatarImageView.class);
        target.birthdayText = Utils.findRequiredViewAsType(source, R.id.dIBU, "", TextView.class);
        target.genderText = Utils.findRequiredViewAsType(source, R.id.dfVm, "field 'genderText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.dFqj, "", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.dbRA, "field 'emailText'", TextView.class);
        target.exitView = Utils.findRequiredViewAsType(source, R.id.dBLO, "", TextView.class);
        target.logoutView = Utils.findRequiredViewAsType(source, R.id.dBPR, "field 'logoutView'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.daCW, "", TextView.class);
        target.labelTitle = Utils.findRequiredViewAsType(source, R.id.dARg, "", TextView.class);
        target.labelRow1 = Utils.findRequiredViewAsType(source, R.id.daZz, "", TextView.class);
        target.labelRow4 = Utils.findRequiredViewAsType(source, R.id.diKw, "field 'labelRow4'", TextView.class);
        target.labelRow2 = Utils.findRequiredViewAsType(source, R.id.dcWp, "", TextView.class);
        target.labelRow3 = Utils.findRequiredViewAsType(source, R.id.dIme, "", TextView.class);
        target.labelRow5 = Utils.findRequiredViewAsType(source, R.id.dCnV, "field 'labelRow5'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled. A
        // repeated unbind therefore fails at the guard instead of running twice.
        EditProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null. EditProfileFragment.onBackPressed
        // checks nameText and birthdayText for exactly that state.
        target.nameRow = null;
        target.genderRow = null;
        target.phoneRow = null;
        target.birthdayRow = null;
        target.avatarView = null;
        target.birthdayText = null;
        target.genderText = null;
        target.nameText = null;
        target.emailText = null;
        target.exitView = null;
        target.logoutView = null;
        target.phoneText = null;
        target.labelTitle = null;
        target.labelRow1 = null;
        target.labelRow4 = null;
        target.labelRow2 = null;
        target.labelRow3 = null;
        target.labelRow5 = null;
    }
}
