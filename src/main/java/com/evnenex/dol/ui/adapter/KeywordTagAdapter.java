/*
 * Builds one chip view for each search-history entry shown in a flow layout. Each chip shows the
 * entry's text. A long press toggles the chip's delete icon, and a tap hides a visible delete icon
 * and reports the text. Tapping the delete icon reports the whole entry. All reports go through an
 * optional TagActionListener set by setTagListener.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SearchHistory;
import com.evnenex.dol.view.flowlayout.TagAdapter;
import com.evnenex.dol.view.flowlayout.FlowItemHolder;

import java.util.List;

public class KeywordTagAdapter extends TagAdapter<SearchHistory> {
    private Context context;
    private TagActionListener tagListener;

    public KeywordTagAdapter(Context context, List<SearchHistory> datas) {
        super(datas);
        this.context = context;
    }

    /**
     * A new view is inflated on every call. Any exception while building it is swallowed, and the
     * method then returns null or a partly wired view.
     */
    @Override
    public View getView(FlowItemHolder parent, final int position, final SearchHistory tag) {
        View convertView = null;
        try {
            convertView = View.inflate(context, R.layout.r16days_keywords,
                    null);
            final TextView textview = (TextView) convertView.findViewById(R.id.dcSn);
            final ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.dDQt);
            // The position is stored on the delete icon, and the handlers compare it with the
            // captured position before changing the icon.
            deleteIcon.setTag(position);
            textview.setText(tag.getText());

            textview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press flips the icon between GONE and VISIBLE. It returns true so the
                    // long press is consumed and no click is fired after it.
                    int tempPos = (int) deleteIcon.getTag();
                    if(deleteIcon != null){
                        if(tempPos == position){
                            int visible = deleteIcon.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                            deleteIcon.setVisibility(visible);
                        }
                    }
                    return true;
                }
            });
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tempPos = (int) deleteIcon.getTag();
                    if(deleteIcon != null){
                        // Only a visible icon is hidden, but the tap is reported to the listener
                        // either way.
                        if(tempPos == position && deleteIcon.getVisibility() == View.VISIBLE){
                            deleteIcon.setVisibility(View.GONE);
                        }
                    }
                    if(tagListener != null){
                        tagListener.onTagClick(tag.getText());
                    }
                }
            });
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The SearchHistory entry itself is passed, not just its text, so the listener
                    // can remove that exact entry.
                    if(tagListener != null){
                        tagListener.onTagRemove(tag);
                    }
                }
            });
        } catch (Exception e) {
        }
        return convertView;
    }

    public void setTagListener(TagActionListener tagListener) {
        this.tagListener = tagListener;
    }

    public interface TagActionListener{

        void onTagClick(String text);

        void onTagRemove(SearchHistory searchHistory);
    }

}
