/*
 * Shows the details of one MovieHomeBean passed in the arguments: title, country, rate, tags and
 * description appear only when non-empty, a list shows at most one module picked from data_3, and
 * an MREC ad slot falls back to a promo icon when the ad cannot show. newInstance stores the bean,
 * and onActivityCreated reads it back before calling initView. Because lazyLoad is empty, all
 * content is built once in onActivityCreated, and setViewText sets the banner image.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.ui.adapter.MovieAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovieDetailFragment2 extends            BaseFragment
{
    /**
     * Package-visible; it and its data field must be non-null before initView runs.
     */
    MovieHomeBean mMovieHomeBean;
    private MovieAdapter playDetailAdapter;
    @BindView(R.id.dbVX)
    ScrollView scrollView;
    @BindView(R.id.dHfP)
    IconImageView bannerView;
    @BindView(R.id.ddcw)
    ImageView backButton;
    @BindView(R.id.dBAU)
    TextView rateText;
    @BindView(R.id.dGSH)
    TextView descriptionText;
    @BindView(R.id.dfzQ)
    RecyclerView recyclerView;
    @BindView(R.id.dFrA)
    RelativeLayout adContainer;
    @BindView(R.id.dBVH)
    LinearLayout rateLayout;
    @BindView(R.id.dfgb)
    TextView titleText;
    @BindView(R.id.dBJj)
    TextView countryText;
    @BindView(R.id.ddoo)
    TextView tagsText;
    private void initView() {
        // When the ad fails and the fragment is still attached, a promo icon goes into the same
        // container; tapping it clears the container and reports a count, and any exception there
        // is swallowed.
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.ShowCallback() {
            @Override
            public void onShowFailed() {
                if (getActivity() != null){
                    PromoViews.addPromoIcon(getActivity(), adContainer, 2 ,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                adContainer.removeAllViews();
                                EventReporter.reportCount(2, 7);
                            } catch (Exception unused) {
                            }
                        }
                    });
                }
            }
        },getActivity());

        // The loop stops at the first module with data and a matching key, so the list holds zero
        // or one item.
        ArrayList<CommentBean> arrayList = new ArrayList<>();
        List<ModuleBean> data_3 = mMovieHomeBean.data_3;
        if (data_3 != null && data_3.size() > 0) {
            Iterator<ModuleBean> it = data_3.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ModuleBean next = it.next();
                if (next.getData() != null && TextUtils.equals(next.getModule_key(), StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                    CommentBean commentBean = new CommentBean();
                    // Copies the module's data type, section name and data into a CommentBean
                    // tagged with type 5 for MovieAdapter.
                    commentBean.type = 5;
                    commentBean.data_type = next.getData_type();
                    commentBean.secname = next.getSecname();
                    commentBean.featureData = next.getData();
                    arrayList.add(commentBean);
                    break;
                }
            }
        }
        // setNestedScrollingEnabled needs API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            scrollView.setNestedScrollingEnabled(true);
        }
        playDetailAdapter = new MovieAdapter(getActivity());
        playDetailAdapter.setDatas(arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(playDetailAdapter);
        // Each text field is made visible only when it has text; otherwise it keeps the visibility
        // the layout gives it, for example an empty rate leaves rateLayout untouched.
        if (!TextUtils.isEmpty(mMovieHomeBean.data.country)) {
            countryText.setVisibility(View.VISIBLE);
            countryText.setText(mMovieHomeBean.data.country);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.rate)) {
            rateLayout.setVisibility(View.VISIBLE);
            rateText.setText(mMovieHomeBean.data.rate);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.description)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(mMovieHomeBean.data.description);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(mMovieHomeBean.data.title);
        }
        if (!TextUtils.isEmpty(mMovieHomeBean.data.tags)) {
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(mMovieHomeBean.data.tags);
        }
        // The back button goes through the activity's own back handling.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.y14sensitive_step;
    }

    /**
     * Nothing is deferred here; onActivityCreated builds everything.
     */
    @Override
    protected void lazyLoad() {

    }

    public static MovieDetailFragment2 newInstance(MovieHomeBean movieHomeBean) {
        Bundle args = new Bundle();
        MovieDetailFragment2 fragment = new MovieDetailFragment2();
        args.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), movieHomeBean);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mMovieHomeBean= (MovieHomeBean) getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        initView();
    }

    @Override
    protected void setViewText() {
        bannerView.setMyImageDrawable(292);

    }
}
