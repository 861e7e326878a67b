package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class StatusDialog_ViewBinding implements Unbinder {
	private StatusDialog target;

	private View view2131363632;

	private View view2131363068;

	@UiThread
	public StatusDialog_ViewBinding(StatusDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StatusDialog_ViewBinding(final StatusDialog target, View source) {
		this.target = target;

		View view;
		target.iconView = Utils.findRequiredViewAsType(source, R.id.dceh, "field 'iconView'", IconImageView.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.dHLm, "field 'titleView'", TextView.class);
		target.bodyView = Utils.findRequiredViewAsType(source, R.id.dHLc, "field 'bodyView'", TextView.class);
		target.subBodyView = Utils.findRequiredViewAsType(source, R.id.dHLG, "field 'subBodyView'", TextView.class);
		target.heading = Utils.findRequiredViewAsType(source, R.id.ditd, "", TextView.class);
		view = Utils.findRequiredView(source, R.id.dayj, "field 'primaryButton' and method 'onButtonClick'");
		target.primaryButton = Utils.castView(view, R.id.dayj, "field 'primaryButton'", TextView.class);
		view2131363632 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dgLW, "field 'footerLayout' and method 'onButtonClick'");
		target.footerLayout = Utils.castView(view, R.id.dgLW, "", RelativeLayout.class);
		view2131363068 = view;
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
		StatusDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconView = null;
		target.titleView = null;
		target.bodyView = null;
		target.subBodyView = null;
		target.heading = null;
		target.primaryButton = null;
		target.footerLayout = null;

		view2131363632.setOnClickListener(null);
		view2131363632 = null;
		view2131363068.setOnClickListener(null);
		view2131363068 = null;
	}
}
