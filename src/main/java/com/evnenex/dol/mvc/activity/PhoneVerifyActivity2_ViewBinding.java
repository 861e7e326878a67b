/*
 * Binds PhoneVerifyActivity2's seven view fields by id from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is required, so a missing view or one of the wrong type makes binding fail.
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

public class PhoneVerifyActivity2_ViewBinding implements Unbinder {
    private PhoneVerifyActivity2 target;

    @UiThread
    public PhoneVerifyActivity2_ViewBinding(PhoneVerifyActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerifyActivity2_ViewBinding(PhoneVerifyActivity2 target, View source) {
        this.target = target;

        // The third argument only names the field in the failure message; some entries pass an
        // empty string.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dDZv, "field 'titleText'", TextView.class);
        target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.dArC, "", TextView.class);
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.dinj, "", EditText.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.sendCodeButton = Utils.findRequiredViewAsType(source, R.id.dFNa, "field 'sendCodeButton'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.dFyI, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneVerifyActivity2 target = this.target;
        // A second unbind throws because the first one nulled target. Nulling the fields stops the
        // activity from keeping its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.countryCodeText = null;
        target.phoneInput = null;
        target.backButton = null;
        target.subtitleText = null;
        target.sendCodeButton = null;
        target.errorText = null;
    }
}
