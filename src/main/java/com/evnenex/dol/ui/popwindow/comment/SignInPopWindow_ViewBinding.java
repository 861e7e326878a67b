package com.evnenex.dol.ui.popwindow.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class SignInPopWindow_ViewBinding implements Unbinder {
    private SignInPopWindow target;

    private View rateClickView;
    private View deleteClickView;
    private View reportClickView;
    private View reportFlagClickView;
    private View facebookClickView;
    private View cancelClickView;

    @UiThread
    public SignInPopWindow_ViewBinding(SignInPopWindow target, View source) {
        this.target = target;

        View rateView = Utils.findRequiredView(source, R.id.dENa, "field 'fanyg' and method 'fcanh'");
        target.rateText = Utils.castView(rateView, R.id.dENa, "field 'fanyg'", TextView.class);
        rateClickView = rateView;
        rateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View deleteView = Utils.findRequiredView(source, R.id.ddnK, "field 'fcoox' and method 'fcanh'");
        target.deleteText = Utils.castView(deleteView, R.id.ddnK, "field 'fcoox'", TextView.class);
        deleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View reportView = Utils.findRequiredView(source, R.id.dhHA, "field 'fc120' and method 'fcanh'");
        target.reportText = Utils.castView(reportView, R.id.dhHA, "field 'fc120'", TextView.class);
        reportClickView = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View reportFlagView = Utils.findRequiredView(source, R.id.dAHs, "field 'fc2gi' and method 'fcanh'");
        target.reportFlagText = Utils.castView(reportFlagView, R.id.dAHs, "", TextView.class);
        reportFlagClickView = reportFlagView;
        reportFlagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View facebookView = Utils.findRequiredView(source, R.id.daCj, "field 'fazpb' and method 'fcanh'");
        target.facebookText = Utils.castView(facebookView, R.id.daCj, "", TextView.class);
        facebookClickView = facebookView;
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.agreementText = Utils.findRequiredViewAsType(source, R.id.dGTB, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);

        target.iconThird = Utils.findRequiredViewAsType(source, R.id.daWO, "", IconImageView.class);
        target.iconFourth = Utils.findRequiredViewAsType(source, R.id.danS, "", IconImageView.class);
        target.iconSecond = Utils.findRequiredViewAsType(source, R.id.ddyz, "", IconImageView.class);
        target.iconFirst = Utils.findRequiredViewAsType(source, R.id.dBRa, "field 'fago8'", IconImageView.class);

        View cancelView = Utils.findRequiredView(source, R.id.dilm, "method 'fcanh'");
        cancelClickView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInPopWindow source = target;
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        source.rateText = null;
        source.deleteText = null;
        source.reportText = null;
        source.reportFlagText = null;
        source.facebookText = null;
        source.agreementText = null;
        source.titleText = null;
        source.iconThird = null;
        source.iconFourth = null;
        source.iconSecond = null;
        source.iconFirst = null;

        rateClickView.setOnClickListener(null);
        rateClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        reportFlagClickView.setOnClickListener(null);
        reportFlagClickView = null;
        facebookClickView.setOnClickListener(null);
        facebookClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;

    }
}
