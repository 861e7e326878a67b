/*
 * Shows a set of popular tags in a flow layout and forwards taps on them to a listener supplied by
 * the parent. The tags are fetched over HTTP once the host activity is created. initData parses
 * the JSON reply into a TagListResponse and hands its data list to a TagListAdapter, with this
 * fragment registered as the adapter's click listener. onTagClick then reports analytics events
 * around the call to the parent's listener, and failed requests show a toast with the message.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.TagListResponse;
import com.evnenex.dol.ui.adapter.TagListAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.flowlayout.FlowLayout;

import java.util.List;

public class HotTagsFragment extends BaseFragment implements TagListAdapter.TagClickListener{
  @BindView(R.id.dCdp)
  FlowLayout tagFlowLayout;

  @BindView(R.id.dcwK)
  TextView hintTextView;

  @BindView(R.id.dbJO)
  TextView headerTextView;

  @BindView(R.id.dBTj)
  TextView subtitleView;

  @Override protected int getLayoutId() {
    return R.layout.l0skip_layer;
  }

  @Override protected void lazyLoad() {
  }

  private TagListAdapter.TagClickListener tagClickListener;

  public static HotTagsFragment newInstance() {
    Bundle args = new Bundle();
    HotTagsFragment fragment = new HotTagsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Loading starts here rather than in lazyLoad, so the request is sent again each time this
   * callback runs.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initData();
  }


  private void initData() {
    HttpApi.getStatus(new ResponseCallback() {
      @Override public void onFailed(int channelType, String message) {
        loadFail(message);
      }

      @Override public void onSuccess(int channelType, String root) {
        TagListResponse tagListResponse =  JsonParser.fromJson(root, TagListResponse.class);
        // A reply that cannot be parsed, or that has no data list, leaves the layout as it is and
        // shows no message.
        if (tagListResponse == null) {
          return;
        }
       final List<TagListResponse.DataBean> tagList = tagListResponse.data;
        if (tagList == null) {
        return;
        }
       TagListAdapter tagListAdapter = new TagListAdapter(tagList, HotTagsFragment.this.getContext());
       // The fragment, not the parent, receives adapter clicks, so it can report them before
       // forwarding.
       tagListAdapter.setTagClickListener(HotTagsFragment.this);
      tagFlowLayout.setAdapter(tagListAdapter);
      }
    });
  }


  private void loadFail(String s) {
    // The fragment may already be detached when the reply arrives; without a context there is
    // nothing to show a toast on.
    if (getContext() == null) {
      return;
    }

    if (!TextUtils.isEmpty(s)) {
      ToastUtil.show(getContext(), "" + s);
    }
  }

  @Override public void onTagClick(String tag) {
   try {
     EventReporter.reportTagClick("2",tag + "");
     tagClickListener.onTagClick(tag);
     EventReporter.reportSearchAction("4","","");
   } catch (Exception e){
     // failures in reporting or in the listener are ignored
   }
  }
  /**
   * If this is never set, a tap still sends the first report, but the forwarding call throws and
   * the catch ends the handler before the second report.
   */
  public void setOnTagClickListener(TagListAdapter.TagClickListener tagClickListener) {
    this.tagClickListener = tagClickListener;
  }

    /**
     * Fills the three labels from StringResolver by numeric index; the base class decides when
     * this runs.
     */
    @Override protected void setViewText() {
		headerTextView.setText(StringResolver.getInstance().getString(359));
		subtitleView.setText(StringResolver.getInstance().getString(284));
		hintTextView.setText(StringResolver.getInstance().getString(424));
    }
}
