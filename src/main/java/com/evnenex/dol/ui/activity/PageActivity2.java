/*
 * Screen with a title, a content text and a back control that finishes it. startActivity opens it
 * with a plain intent. getLayoutId and setViewText are BaseActivity hooks that supply the layout
 * and fill both texts, and pageName returns null.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.util.StringResolver;

public class PageActivity2 extends BaseActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PageActivity2.class);
        activity.startActivity(intent);
    }


    @BindView(R.id.dDtc)
    TextView contentText;

    @BindView(R.id.dbKM)
    TextView titleText;

    /**
     * Only the back control's id is handled; any other view reaching this method is ignored.
     */
    @OnClick({R.id.dGMX})
    public void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.dGMX:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r9play_pages;
    }

    @Override
    protected void setViewText() {
        contentText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The title is fetched by numeric key from the shared StringResolver instance.
        titleText.setText(StringResolver.getInstance().getString(0x401));
    }

    @Override
    @Nullable
    protected String pageName() {
        return null;
    }
}
