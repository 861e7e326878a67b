/*
 * Shows the user's watch history in four horizontal rows (movies, TV, anime and short titles) and
 * lets the user delete a whole row or a single entry. initView builds one PosterAdapter per row
 * over a member list, then calls getHistoryData. getHistoryData reads every source in a runnable
 * given to TaskRunner.runInBackground and hands the results to a runnable posted with runOnMain,
 * the only place that refills the member lists. notifyAllData pushes the lists into the adapters
 * and shows or hides each section, and both delete paths call it after changing a list.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.PosterAdapter;
import com.evnenex.dol.ui.dialogs.ConfirmDialog;
import com.evnenex.dol.ui.dialogs.DeleteConfirmDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the more-click listener for all four adapters, so onClickMore receives
 * clicks from every row.
 */
public class WatchHistoryActivity extends BaseActivity implements PosterAdapter.OnMoreClickListener {
    @BindView(R.id.dfzd)
    TextView tvTitle;
    @BindView(R.id.dgJX)
    TextView movieTitle;
    @BindView(R.id.dfAm)
    TextView movieDeleteButton;
    @BindView(R.id.dhNV)
    TextView animeDeleteButton;
    @BindView(R.id.dbmJ)
    TextView shortDeleteButton;
    @BindView(R.id.dCJV)
    RecyclerView moviesList;
    @BindView(R.id.ddDa)
    RelativeLayout moviesSection;
    @BindView(R.id.dbpx)
    TextView animeTitle;
    @BindView(R.id.diMx)
    TextView shortTitle;
    @BindView(R.id.dGxI)
    TextView emptyHint;
    @BindView(R.id.dFfY)
    TextView tvDeleteButton;
    @BindView(R.id.dChe)
    RecyclerView tvList;
    @BindView(R.id.dFpA)
    RecyclerView animeList;
    @BindView(R.id.deIl)
    RecyclerView shortList;
    @BindView(R.id.dgXQ)
    RelativeLayout tvSection;
    @BindView(R.id.dEPc)
    RelativeLayout shortSection;
    @BindView(R.id.dcsE)
    LinearLayout bannerContainer;
    @BindView(R.id.diGE)
    FrameLayout adContainer;
    @BindView(R.id.dapB)
    CardView promoCard;

    /**
     * Backing lists for the four rows. Each adapter gets its list in initView and again in
     * notifyAllData. The lists are only changed in place (clear, addAll, remove) and never
     * reassigned, so those references stay valid.
     */
    private List<WatchHistory> mMoiveDatas = new ArrayList<>();
    private ArrayList<WatchHistory> mTvDatas = new ArrayList<>();
    private ArrayList<WatchHistory> mAnimeDatas = new ArrayList<>();
    private ArrayList<WatchHistory> mShortDatas = new ArrayList<>();
    private PosterAdapter mMoviesAdapter;
    private PosterAdapter mTVAdapter;
    private PosterAdapter mAnimeAdapter;
    private PosterAdapter mShortAdapter;
    @BindView(R.id.dFNt)
    ImageView emptyIcon;
    @BindView(R.id.dHbD)
    RelativeLayout animeSection;//动漫

