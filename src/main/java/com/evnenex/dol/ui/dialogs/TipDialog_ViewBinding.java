package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class TipDialog_ViewBinding implements Unbinder {
	private TipDialog target;

	private View view2131363134;

	private View view2131363818;

	@UiThread
	public TipDialog_ViewBinding(TipDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TipDialog_ViewBinding(final TipDialog target, View source) {
		this.target = target;

		View view;
		target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
		target.messageView = Utils.findRequiredViewAsType(source, R.id.dfkt, "", TextView.class);
		view = Utils.findRequiredView(source, R.id.dbfC, "field 'confirmButton' and method 'onConfirmClick'");
		target.confirmButton = Utils.castView(view, R.id.dbfC, "", TextView.class);
		view2131363134 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onConfirmClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.diAa, "");
		target.cancelLink = Utils.castView(view, R.id.diAa, "", TextView.class);
		view2131363818 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancelClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TipDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.messageView = null;
		target.confirmButton = null;
		target.cancelLink = null;

		view2131363134.setOnClickListener(null);
		view2131363134 = null;
		view2131363818.setOnClickListener(null);
		view2131363818 = null;
	}
}
