/*
 * Shows a topic page. startActivity puts a title, a source code and an id into the intent.
 * onCreate reads them back, sets the page title, reports an analytics event chosen by the source,
 * and attaches a ModuleFragment built from the same values. Clicking the R.id.dCHc view closes the
 * page.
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
import com.evnenex.dol.ui.fragment.ModuleFragment;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

public class ShortDramasTopicActivity extends BaseActivity {
    @BindView(R.id.dfzd)
    TextView titleView;
    private ModuleFragment shortDramasTopicsChildFragment;
    private int mSource;
    String moduleName;
    String mId;

    /**
     * The three keys written here must match the keys onCreate reads, or the extras come back as
     * their defaults.
     */
    public static void startActivity(Activity activity, String title, int source, String id) {
        Intent intent = new Intent(activity, ShortDramasTopicActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{},
                new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        activity.startActivity(intent);
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Wired up by the view binding, which only registers this method on R.id.dCHc, so the id check
     * always passes for that wiring.
     */
    @OnClick(R.id.dCHc)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dCHc) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing source extra defaults to 1, which selects the reportView branch below.
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}),
                1);
        moduleName = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        titleView.setText(moduleName);
        // Source 1 reports a view event with code "11", the source as text and the module name.
        // Any other source reports a string pair with "1" and the module name.
        if (mSource == 1) {
            EventReporter.reportView("11", String.valueOf(mSource), "",
                    moduleName);
        } else {
            EventReporter.reportStringPair("1", moduleName);
        }
        // The first argument is always false here, and the fragment receives the same source, id
        // and name that were read from the intent.
        shortDramasTopicsChildFragment = ModuleFragment.newInstance(false, mSource, mId,
                moduleName);
        setFragment(shortDramasTopicsChildFragment, R.id.dgpH);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l6pompous_bourbons;
    }
}