    /**
     * 删除历史记录
     * type:
     * 0:删除电影
     * 1:删除剧集
     * 2:删除动漫
     */
    private void deleteData(final int type) {
        // An unknown type leaves strType empty, and the confirm handler then matches no branch, so
        // it only refreshes the sections.
        String strType = "";
        switch (type) {
            case 0:
                strType = StringResolver.getInstance().getText(124);
                break;
            case 1:
                strType = StringResolver.getInstance().getText(187);
                break;
            case 2:
                strType = StringResolver.getInstance().getText(204);
                break;
            case 3:
                strType = StringResolver.getInstance().getText(802);
                break;
        }

        // Builds the prompt from key 711 with the row label filled in; for type 1, for example,
        // key 187 is inserted.
        String message = StringFormatter.format(StringResolver.getInstance().getText(711), strType);
        String title = "";
        String entryText = StringResolver.getInstance().getText(707);
        // The dialog gets an empty title, and entryText is key 707, the same text setViewText puts
        // on all four delete buttons.
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this, title, message, entryText);
        mConfirmDialog.show();
        mConfirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Each branch deletes only when its list has rows, then clears the list so
                // notifyAllData hides the section without another load.
                if (type == 0) {
                    if (mMoiveDatas.size() > 0) {
                        MovieManager.getInstance().deleteHistory(mMoiveDatas, true);
                        mMoiveDatas.clear();
                    }
                } else if (type == 1) {
                    if (mTvDatas.size() > 0) {
                        // TV and anime rows are converted back to HistoryItem2 for
                        // DownloadManager3. Movies go to MovieManager as WatchHistory, and short
                        // rows are MovieManager's HistoryItem records.
                        DownloadManager3.getInstance().deleteHistory(BeanConverter.toHistoryItems(mTvDatas), true);
                        mTvDatas.clear();
                    }
                } else if (type == 2) {
                    if (mAnimeDatas.size() > 0) {
                        DownloadManager3.getInstance().deleteHistory(BeanConverter.toHistoryItems(mAnimeDatas), true);
                        mAnimeDatas.clear();
                    }
                } else if (type == 3) {
                    if (mShortDatas.size() > 0) {
                        // Removes every stored HistoryItem row through deleteAll rather than
                        // passing the rows held in mShortDatas.
                        DatabaseHolder.getInstance().deleteAll(HistoryItem.class);
                        mShortDatas.clear();
                    }
                }
                // Runs for every type, including an unknown one, so the sections always reflect
                // the lists once the user confirms.
                notifyAllData();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds only local lists inside the background runnable. The member lists that the adapters
     * hold are touched only in the runnable posted through runOnMain.
     */
    private void getHistoryData() {

        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                // A null result means no update, and the movie row keeps whatever it already
                // shows.
                ArrayList<WatchHistory> movieDatas = MovieManager.getInstance().getWatchHistory();
                if (movieDatas != null) {
                    BeanConverter.prepareList(movieDatas);
                }
                // DownloadManager3 history holds both TV and anime rows. videofrom 3 sends a row
                // to anime and every other value to TV, so both lists are replaced together after
                // the split.
                ArrayList<WatchHistory> tvBeans = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
                // Worked split: three rows with videofrom 1, 3 and 0 give tvItems the first and
                // third rows and animeItems the second.
                ArrayList<WatchHistory> tvItems = new ArrayList<>();
                ArrayList<WatchHistory> animeItems = new ArrayList<>();
                if (tvBeans != null) {
                    //获取tv(剧集)历史记录
                    BeanConverter.prepareList(tvBeans);
                    for (WatchHistory tvBean : tvBeans) {
                        if (tvBean.videofrom == 3) { //动漫
                            animeItems.add(tvBean);
                        } else {
                            tvItems.add(tvBean);
                        }
                    }
                }

                // Short history comes from MovieManager and is converted to WatchHistory so it
                // fits mShortDatas and the PosterAdapter used for the other rows.
                ArrayList<WatchHistory> shortResults = BeanConverter.fromShortHistory(MovieManager.getInstance().getShortHistory());
                if (shortResults != null) {
                    BeanConverter.prepareList(shortResults);
                }

                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Each list is replaced only when its source returned non-null. The
                        // tvBeans check guards both the TV and anime lists because both were split
                        // from it.
                        if (movieDatas != null) {
                            mMoiveDatas.clear();
                            mMoiveDatas.addAll(movieDatas);
                        }
                        if (tvBeans != null) {
                            mTvDatas.clear();
                            mTvDatas.addAll(tvItems);
                            mAnimeDatas.clear();
                            mAnimeDatas.addAll(animeItems);
                        }
                        if (shortResults != null) {
                            mShortDatas.clear();
                            mShortDatas.addAll(shortResults);
                        }
                        // Called even when every source was null, so each section's visibility
                        // matches the current contents of its list.
                        notifyAllData();

                    }
                });

            }
        });


    }

    /**
     * Shows a section and rebinds its adapter only when its list has rows; an empty list just
     * hides the section and leaves the adapter alone. All four adapters are dereferenced, so this
     * may run only after initView has assigned them.
     */
    private void notifyAllData() {
        if (mMoiveDatas.size() > 0) {
            moviesSection.setVisibility(View.VISIBLE);
            mMoviesAdapter.setDatas(mMoiveDatas);
            mMoviesAdapter.notifyDataSetChanged();
        } else {
            moviesSection.setVisibility(View.GONE);
        }
        if (mTvDatas.size() > 0) {
            tvSection.setVisibility(View.VISIBLE);
            mTVAdapter.setDatas(mTvDatas);
            mTVAdapter.notifyDataSetChanged();
        } else {
            tvSection.setVisibility(View.GONE);
        }
        if (mAnimeDatas.size() > 0) {
            animeSection.setVisibility(View.VISIBLE);
            mAnimeAdapter.setDatas(mAnimeDatas);
            mAnimeAdapter.notifyDataSetChanged();
        } else {
            animeSection.setVisibility(View.GONE);
        }
        if (mShortDatas.size() > 0) {
            shortSection.setVisibility(View.VISIBLE);
            mShortAdapter.setDatas(mShortDatas);
            mShortAdapter.notifyDataSetChanged();
        } else {
            shortSection.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the screen with a bare intent that carries no extras; the activity loads the history
     * itself.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, WatchHistoryActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z16network_proxy;
    }

    @Override
    protected void setViewText() {
        // Each label is looked up from StringResolver by numeric key. The section title keys 124,
        // 204 and 802 are also the labels that deleteData inserts into its prompt.
        tvTitle.setText(StringResolver.getInstance().getText(101));
        movieTitle.setText(StringResolver.getInstance().getText(124));
        animeTitle.setText(StringResolver.getInstance().getText(204));
        shortTitle.setText(StringResolver.getInstance().getText(802));
        emptyHint.setText(StringResolver.getInstance().getText(1194));
        shortDeleteButton.setText(StringResolver.getInstance().getText(707));
        animeDeleteButton.setText(StringResolver.getInstance().getText(707));
        movieDeleteButton.setText(StringResolver.getInstance().getText(707));
        tvDeleteButton.setText(StringResolver.getInstance().getText(707));
    }

    @OnClick({R.id.dCHc, R.id.dfAm, R.id.dhNV, R.id.dFfY, R.id.dbmJ})
    public void onViewClicked(View view) {
        // Maps each delete button to its type code: movie 0, TV 1, anime 2, short 3. The remaining
        // id is the back control. These are the ids the view binding wires to this method.
        switch (view.getId()) {
            case R.id.dCHc:
                onBackPressed();
                break;
            case R.id.dfAm: //删除电影
                deleteData(0);
                break;
            case R.id.dhNV: //删除动漫
                deleteData(2);
                break;
            case R.id.dFfY: //删除剧集
                deleteData(1);
                break;
            case R.id.dbmJ: //短剧

                deleteData(3);
                break;
        }
    }

    protected void initView() {
        emptyIcon.setVisibility(View.GONE);
        // The second argument uses the same 0 to 3 numbering as deleteData: movie, TV, anime,
        // short.
        mMoviesAdapter = new PosterAdapter(this, 0);
        mTVAdapter = new PosterAdapter(this, 1);
        mAnimeAdapter = new PosterAdapter(this, 2);
        mShortAdapter = new PosterAdapter(this, 3);
        // Each RecyclerView needs its own LayoutManager, because one instance can be attached to
        // only one RecyclerView at a time. All four rows scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(RecyclerView.HORIZONTAL);


        moviesList.setLayoutManager(layoutManager);
        tvList.setLayoutManager(layoutManager1);
        animeList.setLayoutManager(layoutManager2);
        shortList.setLayoutManager(layoutManager3);


        mMoviesAdapter.setDatas(mMoiveDatas);
        // Every row reports to the same listener, so onClickMore must tell rows apart by its type
        // argument.
        mMoviesAdapter.setOnClickListener(this);

        mTVAdapter.setDatas(mTvDatas);
        mTVAdapter.setOnClickListener(this);

        mAnimeAdapter.setDatas(mAnimeDatas);
        mAnimeAdapter.setOnClickListener(this);

        mShortAdapter.setDatas(mAnimeDatas);
        mShortAdapter.setOnClickListener(this);

        moviesList.setAdapter(mMoviesAdapter);
        tvList.setAdapter(mTVAdapter);
        animeList.setAdapter(mAnimeAdapter);
        shortList.setAdapter(mShortAdapter);

        // Tapping the card reports a click event with fixed codes and opens another screen through
        // ActivityLauncher with the code "12".
        promoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportCardClick("4", "1");
                ActivityLauncher.launch(WatchHistoryActivity.this, "12");
            }
        });

        // Started last, after every adapter exists, because the posted update ends in
        // notifyAllData, which calls methods on all four adapters.
        getHistoryData();
    }

    @Override
    public void onClickMore(int type, WatchHistory bean, int position) {
        // Only onDelete acts; onConfirm is left empty, so that choice closes without changing
        // anything here.
        DeleteConfirmDialog moreDialog = new DeleteConfirmDialog(this, bean.movieId, bean.title, 0, 0, true);
        moreDialog.setCallback(new DeleteConfirmDialog.Callback2() {
            @Override
            public void onDelete() {
                // Types 1 and 2 delete through DownloadManager3 after converting the row back to
                // HistoryItem2. Type 3 deletes through the database, and any other type, including
                // 0, deletes through MovieManager. position must still be a valid index in the
                // chosen list, because List.remove(int) throws otherwise.
                if (type == 1) {
                    List<HistoryItem2> dels = new ArrayList<>();
                    dels.add(BeanConverter.toHistoryItem(bean));
                    DownloadManager3.getInstance().deleteHistory(dels, true);
                    // Removing by index shifts later rows down. notifyAllData then rebinds the
                    // whole list, or hides the section if the list is now empty, so adapter
                    // positions line up again.
                    mTvDatas.remove(position);
                } else if (type == 2) {
                    List<HistoryItem2> dels = new ArrayList<>();
                    dels.add(BeanConverter.toHistoryItem(bean));
                    DownloadManager3.getInstance().deleteHistory(dels, true);
                    mAnimeDatas.remove(position);
                } else if (type == 3) {
                    // Short rows are stored by MovieManager as HistoryItem, keyed by their id.
                    HistoryItem record = new HistoryItem();
                    record.setShortTvId(bean.movieId);
                    DatabaseHolder.getInstance().delete(record);
                    mShortDatas.remove(position);
                } else {
                    ArrayList<WatchHistory> dels = new ArrayList<>();
                    dels.add(bean);
                    MovieManager.getInstance().deleteHistory(dels, true);
                    mMoiveDatas.remove(position);
                }
                notifyAllData();
            }

            @Override
            public void onConfirm() {

            }
        });
        moreDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound view fields, so they must already be set by the time it
        // runs, after super.onCreate.
        initView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner while the screen is not in front; onResume shows it again.
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again into bannerContainer on every resume, not only the first.
        BannerAdManager.getInstance().showBanner(bannerContainer, this);

        // adContainer visibility changes only in mode two; otherwise it keeps its layout state.
        // VIP users get it hidden, and everyone else gets it shown, with an ad-show event reported
        // on each resume.
        if (MembershipManager.getInstance().isModeTwo() && adContainer != null) {
            if (UserManager.isVip()) {
                adContainer.setVisibility(View.GONE);
            } else {
                EventReporter.reportAdShow("4");
                adContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
