/*
 * Hosts one fragment chosen by an integer page value. init resolves the value from a preset
 * mPageValue, else the page extra, else 0. initFromIntent looks the value up in ProfileMenu and
 * then FeedbackPage, creates the fragment class by reflection, hands it the args bundle and swaps
 * it into the container. The same args bundle decides whether the toolbar shows a title or the
 * action bar is hidden. After that the activity keeps only a weak reference to the fragment and
 * forwards resume, activity results, permission results and back presses to it.
 */
package com.evnenex.dol.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.share.FacebookShare;
import com.evnenex.dol.util.StringResolver;

import java.lang.ref.WeakReference;

public class FragmentContainerActivity extends BaseActivity {
    /**
     * These are intent and bundle keys for callers that start this activity, resolved once when
     * the class loads.
     */
    public static final String BUNDLE_KEY_PAGE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_KEY_ARGS = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_KEY_TITLE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_HAS_BACK_BUTTON =StringResolver.decode(new byte[]{}, new byte[]{});

    private static final String TAG = StringResolver.decode(new byte[]{}, new byte[]{});

    /**
     * The reference is weak so this activity does not keep the fragment alive by itself; each
     * forwarding method checks get() before using it.
     */
    protected WeakReference<Fragment> mFragment;

    @BindView(R.id.dcuk)
    Toolbar toolbar;

    @BindView(R.id.dfzd)
    TextView titleText;

    /**
     * -1 means the page value is not resolved yet; a subclass can set it before init runs to skip
     * the intent extra.
     */
    protected int mPageValue = -1;
    protected int mAlbumType;

    /**
     * When the intent carries no args bundle these defaults apply: the back button is shown and
     * the title comes from pageName().
     */
    private boolean hasBackButton = true;
    private String title = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so this call comes ahead
        // of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let the layout extend under the status bar with stable insets;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // 废弃FileUriExposedException异常
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        init(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a7virtue_width;
    }

    /**
     * Example: with no page extra and mPageValue still -1, the value becomes 0, and 0 is then
     * looked up like any other page value.
     */
    protected void init(Bundle savedInstanceState) {
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(mPageValue, getIntent());
    }

    protected void initFromIntent(int initValue, Intent intent) {
        if (intent == null) {
            // A null intent is rejected at once, since the page's args are read from it.
            throw new RuntimeException("");
        }

        // ProfileMenu is checked first, so if both enums map the same value the ProfileMenu page
        // wins; FeedbackPage supplies the class only as a fallback.
        ProfileMenu pageClz = ProfileMenu.getPageByValue(initValue);
        // the feedback pages (FeedbackPage values) open in this screen too
        FeedbackPage feedbackPage = FeedbackPage.getPageByValue(initValue);
        if (pageClz == null && feedbackPage == null) {
            // Unknown values fail here, with the value as the message, before any fragment is
            // created.
            throw new IllegalArgumentException("" + initValue);
        }

        try {
            // newInstance needs an accessible no-argument constructor; a reflection failure, or a
            // class that is not a Fragment, goes to the catch below.
            Fragment instance = (Fragment) (pageClz != null ? pageClz.getClz() : feedbackPage.getClz()).newInstance();
            Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (args != null) {
                // The same bundle controls the toolbar and becomes the fragment's arguments, so
                // the back-button and title entries travel with the page's own keys.
                hasBackButton = args.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                title = args.getString(BUNDLE_KEY_TITLE, null);
                instance.setArguments(args);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes any fragment already in the container, so a recreated activity ends
            // up with the new instance and not two.
            ft.replace(R.id.dCUD, instance, TAG);
            // Allowing state loss means the commit does not throw after state has been saved, at
            // the cost that this transaction may not be restored.
            ft.commitAllowingStateLoss();
            mFragment = new WeakReference<Fragment>(instance);
        } catch (Exception e) {
            e.printStackTrace();
            // Every creation failure is rethrown as the same exception type used for an unknown
            // page, carrying only the page value.
            throw new IllegalArgumentException("" + initValue);
        }

        setupSupportActionBar(toolbar);

        // With a back button, the action bar's own title is blanked and titleText shows the args
        // title or else pageName(), which may be null.
        if (hasBackButton) {
            getSupportActionBar().setTitle("");
            titleText.setTextSize(16);
            titleText.setText(title != null ? title : pageName());
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void setViewText() {

    }
    @Override
    protected String pageName() {
        // The page value is resolved the same way init does if it is still unset.
        if (mPageValue == -1) {
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        ProfileMenu pageClz = ProfileMenu.getPageByValue(mPageValue);
        // Precondition: the value maps to ProfileMenu or FeedbackPage, which initFromIntent has
        // already enforced.
        String pageTitle = pageClz != null ? pageClz.getTitle() : FeedbackPage.getPageByValue(mPageValue).getTitle();
        // Empty and null titles both come back as null, so callers need only one check.
        return TextUtils.isEmpty(pageTitle) ? null : pageTitle;
    }

    @Override
    protected void onResume() {
        // The fragment's onResume is called directly, before the activity's own resume logic.
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the shared FacebookShare callback manager first and then to the hosted
        // fragment, so both see every request code.
        FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment gets first refusal: if its onBackPressed returns true the press is
        // consumed; any other fragment, or none, gets the default behaviour.
        if (mFragment != null
                && mFragment.get() != null
                && mFragment.get() instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) mFragment.get();
            if (fragment != null && !fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Assumes initFromIntent has already assigned mFragment; only the fragment it points to
        // may be gone.
        Fragment instance = mFragment.get();
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
