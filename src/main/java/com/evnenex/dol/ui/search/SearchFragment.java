/*
 * Turns a typed query into one of two actions. Both the keyboard search key on ed_text and a tap
 * on tv_search pass the text to MovieManager.saveSearchHistory. If that call returns true and the
 * fragment has a host activity, a HomeActivity.Refresh_UI broadcast with "showtype" 2 is sent.
 * Otherwise SearchActivity is started with the text as its "word" extra. initView, called from
 * onActivityCreated, needs both bound views to be non-null.
 */
package com.evnenex.dol.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.HomeActivity;
import com.evnenex.dol.util.ResourceUtil;

public class SearchFragment extends BaseFragment {


    @BindView(R.id.dgiW)
    EditText ed_text;
    @BindView(R.id.dhQT)
    TextView tv_search;

    private void initView() {
        // Reacts to the keyboard's search action on ed_text and reads the query from that same
        // view.
        ed_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Other editor actions, such as done or next, start no search, but they still fall
                // through to the return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (MovieManager.getInstance().saveSearchHistory(v.getText().toString()) && getActivity() != null) {
                        Intent intent = new Intent();
                        intent.setAction(HomeActivity.Refresh_UI);
                        intent.putExtra("showtype", 2);
                        getActivity().sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("word", v.getText().toString());
                        getActivity().startActivity(intent);
                    }

                }
                // The handler returns true for every action ID, so the keyboard's default handling
                // never runs for this field.
                return true;
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same decision as the keyboard path, but it reads ed_text
                // directly because the clicked view here is tv_search.
                if (MovieManager.getInstance().saveSearchHistory(ed_text.getText().toString()) && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction(HomeActivity.Refresh_UI);
                    intent.putExtra("showtype", 2);
                    getActivity().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("word", ed_text.getText().toString());
                    getActivity().startActivity(intent);
                }

            }
        });
    }

    public static SearchFragment newInstance() {
        SearchFragment searchFragment = new SearchFragment();
        return searchFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    // hint 设置
    @Override
    protected void setViewText() {
        ed_text.setHint(ResourceUtil.getString(R.string.MSearch_code_here_for_more));//Code here for more：搜索的输入框提示
        tv_search.setText(ResourceUtil.getString(R.string.MSearch));//MSearch：搜索按钮显示的文字
    }


    @Override
    protected int getLayoutId() {
        return R.layout.i7gaspard_update;
    }

    @Override
    protected void lazyLoad() {

    }


}
