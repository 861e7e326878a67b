/*
 * Builds one TextView per tag for a flow layout and reports the text of a tapped tag to a
 * registered callback.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.TagListResponse;
import com.evnenex.dol.view.flowlayout.FlowItemHolder;
import com.evnenex.dol.view.flowlayout.TagAdapter;

import java.util.List;

public class TagListAdapter extends TagAdapter<TagListResponse.DataBean> {

    private final List<TagListResponse.DataBean> tags;
    private final Context context;

    private TagClickListener tagClickListener;

    public TagListAdapter(List<TagListResponse.DataBean> dataList, Context context) {
        super(dataList);
        this.context = context;
        this.tags = dataList;
    }

    @Override
    public View getView(FlowItemHolder holder, int position, TagListResponse.DataBean item) {
        TextView tag = null;
        try {
            // Positions 0, 1 and 2 use the first layout, and every later position uses the second,
            // so the first three tags can be styled apart.
            if (position <= 2) {
                tag = (TextView) View.inflate(context, R.layout.z21gesture_showing, null);
            } else {
                tag = (TextView) View.inflate(context, R.layout.n22length_settings, null);
            }
            tag.setText(item.word);
            // The click reads the view's current text rather than item.word, and
            // setTagClickListener must have been called before any tag is tapped.
            TextView clickedTag = tag;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagClickListener.onTagClick(clickedTag.getText().toString());
                }
            });
        } catch (Exception e) {
            // return whatever view was inflated before the failure
        }
        // Null comes back if inflation itself throws; if a later step throws, the view comes back
        // without its text or listener.
        return tag;

    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface TagClickListener {
        void onTagClick(String word);
    }
}
