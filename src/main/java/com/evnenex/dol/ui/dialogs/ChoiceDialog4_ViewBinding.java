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

public class ChoiceDialog4_ViewBinding implements Unbinder {
	private ChoiceDialog4 target;

	private View view2131363256;

	private View view2131363894;

	private View view2131362669;

	@UiThread
	public ChoiceDialog4_ViewBinding(ChoiceDialog4 target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChoiceDialog4_ViewBinding(final ChoiceDialog4 target, View source) {
		this.target = target;

		View view;
		target.leftIcon = Utils.findRequiredViewAsType(source, R.id.dfus, "", IconImageView.class);
		view = Utils.findRequiredView(source, R.id.dilm, "field 'closeIcon' and method 'onButtonClick'");
		target.closeIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
		view2131363256 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dFgf, "field 'confirmButton' and method 'onButtonClick'");
		target.confirmButton = Utils.castView(view, R.id.dFgf, "", TextView.class);
		view2131363894 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		target.titleView = Utils.findRequiredViewAsType(source, R.id.dHNQ, "field 'titleView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.dcnh, "method 'onButtonClick'");
		view2131362669 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ChoiceDialog4 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.leftIcon = null;
		target.closeIcon = null;
		target.confirmButton = null;
		target.titleView = null;

		view2131363256.setOnClickListener(null);
		view2131363256 = null;
		view2131363894.setOnClickListener(null);
		view2131363894 = null;
		view2131362669.setOnClickListener(null);
		view2131362669 = null;
	}
}
