/*
 * Connects SubtitleSelectDialog's view fields to the views of its inflated layout and later
 * disconnects them. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any given root. Each lookup requires the id to exist with the listed
 * type, so a layout that lacks one of these views fails at bind time. unbind may run only once: it
 * drops the target and nulls every field, after which the dialog's null-checked setters do
 * nothing.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.SrtView.LyricView;

public class SubtitleSelectDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings were already released.
     */
    private SubtitleSelectDialog target;

    @UiThread
    public SubtitleSelectDialog_ViewBinding(SubtitleSelectDialog target) {
        // getWindow() must return a window with a decor view at this point, so binding can only
        // happen once the dialog window exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubtitleSelectDialog_ViewBinding(SubtitleSelectDialog target, View source) {
        this.target = target;

        // Both layouts that getLayoutId can return must contain all thirty ids. Any view that is
        // absent or of another type makes findRequiredViewAsType throw, and the string argument
        // only labels the field in that error.
        target.subtitle_list = Utils.findRequiredViewAsType(source, R.id.dfiv, "", RecyclerView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.dhmF, "", TextView.class);
        target.msImageview = Utils.findRequiredViewAsType(source, R.id.dIlF, "field 'msImageview'", IconImageView.class);
        target.offLayout = Utils.findRequiredViewAsType(source, R.id.dHZf, "field 'offLayout'", LinearLayout.class);
        target.loadOnlineBtn = Utils.findRequiredViewAsType(source, R.id.dfdp, "", TextView.class);
        target.offlineBtn = Utils.findRequiredViewAsType(source, R.id.dEvg, "field 'offlineBtn'", TextView.class);
        target.moreImageview = Utils.findRequiredViewAsType(source, R.id.dDnj, "", IconImageView.class);
        target.load_text = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
        target.lineLayout = Utils.findRequiredViewAsType(source, R.id.dbRB, "", LinearLayout.class);
        target.mLrcView = Utils.findRequiredViewAsType(source, R.id.dfai, "field 'mLrcView'", LyricView.class);
        target.hint2Btn = Utils.findRequiredViewAsType(source, R.id.dGvE, "", TextView.class);
        target.otherImageview = Utils.findRequiredViewAsType(source, R.id.dHzl, "", IconImageView.class);
        target.clickButton = Utils.findRequiredViewAsType(source, R.id.dEcx, "field 'clickButton'", TextView.class);
        target.onLayout = Utils.findRequiredViewAsType(source, R.id.dcCH, "", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dEDp, "", LinearLayout.class);
        // NameInputDialog binds these two ids to its own views as well. Each dialog looks them up
        // in its own layout, so the shared ids do not conflict.
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.dfFd, "", TextView.class);
        target.hintBtn = Utils.findRequiredViewAsType(source, R.id.dGCc, "", TextView.class);
        target.hiddenImageview = Utils.findRequiredViewAsType(source, R.id.dDYq, "field 'hiddenImageview'", IconImageView.class);
        target.hinButton = Utils.findRequiredViewAsType(source, R.id.dcKR, "field 'hinButton'", TextView.class);
        target.lanLayout = Utils.findRequiredViewAsType(source, R.id.dckP, "field 'lanLayout'", LinearLayout.class);
        target.lrcProgressBar = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.onoffTextview = Utils.findRequiredViewAsType(source, R.id.dggZ, "field 'onoffTextview'", TextView.class);
        target.up_img = Utils.findRequiredViewAsType(source, R.id.diYO, "field 'up_img'", IconImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.dazx, "", IconImageView.class);
        target.rightImag = Utils.findRequiredViewAsType(source, R.id.dHWC, "", IconImageView.class);
        target.adAtyLayout = Utils.findRequiredViewAsType(source, R.id.dFrA, "", RelativeLayout.class);
        target.adExit = Utils.findRequiredViewAsType(source, R.id.dgAA, "field 'adExit'", ImageView.class);
        target.adH5Layout = Utils.findRequiredViewAsType(source, R.id.dEfD, "", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubtitleSelectDialog target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the check above rejects every later call.
        this.target = null;

        // Nulling every field releases the dialog's references to the views and makes its
        // null-checked methods, such as setConfirmClickListener and updateLyrics, do nothing.
        // Methods without such checks, like setupViews, must not run afterwards.
        target.subtitle_list = null;
        target.cancelBtn = null;
        target.msImageview = null;
        target.offLayout = null;
        target.loadOnlineBtn = null;
        target.offlineBtn = null;
        target.moreImageview = null;
        target.load_text = null;
        target.lineLayout = null;
        target.mLrcView = null;
        target.hint2Btn = null;
        target.otherImageview = null;
        target.clickButton = null;
        target.onLayout = null;
        target.linearLayout = null;
        target.titleBtn = null;
        target.okBtn = null;
        target.hintBtn = null;
        target.hiddenImageview = null;
        target.hinButton = null;
        target.lanLayout = null;
        target.lrcProgressBar = null;
        target.imgBack = null;
        target.onoffTextview = null;
        target.up_img = null;
        target.imageView = null;
        target.rightImag = null;
        target.adAtyLayout = null;
        target.adExit = null;
        target.adH5Layout = null;
    }
}
