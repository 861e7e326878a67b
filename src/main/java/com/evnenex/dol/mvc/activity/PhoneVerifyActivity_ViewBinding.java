/*
 * Binds PhoneVerifyActivity's ten view fields by id from a root view, and unbind clears them
 * again. The one-argument constructor passes the activity window's decor view as that root. Every
 * lookup is required, so binding fails if a view is missing or has a different type.
 */
package com.evnenex.dol.mvc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
    private PhoneVerifyActivity target;

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        // The decor view lets the lookups search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target, View source) {
        this.target = target;

        // Ids are looked up in the given source view. The quoted text serves only to name the
        // field if the lookup fails, and several are left empty.
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dBQv, "field 'titleText'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'tipText'", TextView.class);
        target.phoneHintText = Utils.findRequiredViewAsType(source, R.id.dDjJ, "", TextView.class);
        target.codeInput = Utils.findRequiredViewAsType(source, R.id.dGHl, "", EditText.class);
        target.resendButton = Utils.findRequiredViewAsType(source, R.id.daBP, "", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.dCVt, "", TextView.class);
        target.agreementLink = Utils.findRequiredViewAsType(source, R.id.dfWf, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.devf, "field 'subtitleText'", TextView.class);
        target.skipButton = Utils.findRequiredViewAsType(source, R.id.daLV, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneVerifyActivity target = this.target;
        // Guards against a second call, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is reset so the activity stops holding views after unbinding.
        target.closeButton = null;
        target.titleText = null;
        target.tipText = null;
        target.phoneHintText = null;
        target.codeInput = null;
        target.resendButton = null;
        target.errorText = null;
        target.agreementLink = null;
        target.subtitleText = null;
        target.skipButton = null;
    }
}
