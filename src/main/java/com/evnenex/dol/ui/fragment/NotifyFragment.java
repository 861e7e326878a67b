/*
 * Static notice screen made of four text views whose text comes from StringResolver. It loads no
 * data and sets no listeners, and initView and lazyLoad are empty.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.util.StringResolver;

public class NotifyFragment extends BaseFragment {


    @BindView(R.id.daaa)
    TextView headerText;
    @BindView(R.id.daAt)
    TextView messageText;
    @BindView(R.id.daBz)
    TextView noticeText;
    @BindView(R.id.dabA)
    TextView actionText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void setViewText() {
        // Fills all four labels from resolved string ids. The bound views must already be set, or
        // these calls throw.
        headerText.setText(StringResolver.getInstance().resolve(816));
        messageText.setText(StringResolver.getInstance().resolve(861));
        noticeText.setText(StringResolver.getInstance().resolve(846));
        actionText.setText(StringResolver.getInstance().resolve(853));
    }

    private void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.i5cloister_notify;
    }

    @Override
    protected void lazyLoad() {

    }
}
