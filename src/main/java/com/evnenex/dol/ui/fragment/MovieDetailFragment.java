/*
 * Shows the details of one MovieTVHomeBean: newInstance stores the bean in the fragment arguments,
 * and onActivityCreated reads it back before building the screen. initPopView first asks
 * BannerAdManager to show an MREC ad in popContainer, then sets up a horizontal cast list, pushes
 * the cast data with notifyDataSetChanged, and finally fills the text views in initData. Close
 * clicks and cast clicks are passed to two optional listeners set by the host, each checked for
 * null at click time.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.ui.adapter.CastAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

public class MovieDetailFragment extends BaseFragment {
    @BindView(R.id.dbVX)
    ScrollView scrollView;
    @BindView(R.id.dfiv)
    RecyclerView castRecycler;   //演员表
    @BindView(R.id.dGVn)
    IconImageView ratingView; //评分
    @BindView(R.id.ddCr)
    TextView starsText;
    @BindView(R.id.dddl)
    TextView descriptionText;
    @BindView(R.id.ddei)
    TextView extraText;
    @BindView(R.id.dBAU)
    TextView rateText;

    @BindView(R.id.dFrA)
    RelativeLayout popContainer;

    //基本信息模块 年份，集数，类型等
    @BindView(R.id.ddDJ)
    TextView infoText;
    @BindView(R.id.ddeN)
    TextView hiddenText;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dilm)
    ImageView closeImage;

    /**
     * Stores the bean as a Serializable under the same key expression that onActivityCreated uses
     * to read it back, so both places must change together.
     */
    public static MovieDetailFragment newInstance(MovieTVHomeBean movieDetailBean){
        Bundle bundle = new Bundle();
        MovieDetailFragment playFragment = new MovieDetailFragment();
        bundle.putSerializable(StringResolver.j(new byte[]{}, new byte[]{}),movieDetailBean);
        playFragment.setArguments(bundle);
        return playFragment;
    }

    /**
     * Created in initPopView and null before that, so notifyDataSetChanged does nothing if called
     * earlier.
     */
    CastAdapter mAdapter;

    /**
     * Set from the arguments in onActivityCreated; initData dereferences it and its data field, so
     * the arguments must carry a bean.
     */
    private MovieTVHomeBean movieDetail;

    /**
     * Both listeners are read only when a click happens, so they can be set after the fragment is
     * created.
     */
    private OnDismissClickListener onDisMissClickListener;
    private OnHeaderClickListener onHeaderClicKListener;

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        ratingView.setMyImageDrawable(292);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a17screen_filter;
    }

    /**
     * Copies fields of movieDetail.data into the bound views and wires the close button; runs last
     * in initPopView, after the adapter is set up.
     */
    private void initData(){
        // TextUtils.isEmpty treats both null and "" as empty, so a missing rate hides the rating
        // icon.
        if (TextUtils.isEmpty(movieDetail.data.rate)){
            ratingView.setVisibility(View.GONE);
        }else {
            ratingView.setVisibility(View.VISIBLE);
        }
        titleText.setText(movieDetail.data.title);
        rateText.setText(movieDetail.data.rate);
        // Fields are joined with two spaces, so values A, B and C show as "A  B  C".
        String dataString = movieDetail.data.pub_date+"  "+movieDetail.data.country+"  "+movieDetail.data.tags;
        String starString = movieDetail.data.stars;
        String description = movieDetail.data.description;
        if (TextUtils.isEmpty(dataString))
            infoText.setVisibility(View.GONE);
        extraText.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(starString))
            starsText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(description))
            descriptionText.setVisibility(View.GONE);
        starsText.setVisibility(View.GONE);
        infoText.setText(dataString);
        starsText.setText(starString);
        descriptionText.setText(description);
        // Only forwards the click; closing the screen is left to the registered
        // OnDismissClickListener.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDisMissClickListener!=null)
                    onDisMissClickListener.onClick();
            }
        });
    }

    private void initPopView(){

        // The callback runs only once the ad is shown, and adds a promo icon only while the
        // fragment is still attached to an activity.
        BannerAdManager.getInstance().showMrecWithCallback(popContainer, new BannerAdManager.ShowCallback() {
            @Override
            public void onShown() {
                if (getActivity() != null) {
                    PromoViews.addPromoIcon(getActivity(), popContainer, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing popContainer removes the ad together with the icon;
                            // EventReporter.reportCount then records the click, and any exception
                            // in either step is ignored.
                            try {
                                popContainer.removeAllViews();
                                EventReporter.reportCount(2, 7);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }, getActivity());

        // setNestedScrollingEnabled exists on View only from API 21, so older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= 21)
            scrollView.setNestedScrollingEnabled(true);
        mAdapter = new CastAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        castRecycler.setLayoutManager(layoutManager);
        // Passes the clicked cast entry to the host unchanged.
        mAdapter.setOnCastClickListener(new CastAdapter.OnCastClickListener() {
            @Override
            public void onCastClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 data) {
                if (onHeaderClicKListener != null)
                    onHeaderClicKListener.onHeaderClick(data);
            }
        });
        castRecycler.setAdapter(mAdapter);
        // Must come after mAdapter is assigned above, otherwise its null check makes it a no-op.
        notifyDataSetChanged();
        initData();
    }

    /**
     * Public so the host can refresh the cast list; it acts only once both the adapter and
     * movieDetail exist.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null && movieDetail!=null) {
            mAdapter.setDatas(movieDetail.data.casts);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after the view is created, so the bound views are available; the bean must be restored
     * before initPopView uses it.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments()!= null){
            movieDetail = (MovieTVHomeBean) getArguments().getSerializable(StringResolver.j(new byte[]{}, new byte[]{}));
        }
        initPopView();
    }

    public interface OnDismissClickListener {
        void onClick();
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 data);
    }

    public void setOnDisMissClickListener(OnDismissClickListener listener){
        onDisMissClickListener  = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener){
        this.onHeaderClicKListener = listener;
    }
}
