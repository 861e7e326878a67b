/*
 * Shows a search field and a button. Submitted text opens SearchResultActivity, or broadcasts
 * MainActivity.Refresh_UI instead when MembershipManager.verifyCode accepts it. The same check
 * also runs after every edit of the field, so an accepted code triggers the broadcast as soon as
 * it is typed, before any submit. Views come from ButterKnife-bound fields and are wired in
 * initView once the activity is created.
 */
package com.evnenex.dol.ui.x;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.dHYq)
    EditText searchInput;
    @BindView(R.id.dinW)
    TextView searchButton;

    private void initView() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // verifyCode runs on every change, partial text included. Only the broadcast
                // depends on its result here, and nothing is opened.
                boolean result = MembershipManager.getInstance().verifyCode(s.toString(),getActivity());
                  if(result)
                  {
                      if (getActivity()!=null)
                      {
                          Intent intents = new Intent();
                          intents.setAction(MainActivity.Refresh_UI);
                          intents.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}),2);
                          getActivity().sendBroadcast(intents);
                      }
                  }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, but true is returned for every action, so
                // other keyboard actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    boolean result = MembershipManager.getInstance().verifyCode(v.getText().toString(), getActivity());
                    // A recognised code refreshes the main screen instead of opening the search results
                    if (result && getActivity()!=null) {
                        Intent intents = new Intent();
                        intents.setAction(MainActivity.Refresh_UI);
                        intents.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}),2);
                        getActivity().sendBroadcast(intents);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        // The typed text goes to SearchResultActivity as a string extra, while the
                        // broadcast branch sends the int 2 instead.
                        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), v.getText().toString());
                        getActivity().startActivity(intent);
                    }
                }
                return true;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button makes the same decision as the keyboard search action, applied to the
                // current contents of the field.
                boolean result = MembershipManager.getInstance().verifyCode(searchInput.getText().toString(),getActivity());
                   if(result && getActivity()!=null)
                   {
                       Intent intents = new Intent();
                       intents.setAction(MainActivity.Refresh_UI);
                       intents.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}),2);
                       getActivity().sendBroadcast(intents);
                   }
                    else {
                      Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                      intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), searchInput.getText().toString());
                      getActivity().startActivity(intent);
                }
            }
        });
    }


    /**
     * No arguments are set, and the fragment keeps no state beyond its bound views.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView, when the layout's views exist.
        initView();
    }

    @Override
    protected void setViewText() {
        // The hint and the button label come from string resources through ResourceUtil.
        searchInput.setHint(ResourceUtil.getString(R.string.MSearch_code_here_for_more));
        searchButton.setText(ResourceUtil.getString(R.string.MSearch));
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.k10stream_article;
    }
}
