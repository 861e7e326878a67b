/*
 * Binds the four text views of the no-device dialog into its fields. Only the confirm view gets a
 * listener, which calls onConfirmClick. The confirm view is stored so that unbind can detach that
 * listener. unbind nulls all four fields and can succeed once per binding.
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

public class CastHintDialog_ViewBinding implements Unbinder {
	private CastHintDialog target;

	private View viewConfirm;

	@UiThread
	public CastHintDialog_ViewBinding(CastHintDialog target) {
		// The decor view is the search root, so the dialog's content must be set before this runs,
		// or the required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CastHintDialog_ViewBinding(final CastHintDialog target, View source) {
		this.target = target;

		View view;
		target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
		target.messageView = Utils.findRequiredViewAsType(source, R.id.dfkt, "field 'messageView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.dbfC, "field 'confirmButton' and method 'onConfirmClick'");
		target.confirmButton = Utils.castView(view, R.id.dbfC, "field 'confirmButton'", TextView.class);
		viewConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onConfirmClick();
			}
		});
		// cancelLink is a required lookup even though initViews hides it, so the layout must still
		// contain R.id.diAa.
		target.cancelLink = Utils.findRequiredViewAsType(source, R.id.diAa, "field 'cancelLink'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CastHintDialog target = this.target;
		// The first call nulls target, so a second unbind throws here before touching any field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.messageView = null;
		target.confirmButton = null;
		target.cancelLink = null;

		// Removing the listener stops a still-referenced confirm view from calling into the
		// released dialog.
		viewConfirm.setOnClickListener(null);
		viewConfirm = null;
	}
}
