/*
 * Shows a full-screen list page that hosts a MovieListFragment2, built from an int type and from
 * the tab name, list id and genre extras of the launch intent. onCreate first makes the status bar
 * transparent and draws content behind it. It then reads the extras, treats a type of 0 as 3,
 * sends one of two analytics paths and calls initView. initView picks the title from the
 * membership auto-renew flag and swaps the fragment into the container.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.fragment.MovieListFragment2;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;

public class GenreListActivity extends BaseActivity {
    @BindView(R.id.dfzd)
    TextView titleText;
    @BindView(R.id.dcuk)
    androidx.appcompat.widget.Toolbar toolbar;

    private int type;
    private String tabName;
    private String listID;
    private String genre;

    private void initView() {
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title depends only on the auto-renew flag: true uses string 30, false uses string
        // 124.
        if (MembershipManager.getInstance().isAutoRenew()) {
            titleText.setText(StringResolver.getInstance().getString(30));
        } else {
            titleText.setText(StringResolver.getInstance().getString(124));
        }
        MovieListFragment2 fragment = MovieListFragment2.newInstance(type, genre, listID, tabName, true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.dCUD, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that such a change may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k14surety_checking;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, GenreListActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type, String listID) {
        Intent intent = new Intent(context, GenreListActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), listID);
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, int type, String tabName, String listID) {
        Intent intent = new Intent(context, GenreListActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), listID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        // Window.requestFeature has to run before any content is added to the window, so it comes
        // ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and later, translucent status is cleared, content is laid out full screen
        // behind a stable status bar, and the window paints a transparent status bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        tabName = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        listID = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        genre = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        // getIntExtra returns 0 when the extra is absent, and 0 is mapped to 3. So
        // startMyActivity(context, 0) behaves as type 3 in both the events and the fragment.
        if (type == 0) {
            type = 3;
        }
        // A null or empty tab name logs two type-based events. Otherwise one view event is sent
        // whose first field is "3" for type 1 and "4" for any other type; for example, type 3
        // gives "4".
        if (TextUtils.isEmpty(tabName)) {
            EventReporter.reportScreenRotation(type);
            EventReporter.logSixFieldTimedEventAlt(3, "", "", "", "", type);
        } else {
            EventReporter.reportView(type == 1?"3":"4", "8", listID, tabName);
        }
        initView();
    }
}
