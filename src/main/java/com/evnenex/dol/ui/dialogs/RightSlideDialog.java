/*
 * Shows a full-height panel at the screen's end edge with two horizontal lists and their titles,
 * all taken from a SidebarBean. The constructor only stores its inputs. onCreate then fills the
 * lists and titles from info, so info and its lists must be set before the dialog is first shown.
 * show() sizes the window by type and adds a swipe handler that either closes the panel or widens
 * it. Closing reports an event and then asks the optional callback to refresh.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.baselib.utils.DisplayUtils;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SidebarBean;
import com.evnenex.dol.ui.adapter.ConfigActionListener;
import com.evnenex.dol.ui.adapter.SearchResultAdapter10;
import com.evnenex.dol.util.EventReporter;

/**
 * Side panel anchored to the screen end that shows two horizontal lists from a SidebarBean.
 * Every way of closing it goes through dismiss().
 */
public class RightSlideDialog extends BaseDialog {
    /**
     * Adapter for alsList, built with mode 1, while mlsAdapter uses mode 0; both share the
     * callback.
     */
    private SearchResultAdapter10 alsAdapter;
    @BindView(R.id.dgIe)
    TextView aTitleView;
    @BindView(R.id.dhMP)
    RelativeLayout closeArea;
    private ConfigActionListener callback;
    private SidebarBean info;
    @BindView(R.id.dHKN)
    RecyclerView alsList;
    @BindView(R.id.dgJD)
    TextView mTitleView;
    @BindView(R.id.daxl)
    RecyclerView mlsList;
    private SearchResultAdapter10 mlsAdapter;
    private String type;
    private String source;

    /**
     * Reached through the binding's debounced click listener on the close area.
     */
    @OnClick({R.id.dhMP})
    public void onCloseClicked() {
        dismiss();
    }

    /**
     * Any of these may be null except info, which onCreate reads without a check; callback is
     * checked before every use.
     */
    public RightSlideDialog(String type, Activity activity, SidebarBean info, String source, ConfigActionListener callback) {
        super(activity, R.style.right_to_left2);
        this.callback = callback;
        this.info = info;
        this.type = type;
        this.source = source;
    }

    /**
     * Left empty because the lists and titles are set up in onCreate instead.
     */
    @Override // com.evnenex.dol.ui.dialogs.BaseDialog
    public void initViews() {
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // The base dismiss runs first, and the event is reported on every call, even when the
        // panel is already closed.
        super.dismiss();
        // Prefixing with an empty string turns a null type into the text "null" instead of
        // throwing.
        EventReporter.reportRecommendClick("" + this.type, "4", "", "");
        ConfigActionListener configActionListener = this.callback;
        if (configActionListener != null) {
            configActionListener.onRefresh();
        }
    }

    @Override // com.evnenex.dol.ui.dialogs.BaseDialog
    public int getLayoutId() {
        return R.layout.u17supported_left;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // Each list needs its own layout manager, because a RecyclerView cannot share one.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.alsList.setLayoutManager(linearLayoutManager);
        this.mlsList.setLayoutManager(linearLayoutManager2);
        // Casting context to Activity means the dialog must be built on an Activity context or
        // this throws ClassCastException.
        this.alsAdapter = new SearchResultAdapter10((Activity) this.context, 1, this.callback);
        // The data is set before the adapter is attached, so the list's first layout already has
        // the items.
        this.alsAdapter.setDatas(this.info.als);
        this.alsList.setAdapter(this.alsAdapter);
        this.mlsAdapter = new SearchResultAdapter10((Activity) this.context, 0, this.callback);
        this.mlsAdapter.setDatas(this.info.mls);
        this.mlsList.setAdapter(this.mlsAdapter);
        // getDimension already returns pixels scaled for the device, so the pixel unit avoids
        // scaling the size a second time.
        float dimension = this.context.getResources().getDimension(R.dimen.sp_16);
        this.aTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        this.aTitleView.setText(this.info.atitle);
        this.mTitleView.setText(this.info.mtitle);
    }

    @Override // com.evnenex.dol.ui.dialogs.BaseDialog, android.app.Dialog
    public void show() {
        // On a finishing activity it returns without showing, so no window setup, report or swipe
        // listener happens.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        final Window window = getWindow();
        // Read after super.show() so the window exists; the swipe listener later changes this same
        // params object.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Type "3" takes half the screen width. Any other type, null included, takes full width.
        if (TextUtils.equals(this.type, "3")) {
            // Integer division: a 1080-pixel screen gives 540, and a 1081-pixel screen also gives
            // 540.
            attributes.width = DisplayUtils.getScreenWidth(this.context) / 2;
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // END puts the panel on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        window.setGravity(GravityCompat.END);
        setCanceledOnTouchOutside(true);
        window.setAttributes(attributes);
        // FLAG_FULLSCREEN hides the status bar while the panel is up.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EventReporter.reportSearchKeyword("" + this.type);

        // Swipe right to dismiss, swipe left to expand to full width
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            // A fresh tracker is obtained on each ACTION_DOWN and recycled when the gesture ends.
            private VelocityTracker velocityTracker;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(motionEvent);
                } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        this.velocityTracker.addMovement(motionEvent);
                    }
                } else {
                    // Units of 1000 give pixels per second; the threshold is 20 px/s, so a release
                    // at 300 dismisses, -300 widens and 10 does nothing.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    this.velocityTracker.getYVelocity();
                    if (xVelocity > 20.0f) {
                        RightSlideDialog.this.dismiss();
                    } else if (xVelocity < -20.0f) {
                        // Reuses the params captured in show(), so only the width changes and the
                        // height stays MATCH_PARENT.
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(attributes);
                    }
                    // ACTION_CANCEL takes this branch too, so a cancelled gesture can also dismiss
                    // or widen the panel.
                    this.velocityTracker.recycle();
                }
                return true;
            }
        });
    }
}
