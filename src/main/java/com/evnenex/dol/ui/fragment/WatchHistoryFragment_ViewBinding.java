/*
 * Connects WatchHistoryFragment to its inflated layout and detaches it again. The constructor
 * looks up each annotated view by id in the source view and stores it in the matching fragment
 * field, failing on a missing view. It also makes the retry view call onRetryClick through a
 * debouncing listener. unbind sets every one of those fields and the retry listener to null, which
 * is why the fragment's network callback checks loadingView for null.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WatchHistoryFragment_ViewBinding implements Unbinder {
	/**
	 * Held so unbind can remove its click listener.
	 */
	private View retryButton;
	/**
	 * Cleared by unbind; a second unbind finds it null and throws.
	 */
	private  WatchHistoryFragment target;
	@UiThread
	public WatchHistoryFragment_ViewBinding(final WatchHistoryFragment fragment, View source) {
		this.target =  fragment;
		fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "", RecyclerView.class);
		fragment.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
		fragment.selectAllButton = Utils.findRequiredViewAsType(source, R.id.demU, "", TextView.class);
		fragment.playButton = Utils.findRequiredViewAsType(source, R.id.dAVc, "", TextView.class);
		fragment.selectBar = Utils.findRequiredViewAsType(source, R.id.dFje, "", LinearLayout.class);
		fragment.playerContainer = Utils.findRequiredViewAsType(source, R.id.dcsE, "", LinearLayout.class);
		fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.dgBV, "", LinearLayout.class);
		fragment.helpButton = Utils.findRequiredViewAsType(source, R.id.dARl, "", TextView.class);
		fragment.headerLabelOne = Utils.findRequiredViewAsType(source, R.id.dFPR, "", TextView.class);
		fragment.headerLabelTwo = Utils.findRequiredViewAsType(source, R.id.diOf, "", TextView.class);
		fragment.headerLabelThree = Utils.findRequiredViewAsType(source, R.id.dbGT, "", TextView.class);
		fragment.rankButton = Utils.findRequiredViewAsType(source, R.id.dhde, "", TextView.class);
		fragment.menuLabelOne = Utils.findRequiredViewAsType(source, R.id.dHmX, "", TextView.class);
		fragment.menuLabelThree = Utils.findRequiredViewAsType(source, R.id.dHMV, "", TextView.class);
		fragment.menuLabelTwo = Utils.findRequiredViewAsType(source, R.id.dHMv, "", TextView.class);
		fragment.loginPrompt = Utils.findRequiredViewAsType(source, R.id.diGE, "", FrameLayout.class);
		retryButton = Utils.findRequiredView(source, R.id.ddCf, "");
		// The debouncing listener discards clicks that come too close together, so a fast double
		// tap triggers only one reload.
		retryButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				fragment.onRetryClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WatchHistoryFragment fragment = this.target;
		if (fragment == null) {
			throw new IllegalStateException("");
		}
		this.target = null;
		fragment.recyclerView = null;
		fragment.loadingView = null;
		fragment.selectAllButton = null;
		fragment.playButton = null;
		fragment.selectBar = null;
		fragment.playerContainer = null;
		fragment.emptyView = null;
		fragment.helpButton = null;
		fragment.headerLabelOne = null;
		fragment.headerLabelTwo = null;
		fragment.headerLabelThree = null;
		fragment.rankButton = null;
		fragment.menuLabelOne = null;
		fragment.menuLabelThree = null;
		fragment.menuLabelTwo = null;
		fragment.loginPrompt = null;
		// The listener holds a reference to the fragment, so it is removed together with the view
		// reference.
		retryButton.setOnClickListener(null);
		retryButton = null;
	}
}
