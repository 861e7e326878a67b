/*
 * Opens the watch history page with a source value and passes that value on to
 * WatchHistoryFragment. startMyActivity stores the source as a string under a key made by
 * StringResolver.decode. onCreate reads it back with the same call, so the two keys have to stay
 * identical. The edit and done controls start hidden. The fragment's callback then shows or hides
 * them, and setEditing swaps them and turns the fragment's select mode on or off.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ui.fragment.WatchHistoryFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AnimEndCallback;
import com.evnenex.dol.util.StringResolver;

/**
 * The watch history page: holds WatchHistoryFragment under a title bar whose edit icon switches the
 * list into select mode and whose done text switches it back. The fragment reports 1 when it has
 * entries and 0 when it has none; the edit controls show only with entries.
 */
public class MovieHistoryActivity extends BaseActivity {
    /**
     * titleText, editButton and doneButton are assigned only in setViewText, so that method must
     * run before onCreate attaches listeners to them.
     */
    private TextView titleText;
    private IconImageView editButton;
    private TextView doneButton;
    private WatchHistoryFragment historyFragment;

    /**
     * The int is turned into a string because onCreate reads it back with getStringExtra.
     */
    public static void startMyActivity(Context context, int source) {
        Intent intent = new Intent(context, MovieHistoryActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.dCHc).setOnClickListener(v -> onBackPressed());
        editButton.setOnClickListener(v -> setEditing(true));
        doneButton.setOnClickListener(v -> setEditing(false));
        // Both controls stay hidden until the fragment reports that it has entries.
        editButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        historyFragment = WatchHistoryFragment.newInstance(getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{})));
        historyFragment.setCommonClickListener(new AnimEndCallback() {
            @Override
            public void onAnimEnd(int value) {
                if (value == 1) {
                    // When done is visible the list is in select mode, so edit stays hidden and
                    // the two controls never show together. For example, with done VISIBLE a
                    // report of 1 sets edit to GONE.
                    editButton.setVisibility(doneButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    // Any value other than 1 counts as having no entries.
                    editButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.GONE);
                }
            }
        });
        setFragment(historyFragment, R.id.dgpH);
    }

    /**
     * Shows exactly one of the two controls, then tells the fragment whether rows can be selected.
     */
    private void setEditing(boolean editing) {
        editButton.setVisibility(editing ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        historyFragment.setSelect(editing);
    }

    @Override
    protected void setViewText() {
        titleText = findViewById(R.id.dfzd);
        editButton = findViewById(R.id.dFNt);
        doneButton = findViewById(R.id.dEwv);
        // The title and the done label are looked up in StringResolver by numeric key, and the
        // edit icon is set by a numeric key too.
        titleText.setText(StringResolver.getInstance().getText(101));
        editButton.setMyImageDrawable(220);
        doneButton.setText(StringResolver.getInstance().getText(756));
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_history;
    }
}
