/*
 * Opens from another screen with a source string, reports that source once on creation and offers
 * a button that starts AddMemberActivity. The back view only finishes the page.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

/**
 * The family plan's page, opened from a screen (its source): the way to add a member to the family.
 */
public class FamilyMembersActivity extends BaseActivity {
    private static final String EXTRA_SOURCE = "source";

    /**
     * The source travels as a string extra and is read back only in onCreate for reporting.
     */
    public static void startActivity(Context context, String source) {
        Intent intent = new Intent(context, FamilyMembersActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_members;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        ((TextView) findViewById(R.id.dfqA)).setText(StringResolver.getInstance().getString(839));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source is reported on every onCreate, so a recreated activity reports it again; a
        // missing extra is passed on as null.
        EventReporter.reportSource(getIntent().getStringExtra(EXTRA_SOURCE));
        findViewById(R.id.dGMX).setOnClickListener(v -> finish());
        // The same view that carries the resolved text is the click target.
        findViewById(R.id.dfqA).setOnClickListener(v -> AddMemberActivity.startActivity(this));
    }
}
