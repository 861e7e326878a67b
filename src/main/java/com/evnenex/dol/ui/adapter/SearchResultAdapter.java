/*
 * Shows watch-history search results in a staggered grid, taking each row's view type from the
 * item's dataType. Type 0 is a history card, 1 is a full-width row hosting a nested two-column
 * grid fed from the item's youMayAlsoLike list, and 2 is a full-width footer with fixed text and
 * icons. History cards show cover, quality badge, watch progress and update status. In select mode
 * a tap toggles the item's isSelect flag; otherwise it opens a screen chosen by the item's
 * videofrom. The more icon opens a delete popup that removes the entry through MovieManager and
 * from the local list.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.popwindow.AnchoredPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.dservice.mservice.MovieManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * getDatas returns this list itself, so callers share it with the adapter.
     */
    private List<WatchHistory> datas = new ArrayList<>();
    private Activity context;
    private String mSource;
    private OnSelectModeListener callback;
    private boolean isSelectType;
    /**
     * Measured once at construction; every card's cover size is derived from it.
     */
    private final int screenWidth;
    public SearchResultAdapter(Activity context, String mSource_) {
        this.context = context;
        mSource = mSource_;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    public List<WatchHistory> getDatas() {
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Only dataType values 0, 1 and 2 have holders in onCreateViewHolder; any other value gets
        // no holder there.
        if (datas.size() > 0) {
            WatchHistory data = datas.get(position);
            return data.dataType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case 0:
                return new SearchItemHolder(inflater.inflate(R.layout.q8content_left, parent, false));

            case 1:
                View alsoLikeView = inflater.inflate(R.layout.v2height_next, parent, false);
                // The cast expects the parent RecyclerView to use a StaggeredGridLayoutManager;
                // setFullSpan makes this row cover every column.
                StaggeredGridLayoutManager.LayoutParams alsoLikeParams = (StaggeredGridLayoutManager.LayoutParams) alsoLikeView.getLayoutParams();
                alsoLikeParams.setFullSpan(true);//占满整行
                alsoLikeView.setLayoutParams(alsoLikeParams);
                return new YouMayAlsoLikeHolder(alsoLikeView);
            case 2:
                View moreView = inflater.inflate(R.layout.j13display_more, parent, false);
                StaggeredGridLayoutManager.LayoutParams moreParams = (StaggeredGridLayoutManager.LayoutParams) moreView.getLayoutParams();
                moreParams.setFullSpan(true);//占满整行
                moreView.setLayoutParams(moreParams);
                return new MoreHolder(moreView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no per-position binding because their text and icons are fixed when the
        // holder is created.
        if (holder instanceof SearchItemHolder) {
            setHolder_SearHolder(((SearchItemHolder) holder), position);
        } else if (holder instanceof YouMayAlsoLikeHolder) {
            setLongFeedHolder_SearHolder(((YouMayAlsoLikeHolder) holder), position);
        }

    }

    private void setHolder_SearHolder(final SearchItemHolder holder, final int position) {
        WatchHistory item = datas.get(position);
        holder.tvTitle.setText(item.title);//影片名
        ImageLoader.loadImage(
                ResourceUtil.getContext(),
                holder.ivCover,
                item.postUrl,
                R.drawable.k13timeout_available);
        // The quality badge is hidden first and shown only in the two matching cases, so recycled
        // cards do not keep a badge from an earlier item.
        holder.tvQuality.setVisibility(View.GONE);
        if (TextUtils.equals(item.s_quality, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.tvQuality.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
            holder.tvQuality.setVisibility(View.VISIBLE);
        } else if (item.videofrom == 3) {
            holder.tvQuality.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
            holder.tvQuality.setVisibility(View.VISIBLE);
        }
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);//设置保留到小数点后几位
        try {
            // Progress is a 0–100 percentage with a floor of 3, so some bar always shows. For
            // example, 30 of 1200 gives 2.5, truncated to 2 and shown as 3, while 600 of 1200
            // gives 50. A zero total skips the division and shows 3.
            if (item.totalPlayProgress != 0) {
                int percent = (int) ((float) item.playProgress / item.totalPlayProgress * 100f);
                holder.progressBar.setProgress(Math.max(percent, 3));
            } else {
                holder.progressBar.setProgress(3);
            }
        } catch (Exception e) {
            holder.progressBar.setProgress(3);
        }

        // For videofrom 2, an empty or "0" s_update shows season and episode text built from sName
        // and eName. The values "1", "2" and "3" instead show an update label, and "3" also puts
        // s_ss_eps into the status.
        if (item.videofrom == 2) {
            if (TextUtils.isEmpty(item.s_update) ||
                    TextUtils.equals(item.s_update, "0")) {
                holder.tvUpdate.setVisibility(View.GONE);
                try {

                    if (!TextUtils.isEmpty(item.sName) && !TextUtils.isEmpty(item.eName)) {
                        String sNameOld = item.sName.replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
                        // eName is cut at the first colon before the replace; for example,
                        // "E05:Title" keeps "E05".
                        String eNameOld = item.eName.split(":")[0].replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
                        String sName = TextUtils.isEmpty(sNameOld) ? sNameOld : sNameOld.length() == 2 ? sNameOld.replace("", "") : sNameOld;
                        String eName = TextUtils.isEmpty(eNameOld) ? eNameOld : eNameOld.length() == 2 ? eNameOld.replace("", "") : eNameOld;
                        holder.tvStatus.setText("" + sName + " " + eName);
                    } else {
                        holder.tvStatus.setText("");
                    }
                } catch (Exception e) {
                    holder.tvStatus.setText("");
                }
            } else {
                holder.tvUpdate.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("");
                if (TextUtils.equals(item.s_update, "1")) {
                    holder.tvUpdate.setText(StringResolver.getInstance().getString(1332));
                } else if (TextUtils.equals(item.s_update, "2")) {
                    holder.tvUpdate.setText(StringResolver.getInstance().getString(1328));
                } else if (TextUtils.equals(item.s_update, "3")) {
                    holder.tvStatus.setText(StringResolver.getInstance().getString(1330) + (" " + item.s_ss_eps));
                    holder.tvUpdate.setText(StringResolver.getInstance().getString(1329));
                }
            }
        } else {
            // Other sources hide the update label. s_update "1" or "2" shows a status prefix
            // followed by the quality, and anything else clears the status.
            holder.tvUpdate.setVisibility(View.GONE);
            if (TextUtils.equals(item.s_update, "1")) {
                holder.tvStatus.setText(StringResolver.getInstance().getString(1330) + (" " + item.s_quality));
            } else if (TextUtils.equals(item.s_update, "2")) {
                holder.tvStatus.setText(StringResolver.getInstance().getString(1333) + (" " + item.s_quality));
            } else {
                holder.tvStatus.setText("");
            }
        }
        // Visibility of the selection area follows the adapter-wide mode, while each card's icon
        // follows its own isSelect flag.
        if (isSelectType) {
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }
        if (item.isSelect) {
            holder.ivSelect.setMyImageDrawable(485);
        } else {
            holder.ivSelect.setMyImageDrawable(352);
        }
        holder.ivMore.setOnClickListener(view -> {
            // The reported status is "0" for an empty or "0" s_update and "1" for any other value.
            String stauts = TextUtils.isEmpty(item.s_update) ? "0" : (TextUtils.equals(item.s_update, "0")) ? "0" : "1";
            EventReporter.reportSixFieldEvent("4", mSource, "" + item.videofrom, item.movieId, item.getTitle(), stauts);
            showDeletePop(item, position);
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a tap flips the item's flag and rebinds just that row. Otherwise
                // it reports the click and opens a screen by videofrom; only 0, 2 and 3 open
                // anything.
                if (isSelectType) {
                    item.isSelect = !item.isSelect;
                    notifyItemChanged(position);
                } else {
                    String stauts = TextUtils.isEmpty(item.s_update) ? "0" : (TextUtils.equals(item.s_update, "0")) ? "0" : "1";
                    EventReporter.reportSixFieldEvent("1", mSource, "" + item.videofrom, item.movieId, item.getTitle(), stauts);
                    if (item.videofrom == 0) {
                        ActivityLauncher.openMovieDetail(context,
                                item.movieId, item.title, 1, 6, "", "", false);
                    } else if (item.videofrom == 2) {
                        ActivityLauncher.openSeriesDetail(context,
                                item.movieId, "", "", 6, item.videofrom,
                                item.title, 3, "", "", false);
                    } else if (item.videofrom == 3) {
                        ActivityLauncher.openDailymotion(context, item.movieId + "", item.getTitle());
                    }
                }
                // Runs after either branch and passes the current mode, not the item's selection.
                if (callback != null) {
                    callback.onSelectModeChanged(isSelectType);
                }
            }
        });
    }

    //猜您喜欢长内容
    private class YouMayAlsoLikeHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LongDataAdapter adapter;

        public YouMayAlsoLikeHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            // Each nested row gets its own two-column grid and LongDataAdapter, created once per
            // holder and refilled on every bind.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            adapter = new LongDataAdapter(context, mSource);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setLongFeedHolder_SearHolder(final YouMayAlsoLikeHolder holder, final int position) {
        // The outer list is reached through SearchResultAdapter.this because the local variable
        // shadows the field.
        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = SearchResultAdapter.this.datas.get(position).youMayAlsoLike;
        holder.adapter.setDatas(datas);
        holder.adapter.notifyDataSetChanged();
    }

    //显示列表项 删除框
    private void showDeletePop(WatchHistory item, int pos) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.f15corrals_back, null);
        AnchoredPopup delete = new AnchoredPopup(popView, null);
        delete.show();

        TextView tvName = popView.findViewById(R.id.dbfs);
        popView.findViewById(R.id.dfoW).setOnClickListener(view -> {
            delete.dismiss();
        });
        tvName.setText(item.getTitle());

        // Items with videofrom 0 are deleted as WatchHistory entries, and all others are first
        // converted to HistoryItem2; both lists go to MovieManager in one call. The local list
        // removes the item by equals. The popup is dismissed whether the deletion succeeds or
        // throws.
        popView.findViewById(R.id.dAVc).setOnClickListener(view -> {
            try {
                List<WatchHistory> searchItems = new ArrayList<>();
                ArrayList<HistoryItem2> historyItem2s = new ArrayList<>();

                if (item.videofrom == 0) {
                    searchItems.add(item);
                } else {
                    historyItem2s.add(BeanConverter.toHistoryItem(item));
                }
                MovieManager.getInstance().deleteHistoryEntries(searchItems, historyItem2s);
                if (datas != null) {
                    datas.remove(item);
                }
                notifyItemRemoved(pos);
                notifyDataSetChanged();
                delete.dismiss();
            } catch (Exception e) {
                delete.dismiss();
            }
        });
    }

    private class SearchItemHolder extends RecyclerView.ViewHolder {
        TextView tvQuality, tvUpdate;
        ProgressBar progressBar;
        RelativeLayout coverContainer;
        ImageView ivCover;
        TextView tvExtra;
        TextView tvTitle;
        RelativeLayout selectLayout;
        IconImageView ivSelect;
        TextView tvStatus;
        IconImageView ivMore;


        public SearchItemHolder(View v) {
            super(v);
            tvQuality = (TextView) v.findViewById(R.id.ddsl);
            tvUpdate = (TextView) v.findViewById(R.id.dFnh);
            progressBar = (ProgressBar) v.findViewById(R.id.dcTM);
            coverContainer = (RelativeLayout) v.findViewById(R.id.dGxb);
            ivCover = (ImageView) v.findViewById(R.id.dIiR);
            tvExtra = (TextView) v.findViewById(R.id.dBAU);
            tvTitle = (TextView) v.findViewById(R.id.dDtc);
            selectLayout = v.findViewById(R.id.dICI);
            ivSelect = v.findViewById(R.id.dAnt);
            ivSelect.setMyImageDrawable(485);
            tvStatus = v.findViewById(R.id.dicT);
            ivMore = v.findViewById(R.id.dabx);
            ivMore.setMyImageDrawable(481);
            // Cover width is one third of the screen width after subtracting 64, and the height
            // keeps a 182:268 ratio. For example, a screen width of 1080 gives width 1016 / 3 =
            // 338 and height 338 * 268 / 182 = 497 with integer division.
            final int width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.width = width;
            coverParams.height = width * 268 / 182;
            coverContainer.setLayoutParams(coverParams);
        }
    }

    //点击看更多
    private class MoreHolder extends RecyclerView.ViewHolder {
        IconImageView ivFirst, ivSecond;
        TextView tvFirst, tvSecond;

        public MoreHolder(View v) {
            super(v);
            tvFirst = (TextView) v.findViewById(R.id.dEFZ);
            tvSecond = (TextView) v.findViewById(R.id.dedt);
            ivFirst = (IconImageView) v.findViewById(R.id.dcAL);
            ivSecond = (IconImageView) v.findViewById(R.id.dceh);
            ivSecond.setMyImageDrawable(482);
            ivFirst.setMyImageDrawable(487);
            tvFirst.setText(StringResolver.getInstance().getString(1372));
            tvSecond.setText(StringResolver.getInstance().getString(1371));
        }
    }

    public interface OnSelectModeListener {
        void onSelectModeChanged(boolean isSelect);
    }

    public void setClickCallBack(OnSelectModeListener onSelectModeListener) {
        callback = onSelectModeListener;
    }

    /**
     * Replaces the contents in place without notifying; data must not be null, because addAll
     * would throw.
     */
    public void setDatas(List<WatchHistory> data) {
        datas.clear();
        datas.addAll(data);
    }

    /**
     * Only stores the mode; visible rows pick it up on their next bind.
     */
    public void setSelectType(boolean selectType) {
        isSelectType = selectType;
    }

}
