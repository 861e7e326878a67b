/*
 * Binds StreamProxyDialog's eleven view fields and three click targets from a view tree, and
 * releases them on unbind. The confirm, action and close views all get debounced listeners that
 * call the same onViewClicked(View). The dialog tells the three apart by the clicked view's id.
 * unbind() nulls the fields, removes the listeners and throws if the bindings were already
 * cleared.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class StreamProxyDialog_ViewBinding implements Unbinder {
    private StreamProxyDialog target;
    /**
     * actionView, confirmView and closeView are kept only so unbind can remove their listeners.
     */
    private View actionView;
    private View confirmView;
    private View closeView;

    @UiThread
    public StreamProxyDialog_ViewBinding(StreamProxyDialog target) {
        // Searches the dialog window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StreamProxyDialog_ViewBinding(final StreamProxyDialog target, View source) {
        this.target = target;
        // Every lookup here is required, so a layout without any of these ids fails during binding
        // rather than later in onCreate.
        target.mainImage = Utils.findRequiredViewAsType(source, R.id.dhIp, "field 'mainImage'", ImageView.class);
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.dfus, "field 'placeholderImage'", ImageView.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.dcyk, "field 'iconImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dGSG, "field 'titleText'", TextView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.divP, "", TextView.class);
        target.detailText = Utils.findRequiredViewAsType(source, R.id.dhxi, "field 'detailText'", TextView.class);
        // The confirm view is both the confirmButton field and a click target.
        View view = Utils.findRequiredView(source, R.id.ditR, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = Utils.castView(view, R.id.ditR, "field 'confirmButton'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so that onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        // proxyContainer is stored as a plain View with no cast, matching its View field type.
        target.proxyContainer = Utils.findRequiredView(source, R.id.dHnQ, "");
        target.previewLayout = Utils.findRequiredViewAsType(source, R.id.dbaq, "field 'previewLayout'", RelativeLayout.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dHwf, "", ImageView.class);
        target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.dDYM, "", LinearLayout.class);
        // The action and close views have no field in the dialog and exist here only as click
        // targets.
        View view2 = Utils.findRequiredView(source, R.id.deka, "method 'onViewClicked'");
        this.actionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.dilm, "method 'onViewClicked'");
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so any repeat call finds null and throws.
        StreamProxyDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.mainImage = null;
            target.placeholderImage = null;
            target.iconImage = null;
            target.titleText = null;
            target.messageText = null;
            target.detailText = null;
            target.confirmButton = null;
            target.proxyContainer = null;
            target.previewLayout = null;
            target.backgroundImage = null;
            target.optionsLayout = null;
            // All three listeners are removed so the anonymous classes no longer hold the dialog.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.actionView.setOnClickListener(null);
            this.actionView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
