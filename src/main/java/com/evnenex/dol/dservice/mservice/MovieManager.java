/*
 * Keeps the app's local movie data in a LiteOrm database: a download queue of DownMovieBean rows
 * plus favorites, subscriptions, bookmarks, histories and day records, several of them mirrored to
 * the server by fire-and-forget HTTP calls. Download rows move through integer type codes. Callers
 * mark rows 1, then notifyDataChanged posts a main-thread message that hands the first type-1 row
 * to queueDownload. That method marks the row 2 and starts fetchMovieDetail, resolvePlayUrl and
 * playResolvedUrl, which end in DownloadHelper or in markPlayError. The ready flag and queuedCount
 * let the queue path start one lookup at a time. Several collection methods toggle: repeating a
 * movie_id deletes its row.
 */
package com.evnenex.dol.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.bean.DayRecord;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.FavoriteItem;
import com.evnenex.dol.data.bean.FavoriteItem2;
import com.evnenex.dol.data.bean.FavoriteMovie;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.HistorySyncResponse;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.MovieInfo;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.RecentPlay;
import com.evnenex.dol.data.bean.ReplayHistory;
import com.evnenex.dol.data.bean.SearchHistory;
import com.evnenex.dol.data.bean.SearchRecord;
import com.evnenex.dol.data.bean.ShortItem;
import com.evnenex.dol.data.bean.ShortTvUnlockRecord;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.data.bean.TopicHistory;
import com.evnenex.dol.data.bean.TrailerRecord;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.DownloadHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ListUtils;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class MovieManager {
  /**
   * Lazily created singleton; getInstance builds it once under the class lock and returns the same
   * object afterwards.
   */
  private static MovieManager instance;
  private Context context;
  private final int concurrentLimit;
  private LiteOrm liteOrm;
  /**
   * Cleared by queueDownload when a lookup starts. It is set again when playResolvedUrl gets a
   * response or markPlayError runs, and while it is false queueDownload returns without starting
   * anything.
   */
  private boolean ready;
  /**
   * Starts at 1. queueDownload refuses to start while it is above 1 and raises it to 2 when it
   * does start. notifyDataChanged and refreshTypeState put it back to 1, so each queue advance
   * permits one start.
   */
  public int queuedCount;
  /**
   * Last detail response stored by fetchMovieDetail; resolvePlayUrl reads it, so it always belongs
   * to whichever lookup answered most recently.
   */
  private MovieHomeBean movieDetail;
  /**
   * Row cap for the history-style save methods: once a table holds this many rows, one row is
   * deleted before the insert.
   */
  private static final int MAX_RECORDS = 1000;
  /**
   * Static time of the last remote watch-history upload in milliseconds; saveWatchHistory compares
   * against it to throttle uploads across every call.
   */
  private static long lastSaveTime;
  /**
   * Bound to the main looper, so the queue steps driven by messages run on the UI thread.
   */
  private Handler handler;

  /**
   * The unsynchronized null check skips the lock once the instance exists; the second check inside
   * the lock stops two threads from both creating one.
   */
  public static MovieManager getInstance() {
    if (instance == null) {
      synchronized (MovieManager.class) {
        if (instance == null) {
          instance = new MovieManager();
        }
      }
    }
    return instance;
  }

  /**
   * Takes the application context from ResourceUtil and sets queuedCount to 1, so the first queue
   * advance is allowed to start a download.
   */
  public MovieManager() {
    this.context = ResourceUtil.getContext();
    this.concurrentLimit = 1;
    this.queuedCount = 1;
    this.handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void dispatchMessage(Message msg) {
        // 0: start the next queued download, 1: message text, 2: start the given download
        switch (msg.what) {
          case 1:
            if (context == null) return;
            String message = (String) msg.obj;
            break;
          case 0:
            // Scans every download row in query order and hands only the first type-1 row to
            // queueDownload; the return ends the scan, so at most one row is offered per message.
            ArrayList<DownMovieBean> downloadRecords = DatabaseHolder.getInstance().query(DownMovieBean.class);
            for (int i = 0; i < downloadRecords.size(); i++) {
              DownMovieBean record = downloadRecords.get(i);
              if (record.type == 1) {
                queueDownload(record);
                return;
              }
            }
            break;
          case 2:
            // Message 2 skips the ready and queuedCount checks and starts the lookup for this
            // exact row.
            DownMovieBean movieRecord = (DownMovieBean) msg.obj;
            markDownloading(movieRecord);
            break;
        }
      }
    };
    this.ready = true;

    // Cached handle from DatabaseHolder.getInstance(); many methods below call that getter again
    // instead of using this field.
    liteOrm = DatabaseHolder.getInstance();
  }

  /**
   * Adds a batch to the download queue, matching each item by movie_id against every stored row. A
   * stored match of type 0 is switched to 1 and updated, and a stored match of any other type is
   * left alone. An unmatched item is set to type 1 and inserted, and r counts only these inserts.
   * A null or empty list returns at once.
   */
  public void enqueueDownloads(final List<DownMovieBean> modelList, Context context) {
    if (modelList == null || modelList.size() < 1) return;

    final List<DownMovieBean> insertList = new ArrayList<>();
    final List<DownMovieBean> updateList = new ArrayList<>();
    int r = 0;
    List<DownMovieBean> offMovieList = null;
    // Get existing downloaded movies
    offMovieList = liteOrm.query(DownMovieBean.class);

    // When the table is empty every item is inserted without comparison, so duplicates inside
    // modelList itself are not merged.
    if (offMovieList != null && offMovieList.size() > 0) {
      for (int i = 0; i < modelList.size(); i++) {
        DownMovieBean movieRecord = modelList.get(i);
        boolean isInsert = true;
        for (int j = 0; j < offMovieList.size(); j++) {
          DownMovieBean offMovie = offMovieList.get(j);

          // An item whose movie_id is null never matches a stored row and is therefore treated as
          // new.
          if (movieRecord != null && movieRecord.getMovie_id() != null && offMovie != null && offMovie.getMovie_id() != null) {
            if (offMovie.getMovie_id().equals(movieRecord.getMovie_id())) {
              if (offMovie.type == 0) {
                offMovie.type = 1;
                updateList.add(offMovie);
              }
              // Set even when the stored row's type is not 0, so an item already queued or
              // finished is neither inserted nor counted in r.
              isInsert = false;
            }
          }
        }
        if (isInsert == true) {
          r++;
          movieRecord.type = 1;
          insertList.add(movieRecord);
        }
      }

    } else {
      for (int i = 0; i < modelList.size(); i++) {
        DownMovieBean movieRecord = modelList.get(i);
        movieRecord.type = 1;
        insertList.add(movieRecord);
      }
      r = insertList.size();
    }
    // Inserts and updates run as two separate background tasks. Each task posts the download-list
    // event and calls notifyDataChanged only after writing, so the queue advance sees the new
    // rows.
    if (insertList.size() > 0) {
      TaskRunner.execute(new Runnable() {
        @Override
        public void run() {
          liteOrm.insert(insertList);
          RxBus.getDefault().post(EncodedStringConstants.EVENT_DOWNLOAD_LIST);
          notifyDataChanged();
        }
      });
    }
    if (updateList.size() > 0) {
      TaskRunner.execute(new Runnable() {
        @Override
        public void run() {
          liteOrm.update(updateList);
          RxBus.getDefault().post(EncodedStringConstants.EVENT_DOWNLOAD_LIST);
          notifyDataChanged();
        }
      });
    }

    // The toast gets the new count and the remainder: five items of which two are already stored
    // give r = 3 and 5 - 3 = 2. The toast is posted right away and does not wait for the
    // background writes.
    final String toast = StringFormatter.format(StringResolver.getInstance().getString(323), r, modelList.size() - r);

    TaskRunner.runOnMain(new Runnable() {
      @Override
      public void run() {
        ToastUtil.show(ResourceUtil.getContext(), toast);
      }
    });
  }

  /**
   * Adds one item to the queue and returns whether the queue changed. A stored row with the same
   * movie_id and videofrom is reused: type 0 becomes 1 and the call returns true, while any other
   * type returns false. Otherwise the item is inserted as type 1, the queue is advanced, a
   * preference records the addition and the membership prompt may appear. A null record or an
   * empty movie_id returns false.
   */
  public boolean startPlayback(DownMovieBean record, final Context context) {
    // Runs before the argument checks: when membership is initialized, a rewarded ad is preloaded
    // on the context's handler, and only when the context is an Activity.
    if (MembershipManager.getInstance().isInitialized()) {
      ContextHandler.getInstance(context).post(new Runnable() {
        @Override
        public void run() {
          if (context instanceof Activity) {
            RewardedAdManager.getInstance().ensureLoaded((Activity) context);
          }
        }
      });
    }

    if (record == null || record.getMovie_id() == null || record.getMovie_id().length() < 1) {
      return false;
    }
    Pattern p = Pattern.compile("");

    record.setTitle(p.matcher(record.getTitle()).replaceAll(""));
    record.setFileName(p.matcher(record.getFileName()).replaceAll(""));

    // Stamps the request time in milliseconds; a newly inserted row keeps this value.
    record.setSpare1(System.currentTimeMillis());
    // The detail report goes out before the duplicate check, so it is sent even when the call
    // later returns false.
    EventReporter.reportVideoDetail(record.getMovie_id(),
        record.title,
        StringResolver.resolve(new byte[]{
        }, new byte[]{
        }), "1",
        StringResolver.resolve(new byte[]{
        }, new byte[]{
        }), 0,
        11, "", "", "", "");

    ArrayList<DownMovieBean> downloadRecords = liteOrm.query(DownMovieBean.class);

    if (downloadRecords != null && downloadRecords.size() > 0) {
      for (int i = 0; i < downloadRecords.size(); i++) {
        DownMovieBean movie = downloadRecords.get(i);
        if (movie != null && movie.getMovie_id() != null) {
          // Unlike enqueueDownloads, a match here needs the same videofrom as well as the same
          // movie_id.
          if (movie.getMovie_id().equals(record.getMovie_id()) && movie.videofrom == record.videofrom) {
            if (movie.type == 0) {
              movie.type = 1;
              // This path updates the row and posts the list event but does not call
              // notifyDataChanged, so the queue only moves on a later notification.
              liteOrm.update(movie, ConflictAlgorithm.Replace);
              ToastUtil.show(ResourceUtil.getContext(), StringResolver.getInstance().getString(126));

              RxBus.getDefault().post(EncodedStringConstants.EVENT_DOWNLOAD_LIST);
              return true;
            } else {
              return false;
            }
          }
        }
      }
    }

    record.type = 1;
    // Replace lets the insert overwrite a row that collides on the table's key instead of failing.
    liteOrm.insert(record, ConflictAlgorithm.Replace);

    notifyDataChanged();

    PreferenceUtils.putBooleanPref(context, EncodedStringConstants.KEY_DOWNLOAD_ADDED, true);

    RxBus.getDefault().post(EncodedStringConstants.EVENT_DOWNLOAD_LIST);

    // The prompt comes last, after the row is stored and the queue is advanced, so dismissing it
    // has no effect on the download.
    showPremiumPopup(context);

    return true;
  }

  /**
   * Decides whether to show the full-screen membership prompt after a download is added. Premium
   * members see nothing. When MembershipManager says not to show ads, only the daily counter is
   * raised. Otherwise the prompt appears when the remaining count is at most 2. The context must
   * be an Activity whenever the banner branch runs, because it is cast.
   */
  private void showPremiumPopup(final Context context) {
    // Read before the premium check; the value is only used once the prompt path is reached.
    int downloadCount = MembershipManager.getInstance().getRemainingCount();
    if (MembershipManager.getInstance().isPremium()) {
      return;
    }
    if (!MembershipManager.getInstance().shouldShowAds()) {
      MembershipManager.getInstance().incrementDailyA();
      return;
    }
    if (downloadCount <= 2) {
      View view = LayoutInflater.from(context).inflate(R.layout.h7started_array, null);
      final PopupWindow popup = new FullScreenPopup(view, null).getPopup();
      TextView titleView = (TextView) view.findViewById(R.id.dDtc);
      TextView messageView = (TextView) view.findViewById(R.id.dHRv);
      LinearLayout premiumLayout = (LinearLayout) view.findViewById(R.id.dFiq);
      TextView premiumText = (TextView) view.findViewById(R.id.daWC);
      TextView skipView = (TextView) view.findViewById(R.id.dCWK);
      // Flag 8 is Paint's underline flag, so the skip link is drawn underlined. setFlags replaces
      // any flags already on the paint rather than adding to them.
      skipView.getPaint().setFlags(8);
      final RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.dFrA);
      // Worked values: a remaining count of 0 gives 2, 1 gives 1 and 2 gives 0. Only 1 takes the
      // singular unit; 0 and 2 share the other branch.
      int remaining = 2 - downloadCount;
      StringBuilder builder;
      String unit;
      // singular and plural wording of the remaining count
      if (remaining == 1) {
        builder = new StringBuilder();
        builder.append(remaining);
        unit = StringResolver.resolve(new byte[]{
        }, new byte[]{
        });
      } else {
        builder = new StringBuilder();
        builder.append(remaining);
        unit = StringResolver.resolve(new byte[]{
        }, new byte[]{
        });
      }
      // Number and unit are joined with no separator, and the result fills the placeholder of
      // string 791.
      String remainingText = builder.append(unit).toString();
      titleView.setText(String.format(StringResolver.getInstance().getString(791), remainingText));
      messageView.setText(StringResolver.getInstance().getString(792));
      premiumText.setText(ResourceUtil.getString(R.string.Get_Premium));
      // The premium button opens VideoSearchActivity with code 15 and then dismisses. Tapping the
      // background or the skip link only dismisses. Each of the three paths logs its own event
      // pair.
      premiumLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          EventReporter.logTwoIntEvent(5, 5);
          VideoSearchActivity.startActivity(context, 15);
          popup.dismiss();
        }
      });
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          EventReporter.logTwoIntEvent(6, 5);
          popup.dismiss();
        }
      });
      skipView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          popup.dismiss();
          EventReporter.logTwoIntEvent(2, 5);
        }
      });
      // the banner is only shown outside landscape orientation
      if (context.getResources().getConfiguration().orientation != 2) {
        // Dismissing the prompt destroys the banner, so the ad does not outlive the popup.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            BannerAdManager.getInstance().destroyBanner();
          }
        });
        // The ad container is made visible only when the banner loads; on a load failure it keeps
        // the visibility the layout gave it.
        BannerAdManager.getInstance().loadBanner(adContainer, (Activity) context, new MaxAdViewAdListener() {
          @Override
          public void onAdLoaded(MaxAd ad) {
            RelativeLayout container = adContainer;
            if (container != null) {
              container.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAdClicked(MaxAd ad) {}

          @Override
          public void onAdCollapsed(MaxAd ad) {}

          @Override
          public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

          @Override
          public void onAdDisplayed(MaxAd ad) {}

          @Override
          public void onAdExpanded(MaxAd ad) {}

          @Override
          public void onAdHidden(MaxAd ad) {}

          @Override
          public void onAdLoadFailed(String adUnitId, MaxError error) {}
        });
      }
      // Raised once per shown prompt. When the remaining count is above 2, a non-premium user who
      // may see ads gets neither the prompt nor the increment.
      MembershipManager.getInstance().incrementDailyA();
      EventReporter.logIntEvent(5);
    }
  }

  /**
   * Starts the lookup for a queued row when the gate allows it: ready must be true and queuedCount
   * at most 1. On start, ready stays false until the lookup ends and queuedCount goes to 2. The
   * row is then marked type 2, saved and announced before the network request.
   */
  private void queueDownload(DownMovieBean record) {
    if (record == null || record.getMovie_id() == null) return;

    if (!ready) return;

    // Cleared before the count check and restored if that check fails, so the flag stays false
    // only when a lookup actually begins.
    ready = false;
    // Example: notifyDataChanged sets the count to 1 and this call raises it to 2. A second queue
    // message arriving before the next reset sees 2 and returns.
    if (queuedCount > 1) {
      ready = true;
      return;
    }
    queuedCount++;
    record.type = 2;
    DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
    // Posts the movie id on EventBus so screens tracking that movie can refresh its state.
    postMovieUpdate(record.getMovie_id());
    fetchMovieDetail(record);
  }

  /**
   * Same steps as the start of queueDownload, but without the ready and queuedCount gate and
   * without touching either field. Reached through message 2 from startDownloadNow.
   */
  private void markDownloading(DownMovieBean movieRecord) {
    if (movieRecord == null || movieRecord.getMovie_id() == null) return;

    movieRecord.type = 2;

    DatabaseHolder.getInstance().update(movieRecord, ConflictAlgorithm.Replace);
    postMovieUpdate(movieRecord.getMovie_id());
    fetchMovieDetail(movieRecord);
  }

  /**
   * Requests movie detail for the row, passing the current Unix time in seconds as a string.
   * playingType is reset to 0 first so that resolvePlayUrl tries the primary link. A body with
   * data is stored in movieDetail, updates the logout flag, raises the daily counter and continues
   * to resolvePlayUrl. A missing body or data, or a network failure, goes to markPlayError.
   */
  private void fetchMovieDetail(final DownMovieBean record) {
    long currentTimestamp = System.currentTimeMillis() / 1000L;
    record.playingType = 0;
    ApiRequests.submitSixParams(record.getMovie_id(),
        StringResolver.resolve(new byte[]{
        }, new byte[]{
        }),
        "" + currentTimestamp, new ApiCallback<MovieHomeBean>() {
          @Override
          public void onFailure(Call<MovieHomeBean> call, Throwable t) {
            markPlayError(record, t.getMessage());
          }

          @Override
          public void onResponse(Call<MovieHomeBean> call, Response<MovieHomeBean> response) {
            if (response.body() != null && response.body().data != null) {
              movieDetail = response.body();
              if (movieDetail.data != null) {
                UserManager.updateLogout(movieDetail.data.logout);
              }

              // Counted only after a detail response with data, never on failure.
              MembershipManager.getInstance().incrementDailyA();
              resolvePlayUrl(record);
            } else {
              markPlayError(record, response.message());
            }
          }
        });
  }

  /**
   * Picks the URL to fetch from movieDetail. With playingType 0 and a non-empty cflink, the row
   * switches to playingType 5 and cflink is fetched, with mflx_vid kept as the fallback. Every
   * other case, including a missing detail, ends in markPlayError with its own message.
   */
  private void resolvePlayUrl(DownMovieBean record) {
    if (movieDetail == null || movieDetail.data == null) {
      markPlayError(record, StringResolver.resolve(new byte[]{
      }, new byte[]{
      }));
      return;
    }

    String relVid = movieDetail.data.mflx_vid;

    // fetchMovieDetail sets playingType to 0 before the request, so the else branch is reached
    // only if the value changed while the request was in flight.
    if (record.playingType == 0) {
      if (!TextUtils.isEmpty(movieDetail.data.cflink)) {
        record.playingType = 5;
        playResolvedUrl(movieDetail.data.cflink, record, relVid);
        return;
      }

      markPlayError(record, StringResolver.resolve(new byte[]{
      }, new byte[]{
      }));

    } else {
      markPlayError(record, StringResolver.resolve(new byte[]{
      }, new byte[]{
      }));
    }
  }

  /**
   * Fetches resolvedUrl and, on any successful response, reopens the ready gate and hands
   * resolvedUrl to DownloadHelper; the response body itself is not used. The third download
   * argument is empty when the URL contains the marker string and the resolved constant otherwise.
   * On failure, the fallback id is tried once before the error is recorded.
   */
  private void playResolvedUrl(final String resolvedUrl, final DownMovieBean record, final String relVid) {
    HttpApi.fetchStringAsync(resolvedUrl, new ResponseCallback() {
      @Override
      public void onSuccess(int code, String response) {
        // Only ready is reopened here; queuedCount stays at 2 until notifyDataChanged or
        // refreshTypeState resets it, so the next queued row waits for one of those.
        ready = true;

        if (resolvedUrl.contains(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }))) {
          // Report code: playingType 1 reports 1 and every other value reports 2, which tells a
          // fallback attempt apart from a cflink attempt. Both branches send the same report and
          // differ only in the downloadMovie argument.
          EventReporter.reportVideoDetail(record.getMovie_id(),
              record.title,
              StringResolver.resolve(new byte[]{
              }, new byte[]{
              }), "1",
              StringResolver.resolve(new byte[]{
              }, new byte[]{
              }),
              record.playingType == 1 ? 1 : 2,
              11, "", "", "", "");

          DownloadHelper.getInstance(ResourceUtil.getContext()).downloadMovie(ResourceUtil.getContext(), record.fileName, record.getMovie_id(), "", resolvedUrl);
        } else {
          EventReporter.reportVideoDetail(record.getMovie_id(),
              record.title,
              StringResolver.resolve(new byte[]{
              }, new byte[]{
              }), "1",
              StringResolver.resolve(new byte[]{
              }, new byte[]{
              }),
              record.playingType == 1 ? 1 : 2,
              11, "", "", "", "");

          DownloadHelper.getInstance(ResourceUtil.getContext()).downloadMovie(ResourceUtil.getContext(), record.fileName, record.getMovie_id(), StringResolver.resolve(new byte[]{
          }, new byte[]{
          }), resolvedUrl);
        }
      }

      @Override
      public void onFailed(int code, String response) {
        // fall back to the alternative video id once
        if (record.playingType == 5 && !TextUtils.isEmpty(relVid)) {
          // Example: cflink fails with playingType 5 and a non-empty mflx_vid, so playingType
          // becomes 1 and mflx_vid is fetched with an empty fallback. If that fetch also fails,
          // the check no longer holds and markPlayError runs.
          record.playingType = 1;
          playResolvedUrl(relVid, record, "");
          return;
        }

        markPlayError(record, response);
      }
    });
  }

  /**
   * Records a failed lookup. It reopens the gate, reports errorMsg with the playingType, and marks
   * the first row with the same movie_id as type 5 with the message. It then advances the queue
   * and announces the movie id. Because notifyDataChanged resets queuedCount, a failure lets the
   * next type-1 row start.
   */
  private void markPlayError(final DownMovieBean record, String errorMsg) {
    ready = true;

    EventReporter.reportVideoDetail(record.getMovie_id(),
        record.title,
        StringResolver.resolve(new byte[]{
        }, new byte[]{
        }), "1",
        errorMsg, record.playingType,
        11, "", "", "", "");

    DataBase db = DatabaseHolder.getInstance();
    ArrayList<DownMovieBean> downloadList = db.query(DownMovieBean.class);
    // Only the first matching row is changed, and videofrom is not compared, unlike startPlayback.
    for (int i = 0; i < downloadList.size(); i++) {
      DownMovieBean rec = downloadList.get(i);
      if (rec != null && rec.getMovie_id() != null && rec.getMovie_id().equals(record.getMovie_id())) {
        rec.type = 5;
        rec.error_Analytical_Info = errorMsg;
        db.update(rec, ConflictAlgorithm.Replace);
        break;
      }
    }
    notifyDataChanged();
    postMovieUpdate(record.getMovie_id());
  }

  /**
   * Posts the bare movie id string on the default EventBus rather than a wrapper event, so
   * subscribers must accept String.
   */
  private void postMovieUpdate(String movieId) {
    EventBus.getDefault().post(movieId);
  }

  /**
   * Turns every type-2 row back to type 1, writes the whole list back in one batch and reopens the
   * ready gate; queuedCount is left as it is.
   */
  public void resetDownloadFlags() {
    ready = true;
    DataBase db = DatabaseHolder.getInstance();
    ArrayList<DownMovieBean> movieRecords = db.query(DownMovieBean.class);
    for (int i = 0; i < movieRecords.size(); i++) {
      DownMovieBean record = movieRecords.get(i);
      if (record.type == 2) {
        record.type = 1;
      }
    }
    db.update(movieRecords, ConflictAlgorithm.Replace);
  }

  /**
   * Resets queuedCount to 1 and posts message 0, so the handler later picks the next type-1 row on
   * the main thread. sendMessage queues the step even when called from the main thread, so it
   * never runs inside the caller.
   */
  public void notifyDataChanged() {
    queuedCount = 1;
    Message msg = new Message();
    msg.what = 0;
    handler.sendMessage(msg);
  }

  /**
   * Applies a downloader status to stored rows, leaving rows with downStatus 8 untouched. Types 6
   * and 2 are skipped. Type 1 becomes 7 when status is 300, and type 7 becomes 1 for any other
   * status, each saved at once; type 5 is left as is. Every other row is set to type 3 and given
   * the new downStatus, but an existing downStatus of 2 is kept unless status is 300. The whole
   * list is then written in one batch.
   */
  public void updateAllDownloadStatus(int status) {
    LiteOrm db = DatabaseHolder.getInstance();
    ArrayList<DownMovieBean> downloadList = db.query(DownMovieBean.class);
    if (downloadList != null && downloadList.size() > 0) {
      for (int i = 0; i < downloadList.size(); i++) {
        DownMovieBean movieRecord = downloadList.get(i);

        if (movieRecord.getDownStatus() != 8) {
          if (movieRecord.type == 6 || movieRecord.type == 2) {
            continue;
          }
          if (movieRecord.type == 1 || movieRecord.type == 7 || movieRecord.type == 5) {
            if (movieRecord.type == 1) {
              if (300 == status) {
                movieRecord.type = 7;
                DatabaseHolder.getInstance().update(movieRecord, ConflictAlgorithm.Replace);
              }
            } else if (movieRecord.type == 7) {
              if (300 != status) {
                movieRecord.type = 1;
                DatabaseHolder.getInstance().update(movieRecord, ConflictAlgorithm.Replace);
              }
            }
            continue;
          }
          // Example: a type-3 row with downStatus 2 keeps 2 when status is 4, and the same row
          // gets 300 when status is 300.
          movieRecord.setType(3);

          if (300 == status) {
            movieRecord.setDownStatus(status);
          } else if (movieRecord.getDownStatus() != 2) {
            movieRecord.setDownStatus(status);
          }
        }
      }

      // The batch also rewrites the skipped and already-saved rows with their in-memory values.
      DatabaseHolder.getInstance().update(downloadList);
    }
  }

  /**
   * Resets queuedCount to 1 only when no row is type 2 and no row outside type 6 has downStatus 2,
   * or when the query returns null. While either condition holds the count is left alone. Unlike
   * notifyDataChanged, this posts no queue message.
   */
  public void refreshTypeState() {
    ArrayList<DownMovieBean> downloadRecords = liteOrm.query(DownMovieBean.class);
    if (downloadRecords != null) {
      boolean hasQueuing = false;
      for (int i = 0; i < downloadRecords.size(); i++) {
        DownMovieBean record = downloadRecords.get(i);
        if (record.type == 2) {
          hasQueuing = true;
          break;
        }
      }
      boolean hasDownloading = false;
      for (int i = 0; i < downloadRecords.size(); i++) {
        DownMovieBean record = downloadRecords.get(i);
        if (record.downStatus == 2 && record.type != 6) {
          hasDownloading = true;
          break;
        }
      }

      if (hasQueuing || hasDownloading) {
        return;
      }
      if (this.queuedCount != 1) {
        this.queuedCount = 1;
      }
    } else {
      this.queuedCount = 1;
    }
  }

  public List<DownMovieBean> getDownloadItems() {
    LiteOrm db = DatabaseHolder.getInstance();
    return db.query(DownMovieBean.class);
  }

  /**
   * Writes a downloader status onto the first matching row. videoFrom 0 looks in the DownMovieBean
   * table and any other value in the DownloadRecord table, which also takes the event's name as
   * title. downUrl is replaced only when the event URL is non-empty and contains the marker
   * string. No matching row means nothing is written.
   */
  public void updateDownloadStatus(DownloadItem event) {
    DataBase db = DatabaseHolder.getInstance();
    if (event.videoFrom == 0) {
      ArrayList<DownMovieBean> records = db.query(QueryBuilder.create(DownMovieBean.class).whereIn(
          StringResolver.resolve(new byte[]{
          }, new byte[]{
          }), event.movieId));
      if (records != null && records.size() > 0) {
        DownMovieBean record = records.get(0);
        record.downStatus = event.status;
        if (event.url != null && !event.url.isEmpty() && event.url.contains(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }))) {
          record.downUrl = event.url;
        }
        db.update(record, ConflictAlgorithm.Replace);
      }
    } else {
      ArrayList<DownloadRecord> records = db.query(QueryBuilder.create(DownloadRecord.class).whereIn(
          "", event.movieId));
      if (records != null && records.size() > 0) {
        DownloadRecord record = records.get(0);
        record.downStatus = event.status;
        record.setTitle(event.name);
        if (event.url != null && !event.url.isEmpty() && event.url.contains(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }))) {
          record.downUrl = event.url;
        }
        db.update(record, ConflictAlgorithm.Replace);
      }
    }
  }

  /**
   * Same lookup and URL rule as updateDownloadStatus, also storing errorInfo on the row; the
   * DownloadRecord branch again copies the event name into the title.
   */
  public void updateDownloadError(DownloadItem event, String errorInfo) {
    DataBase db = DatabaseHolder.getInstance();
    if (event.videoFrom == 0) {
      ArrayList<DownMovieBean> records = db.query(QueryBuilder.create(DownMovieBean.class).whereIn(
          StringResolver.resolve(new byte[]{
          }, new byte[]{
          }), event.movieId));
      if (records != null && records.size() > 0) {
        DownMovieBean record = records.get(0);
        record.downStatus = event.status;
        record.error_Analytical_Info = errorInfo;
        if (event.url != null && !event.url.isEmpty() && event.url.contains(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }))) {
          record.downUrl = event.url;
        }
        db.update(record, ConflictAlgorithm.Replace);
      }
    } else {
      ArrayList<DownloadRecord> records = db.query(QueryBuilder.create(DownloadRecord.class).whereIn(
          "", event.movieId));
      if (records != null && records.size() > 0) {
        DownloadRecord record = records.get(0);
        record.downStatus = event.status;
        record.error_Analytical_Info = errorInfo;
        record.setTitle(event.name);
        if (event.url != null && !event.url.isEmpty() && event.url.contains(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }))) {
          record.downUrl = event.url;
        }
        db.update(record, ConflictAlgorithm.Replace);
      }
    }
  }

  /**
   * True when at least one download row has a type other than 6; a null or empty table gives
   * false, so rows added only by addDownloadTask never count as pending.
   */
  public boolean hasPendingTasks() {
    ArrayList<DownMovieBean> downloadRecords = liteOrm.query(DownMovieBean.class);
    if (downloadRecords != null && downloadRecords.size() > 0) {
      boolean pending = false;
      for (int i = 0; i < downloadRecords.size(); i++) {
        DownMovieBean record = downloadRecords.get(i);
        if (record.type != 6) {
          pending = true;
          break;
        }
      }
      return pending;
    }
    return false;
  }

  /**
   * True when any download row has type 3, the type updateAllDownloadStatus gives the rows it
   * moves; a null or empty table gives false.
   */
  public boolean isDownloading() {
    ArrayList<DownMovieBean> downloadRecords = DatabaseHolder.getInstance().query(DownMovieBean.class);
    if (downloadRecords != null && downloadRecords.size() > 0) {
      boolean downloading = false;
      for (int i = 0; i < downloadRecords.size(); i++) {
        DownMovieBean record = downloadRecords.get(i);
        if (record.type == 3 && record.type != 6) {
          downloading = true;
          break;
        }
      }
      return downloading;
    }
    return false;
  }

  /**
   * Returns the first row whose movie_id matches, or null; videofrom is not part of the query.
   */
  public DownMovieBean findDownloadByMovieId(String movieId) {
    LiteOrm db = DatabaseHolder.getInstance();
    ArrayList<DownMovieBean> records = db.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", movieId));
    if (records != null && records.size() > 0) {
      return records.get(0);
    }
    return null;
  }

  /**
   * Deletes every DownMovieBean row matched for the event's movie id; rows in the DownloadRecord
   * table are untouched.
   */
  public void removeDownloadsById(DownloadItem event) {
    DataBase db = DatabaseHolder.getInstance();
    ArrayList<DownMovieBean> records = db.query(QueryBuilder.create(DownMovieBean.class).whereIn(
        StringResolver.resolve(new byte[]{
        }, new byte[]{
        }), event.movieId));
    db.delete(records);
  }

  /**
   * Saves the row as type 1 and sends message 2, whose handler calls markDownloading. That
   * bypasses the ready and queuedCount gate, so this start can run beside a queued lookup.
   */
  public void startDownloadNow(DownMovieBean record) {
    record.type = 1;
    DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
    Message msg = new Message();
    msg.what = 2;
    msg.obj = record;
    handler.sendMessage(msg);
  }

  public void deleteFavorites(List<MovieFavorite> deleteList) {
    DatabaseHolder.getInstance().delete(deleteList);
  }

  /**
   * Deletes the rows locally first. When deleteRemote is true and the user is logged in, the ids
   * are also sent as one bracketed list, such as "[12, 34]" as Arrays.toString renders it. The
   * server result is ignored, so a failed remote call leaves the local deletion in place.
   */
  public void deleteHistory(List<WatchHistory> deleteList, boolean deleteRemote) {
    DatabaseHolder.getInstance().delete(deleteList);
    if (deleteRemote) {
      if (UserManager.isLoggedIn() && deleteList != null) {
        List<String> ids = new ArrayList<>();
        for (WatchHistory record : deleteList) {
          ids.add(record.getMovieId());
        }

        HttpApi.postDeviceAndPair2(Arrays.toString(ListUtils.toArray(ids)), "0", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }
  }

  public void deleteRecords(List<SubscribeBean> deleteList) {
    DatabaseHolder.getInstance().delete(deleteList);
  }

  public void deleteSubscriptions(List<TopicBean> deleteList) {
    DatabaseHolder.getInstance().delete(deleteList);
  }

  /**
   * Returns true only when rows were removed, so clearing an already empty table gives false.
   */
  public boolean clearSearchHistory() {
    return DatabaseHolder.getInstance().deleteAll(SearchRecord.class) > 0;
  }

  public boolean clearKeywordHistory() {
    return DatabaseHolder.getInstance().deleteAll(SearchHistory.class) > 0;
  }

  /**
   * Deletes both lists locally and, when the user is logged in, sends the ids of both as one list.
   * The updateList2 ids are gathered only when insertList is non-null, so in that case updateList2
   * must also be non-null. A null insertList sends an empty list.
   */
  public void deleteHistoryEntries(List<WatchHistory> insertList, ArrayList<HistoryItem2> updateList2) {
    DataBase watchHistoryHolder = DatabaseHolder.getInstance();
    watchHistoryHolder.delete(insertList);
    watchHistoryHolder.delete(updateList2);

    if (UserManager.isLoggedIn()) {
      List<String> ids = new ArrayList<>();
      if (insertList != null) {
        for (WatchHistory history : insertList) {
          ids.add(history.getMovieId());
        }
        for (HistoryItem2 movieInfo : updateList2) {
          ids.add(movieInfo.getMovieId());
        }
      }
      HttpApi.postDeviceAndPair2(Arrays.toString(ListUtils.toArray(ids)), "0", new ResponseCallback() {

        public void onSuccess(int code, String response) {
        }

        public void onFailed(int code, String response) {
        }
      });
    }
  }

  /**
   * Searches the newest-first recent list for the first channel with the given id and deletes it.
   * Returns false when the list is empty, no id matches or the delete removes no rows.
   */
  public boolean removeRecentSearch(String id) {
    List<ChannelResponse.ChannelInfo> channelInfos = getRecentSearches();
    if (channelInfos == null || channelInfos.size() == 0) {
      return false;
    }
    ChannelResponse.ChannelInfo channelInfo = null;

    for (ChannelResponse.ChannelInfo item : channelInfos) {
      if (TextUtils.equals(item.getId(), id)) {
        channelInfo = item;
        break;
      }
    }

    if (channelInfo == null) {
      return false;
    }

    int flag = DatabaseHolder.getInstance().delete(channelInfo);
    if (flag > 0) {
      return true;
    }
    return false;
  }

  /**
   * Deletes the first FavoriteItem2 row matched by id and reports whether a row was removed; no
   * match gives false.
   */
  public boolean removeRecordById(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<FavoriteItem2> historyRecordModels = sourceDB.query(QueryBuilder
        .create(FavoriteItem2.class).whereIn(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }), id));
    if (historyRecordModels.size() > 0) {
      int flag = sourceDB.delete(historyRecordModels.get(0));
      if (flag <= 0) {
        return false;
      } else {
        return true;
      }
    }

    return false;
  }

  public boolean deleteKeyword(SearchHistory item) {
    return DatabaseHolder.getInstance().delete(item) > 0;
  }

  /**
   * Returns every stored channel ordered newest first by insertTime.
   */
  public List<ChannelResponse.ChannelInfo> getRecentSearches() {
    LiteOrm db = DatabaseHolder.getInstance();
    ArrayList<ChannelResponse.ChannelInfo> result = db.query(ChannelResponse.ChannelInfo.class);

    Collections.sort(result, new Comparator<ChannelResponse.ChannelInfo>() {
      @Override
      public int compare(ChannelResponse.ChannelInfo o1, ChannelResponse.ChannelInfo o2) {
        if (o1.getInsertTime() > o2.getInsertTime()) {
          return -1;
        } else {
          return 1;
        }
      }
    });
    return result;
  }

  /**
   * Stamps the current time, inserts or replaces the item, then keeps the list at ten. With eleven
   * rows after the insert, the last one in newest-first order, which is the oldest, is deleted.
   * Only one row is removed per call, and the return reflects the insert alone.
   */
  public boolean addRecentSearch(ChannelResponse.ChannelInfo item) {
    item.setInsertTime(System.currentTimeMillis());
    DataBase searchHistoryHolder = DatabaseHolder.getInstance();
    long rowId = searchHistoryHolder.insert(item, ConflictAlgorithm.Replace);

    List<ChannelResponse.ChannelInfo> historyRecordModels = getRecentSearches();
    if (historyRecordModels.size() > 10) {
      searchHistoryHolder.delete(historyRecordModels.get(historyRecordModels.size() - 1));
    }

    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public ArrayList<TopicHistory> getTimedRecords() {
    return DatabaseHolder.getInstance().query(TopicHistory.class);
  }

  /**
   * Stamps the time, deletes one row when MAX_RECORDS or more are stored, then inserts or
   * replaces. The deleted row is the last one in query order, not chosen by insertTime. Example:
   * 1000 stored, one deleted, 1000 after the insert.
   */
  public boolean saveTimedRecord(TopicHistory item) {
    DataBase topicHistoryHolder = DatabaseHolder.getInstance();
    item.setInsertTime(System.currentTimeMillis());

    ArrayList<TopicHistory> topicHistoryModels = getTimedRecords();
    if (topicHistoryModels.size() >= MAX_RECORDS) {
      topicHistoryHolder.delete(topicHistoryModels.get(topicHistoryModels.size() - 1));
    }

    long rowId = topicHistoryHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public TopicHistory findNoteById(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<TopicHistory> topicHistoryModels = sourceDB.query(QueryBuilder.create(TopicHistory.class).whereIn("movie_id", id));
    if (topicHistoryModels != null && topicHistoryModels.size() > 0) {
      return topicHistoryModels.get(0);
    }
    return null;
  }

  public ArrayList<ReplayHistory> getReplayRecords() {
    return DatabaseHolder.getInstance().query(ReplayHistory.class);
  }

  /**
   * A new record with progress 0 takes the stored progress, so saving without a position does not
   * reset it. The cap and insert then follow the same steps as saveTimedRecord.
   */
  public boolean saveReplayRecord(ReplayHistory item) {
    DataBase watchHistoryHolder = DatabaseHolder.getInstance();
    item.setInsertTime(System.currentTimeMillis());

    ReplayHistory replayHistoryModel = findReplayRecord(item.getReplayId());
    if (replayHistoryModel != null) {
      if (item.getPlayProgress() == 0) {
        item.setPlayProgress(replayHistoryModel.getPlayProgress());
      }
    }

    ArrayList<ReplayHistory> replayHistoryModels = getReplayRecords();
    if (replayHistoryModels.size() >= MAX_RECORDS) {
      watchHistoryHolder.delete(replayHistoryModels.get(replayHistoryModels.size() - 1));
    }

    long rowId = watchHistoryHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Queries the movie_id column with the id passed in; callers pass the replay id. Returns the
   * first match or null.
   */
  public ReplayHistory findReplayRecord(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<ReplayHistory> replayHistoryModels = sourceDB.query(QueryBuilder.create(ReplayHistory.class).whereIn("movie_id", id));
    if (replayHistoryModels != null && replayHistoryModels.size() > 0) {
      return replayHistoryModels.get(0);
    }
    return null;
  }

  public ArrayList<HistoryItem> getShortHistory() {
    return DatabaseHolder.getInstance().query(HistoryItem.class);
  }

  /**
   * Same rows as getShortHistory, ordered newest first by insertTime.
   */
  public ArrayList<HistoryItem> getSortedEpisodeRecords() {
    ArrayList<HistoryItem> result = DatabaseHolder.getInstance().query(HistoryItem.class);

    Collections.sort(result, new Comparator<HistoryItem>() {
      @Override
      public int compare(HistoryItem o1, HistoryItem o2) {
        if (o1.getInsertTime() > o2.getInsertTime()) {
          return -1;
        } else {
          return 1;
        }
      }
    });
    return result;
  }

  /**
   * Keeps the stored current-episode progress when the new value is 0, caps the table at
   * MAX_RECORDS by deleting the last row in query order, then inserts or replaces.
   */
  public boolean saveEpisodeRecord(HistoryItem item) {
    DataBase shortTvHistoryHolder = DatabaseHolder.getInstance();
    item.setInsertTime(System.currentTimeMillis());

    HistoryItem shortTvHistoryModel = findEpisodeRecord(item.getShortTvId());
    if (shortTvHistoryModel != null) {
      if (item.getCurEpsProgress() == 0) {
        item.setCurEpsProgress(shortTvHistoryModel.getCurEpsProgress());
      }
    }

    ArrayList<HistoryItem> shortTvHistoryModels = getShortHistory();
    if (shortTvHistoryModels.size() >= MAX_RECORDS) {
      shortTvHistoryHolder.delete(shortTvHistoryModels.get(shortTvHistoryModels.size() - 1));
    }

    long rowId = shortTvHistoryHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public HistoryItem findEpisodeRecord(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<HistoryItem> shortTvHistoryModels = sourceDB.query(QueryBuilder.create(HistoryItem.class).whereIn("movie_id", id));
    if (shortTvHistoryModels != null && shortTvHistoryModels.size() > 0) {
      return shortTvHistoryModels.get(0);
    }
    return null;
  }

  /**
   * True only when at least one row was deleted; an empty table gives false.
   */
  public boolean clearFavoriteItems() {
    DataBase sourceDB = DatabaseHolder.getInstance();

    long rowId = sourceDB.deleteAll(FavoriteItem.class);
    if (rowId > 0) {
      return true;
    } else {
      return false;
    }
  }

  public String stripPattern(String text) {
    return Pattern.compile("").matcher(text).replaceAll("");
  }

  /**
   * Imports favorites from server sync data. Entries with m_type "2" get videofrom 2 and a suffix
   * appended to the id; all others use videofrom 0 and the plain id. Each entry goes through
   * toggleFavorite with no toast, server call or bus event. Because that call toggles, an id
   * already stored locally is removed instead of added.
   */
  public void saveFavoriteList(List<HistorySyncResponse.DataBean.Tab1Bean> beanList) {
    if (beanList != null) {
      for (HistorySyncResponse.DataBean.Tab1Bean tab1Bean : beanList) {
        MovieFavorite movieFavorite = new MovieFavorite();
        if (TextUtils.equals("2", tab1Bean.getM_type())) {
          movieFavorite.videofrom = 2;
          movieFavorite.movieId = tab1Bean.getId() + StringResolver.resolve(new byte[]{
          }, new byte[]{
          });
        } else {
          movieFavorite.videofrom = 0;
          movieFavorite.movieId = tab1Bean.getId();
        }
        movieFavorite.postUrl = tab1Bean.getCover();
        movieFavorite.title = tab1Bean.getTitle();
        // uptime is in seconds. Multiplying by 1000L keeps the arithmetic in long, so 1,500
        // becomes 1,500,000 ms without int overflow.
        movieFavorite.savedate = new Date(tab1Bean.getUptime() * 1000L);

        toggleFavorite(null, movieFavorite, false, true);
      }
    }
  }

  /**
   * Adds the favorite when no row has its movie_id and otherwise deletes the first such row,
   * returning true in both cases. A logged-out user with a non-null activity is sent to login and
   * gets false; with a null activity the toggle proceeds while logged out. postEvent controls the
   * toast and server call. fromFavoriteList keeps the given savedate and suppresses the list
   * event.
   */
  public boolean toggleFavorite(Activity activity, MovieFavorite movieFavorite, boolean postEvent, boolean fromFavoriteList) {
    if (!UserManager.isLoggedIn()) {
      if (activity != null) {
        ActivityLauncher.openLogin(activity, "17");
        return false;
      }
    }
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<MovieFavorite> movieModels;
    System.out.println();

    // existsFavorite matches on movie_id alone, so the same id under a different videofrom counts
    // as present and is removed.
    if (!existsFavorite(movieFavorite.movieId)) {

      if (!fromFavoriteList) {
        movieFavorite.savedate = new Date();
      }

      // The new favorite is placed first in the full table and the whole list is inserted with
      // Replace, so existing rows are written again along with it.
      movieModels = sourceDB.query(MovieFavorite.class);
      if (movieModels.isEmpty()) {
        movieModels = new ArrayList<>();
      }
      movieModels.add(0, movieFavorite);
      sourceDB.insert(movieModels, ConflictAlgorithm.Replace);

      if (postEvent) {
        ToastUtil.show(StringResolver.getInstance().getString(762));
      }

      if (UserManager.isLoggedIn() && postEvent) {
        String id = movieFavorite.getMovieId();
        // For videofrom 2, the server gets the id with its suffix removed by
        // DownloadManager3.stripSuffix; other sources send the stored id.
        if (movieFavorite.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(movieFavorite.getMovieId());
        }

        HttpApi.postPairWithInfo(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }

    } else {

      movieModels = sourceDB.query(QueryBuilder.create(MovieFavorite.class)
          .whereIn("movie_id", movieFavorite.movieId));
      // Only reached after existsFavorite found a row, so the first element is present.
      MovieFavorite model = movieModels.get(0);
      sourceDB.delete(model);

      if (UserManager.isLoggedIn() && postEvent) {
        String id = movieFavorite.getMovieId();
        if (movieFavorite.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(movieFavorite.getMovieId());
        }

        HttpApi.postDeviceAndPair(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }

    if (!fromFavoriteList) {
      RxBus.getDefault().post(EncodedStringConstants.EVENT_FAVORITE_LIST);
    }

    return true;
  }

  public boolean existsFavoriteMovie(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<FavoriteMovie> favoriteMovieModels = sourceDB.query(QueryBuilder.create(FavoriteMovie.class)
        .whereIn("movie_id", movie_id));
    if (favoriteMovieModels != null && favoriteMovieModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same add-or-remove toggle as toggleFavorite for FavoriteMovie rows, but without the login
   * redirect, toast or bus event; on add, savedate is always set to now.
   */
  public void toggleFavoriteItem(FavoriteMovie favoriteMovie, boolean postEvent) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<FavoriteMovie> favoriteMovieModels;
    System.out.println();

    if (!existsFavoriteMovie(favoriteMovie.movieId)) {

      favoriteMovie.savedate = new Date();

      favoriteMovieModels = sourceDB.query(FavoriteMovie.class);
      if (favoriteMovieModels.isEmpty()) {
        favoriteMovieModels = new ArrayList<>();
      }
      favoriteMovieModels.add(0, favoriteMovie);
      sourceDB.insert(favoriteMovieModels, ConflictAlgorithm.Replace);

      if (UserManager.isLoggedIn() && postEvent) {
        String id = favoriteMovie.getMovieId();
        if (favoriteMovie.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(favoriteMovie.getMovieId());
        }

        HttpApi.postPairWithInfo(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }

    } else {

      favoriteMovieModels = sourceDB.query(QueryBuilder.create(FavoriteMovie.class)
          .whereIn("movie_id", favoriteMovie.movieId));
      FavoriteMovie model = favoriteMovieModels.get(0);
      sourceDB.delete(model);

      if (UserManager.isLoggedIn() && postEvent) {
        String id = favoriteMovie.getMovieId();
        if (favoriteMovie.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(favoriteMovie.getMovieId());
        }
        HttpApi.postDeviceAndPair(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }
  }

  public ArrayList<MovieFavorite> getFavoriteList() {
    return DatabaseHolder.getInstance().query(MovieFavorite.class);
  }

  public boolean existsBigCardRecord(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<MovieInfo> videoRecordsModels = sourceDB.query(QueryBuilder.create(MovieInfo.class)
        .whereIn("movie_id", movie_id));
    if (videoRecordsModels != null && videoRecordsModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  public List<MovieInfo> getMovieInfoRecords() {
    LiteOrm db = DatabaseHolder.getInstance();
    ArrayList<MovieInfo> result = db.query(MovieInfo.class);

    return result;
  }

  /**
   * Caps MovieInfo at 30 rows by deleting the first row in query order before inserting, so with
   * 30 stored the table still holds 30 afterwards.
   */
  public boolean addBigCardRecord(MovieInfo item) {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();

    List<MovieInfo> models = getMovieInfoRecords();
    if (models.size() >= 30) {
      videoRecordsHolder.delete(models.get(0));
    }

    long rowId = videoRecordsHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public boolean existsSearchKeyword(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<FavoriteItem> historyRecordModels = sourceDB.query(QueryBuilder
        .create(FavoriteItem.class).whereIn("movie_id", id));
    if (historyRecordModels != null && historyRecordModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  public List<FavoriteItem> getFavoriteItems() {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();
    return videoRecordsHolder.query(FavoriteItem.class);
  }

  /**
   * Toggles a keyword by id: a new id is inserted, while an existing id is deleted. The cap is
   * checked after the insert, so 100 stored plus one new gives 101 and the first row in query
   * order is removed. The return reports the insert or the delete.
   */
  public boolean saveSearchKeyword(String key, String id) {
    FavoriteItem favoritekeyword = new FavoriteItem();
    favoritekeyword.setText(key);
    favoritekeyword.setId(id);

    DataBase videoRecordsHolder = DatabaseHolder.getInstance();
    if (!existsSearchKeyword(id)) {
      long rowId = videoRecordsHolder.insert(favoritekeyword, ConflictAlgorithm.Replace);

      List<FavoriteItem> models = getFavoriteItems();
      if (models.size() > 100)
        videoRecordsHolder.delete(models.get(0));

      if (rowId <= 0) {
        return false;
      } else {
        return true;
      }
    } else {
      List<FavoriteItem> models = videoRecordsHolder.query(QueryBuilder
          .create(FavoriteItem.class).whereIn("movie_id", id));
      int rowId = videoRecordsHolder.delete(models.get(0));
      if (rowId <= 0) {
        return false;
      } else {
        return true;
      }
    }
  }

  public boolean existsTrailer(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<TrailerRecord> bookmarkRecordsModels = sourceDB.query(QueryBuilder.create(TrailerRecord.class)
        .whereIn("movie_id", movie_id));
    if (bookmarkRecordsModels != null && bookmarkRecordsModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bookmark toggle. An add stamps the current date and shows a toast, rewriting the whole table
   * with the new row first. Otherwise the first row with the same movie_id is deleted. No server
   * call is made.
   */
  public void saveTrailer(TrailerRecord item) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<TrailerRecord> bookmarkRecordsModels;
    System.out.println();

    if (!existsTrailer(item.movieId)) {

      item.savedate = new Date();

      bookmarkRecordsModels = sourceDB.query(TrailerRecord.class);
      if (bookmarkRecordsModels.isEmpty()) {
        bookmarkRecordsModels = new ArrayList<>();
      }

      bookmarkRecordsModels.add(0, item);
      sourceDB.insert(bookmarkRecordsModels, ConflictAlgorithm.Replace);

      ToastUtil.show(StringResolver.getInstance().getString(762));

    } else {

      bookmarkRecordsModels = sourceDB.query(QueryBuilder.create(TrailerRecord.class)
          .whereIn("movie_id", item.movieId));
      TrailerRecord model = bookmarkRecordsModels.get(0);
      sourceDB.delete(model);
    }
  }

  public boolean existsSubscription(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<SubscribeBean> recordsModels = sourceDB.query(QueryBuilder.create(SubscribeBean.class)
        .whereIn("movie_id", movie_id));

    if (recordsModels != null && recordsModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Subscription toggle for SubscribeBean rows that also manages a push topic. videofrom 0 uses a
   * prefix plus the raw id, 3 uses a prefix plus the suffix-stripped id, and any other value uses
   * the stripped id alone. Removal unsubscribes that same topic before deleting the row.
   */
  public void saveCollectionItem(SubscribeBean item, boolean postEvent, boolean fromFavoriteList) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<SubscribeBean> episodesModels;
    System.out.println();

    if (!existsSubscription(item.movieId)) {

      if (!fromFavoriteList) {
        item.savedate = new Date();
      }

      episodesModels = sourceDB.query(SubscribeBean.class);
      if (episodesModels.isEmpty()) {
        episodesModels = new ArrayList<>();
      }

      episodesModels.add(0, item);
      sourceDB.insert(episodesModels, ConflictAlgorithm.Replace);

      if (postEvent) {
        ToastUtil.show(StringResolver.getInstance().getString(762));
      }

      if (item.videofrom == 0) {
        NotificationHelper.subscribeToTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + item.movieId);
      } else if (item.videofrom == 3) {
        NotificationHelper.subscribeToTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + DownloadManager3.getInstance().stripSuffix(item.movieId));
      } else {
        NotificationHelper.subscribeToTopic(DownloadManager3.getInstance().stripSuffix(item.movieId));
      }
      if (UserManager.isLoggedIn() && postEvent) {

        String id = item.getMovieId();
        // Only videofrom 0 ids go to the server unchanged. Every other source is stripped, whereas
        // the favorite toggles strip only videofrom 2.
        if (item.videofrom != 0) {
          id = DownloadManager3.getInstance().stripSuffix(item.getMovieId());
        }

        HttpApi.postPairWithInfo(id, "2",
            new ResponseCallback() {

              public void onSuccess(int code, String response) {
              }

              public void onFailed(int code, String response) {
              }
            });
      }
    } else {

      if (item.videofrom == 0) {
        NotificationHelper.unsubscribeFromTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + item.movieId);

      } else if (item.videofrom == 3) {
        NotificationHelper.unsubscribeFromTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + DownloadManager3.getInstance().stripSuffix(item.movieId));
      } else {
        NotificationHelper.unsubscribeFromTopic(DownloadManager3.getInstance().stripSuffix(item.movieId));
      }

      episodesModels = sourceDB.query(QueryBuilder.create(SubscribeBean.class)
          .whereIn("movie_id", item.movieId));
      SubscribeBean model = episodesModels.get(0);
      sourceDB.delete(model);

      if (UserManager.isLoggedIn() && postEvent) {

        String id = item.getMovieId();
        if (item.videofrom != 0) {
          id = DownloadManager3.getInstance().stripSuffix(item.getMovieId());
        }

        HttpApi.postDeviceAndPair(id, "2",
            new ResponseCallback() {

              public void onSuccess(int code, String response) {
              }

              public void onFailed(int code, String response) {
              }
            });
      }
    }
  }

  public ArrayList<SubscribeBean> getSubscribeList() {
    DataBase db = DatabaseHolder.getInstance();
    return db.query(SubscribeBean.class);
  }

  /**
   * Imports subscriptions from sync data like saveFavoriteList, keeping the server uptime as
   * savedate and calling saveCollectionItem with no toast or server call. Push topics are still
   * subscribed, and an id already stored is removed because the call toggles.
   */
  public void saveRecordList(List<HistorySyncResponse.DataBean.Tab1Bean> beanList) {
    if (beanList != null) {

      for (HistorySyncResponse.DataBean.Tab1Bean tab1Bean : beanList) {
        SubscribeBean record = new SubscribeBean();

        record.videofrom = 0;
        record.movieId = tab1Bean.getId();

        if (TextUtils.equals("2", tab1Bean.getM_type())) {
          record.videofrom = 2;
          record.movieId = tab1Bean.getId() + StringResolver.resolve(new byte[]{
          }, new byte[]{
          });
        }

        record.postUrl = tab1Bean.getCover();
        record.title = tab1Bean.getTitle();
        record.savedate = new Date(tab1Bean.getUptime() * 1000L);
        saveCollectionItem(record, false, true);
      }
    }
  }

  public boolean isSubscribed(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<TopicBean> subscriptionModels = sourceDB.query(QueryBuilder.create(TopicBean.class).whereIn("movie_id", movie_id));
    if (subscriptionModels != null && subscriptionModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Topic toggle with the same login redirect as toggleFavorite. On add, the toast and the server
   * call both need a logged-in user and postEvent; removal deletes the first matching row. Ids go
   * to the server unmodified with argument "3". Returns true unless the login redirect happens.
   */
  public boolean toggleSubscription(Activity activity, TopicBean item, boolean postEvent, boolean fromFavoriteList) {
    if (!UserManager.isLoggedIn()) {
      if (activity != null) {
        ActivityLauncher.openLogin(activity, "17");
        return false;
      }
    }
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<TopicBean> subscriptionModels;
    System.out.println();

    if (!isSubscribed(item.movieId)) {

      if (!fromFavoriteList) {
        item.savedate = new Date();
      }

      subscriptionModels = sourceDB.query(TopicBean.class);
      if (subscriptionModels.isEmpty()) {
        subscriptionModels = new ArrayList<>();
      }
      subscriptionModels.add(0, item);
      sourceDB.insert(subscriptionModels, ConflictAlgorithm.Replace);
      if (UserManager.isLoggedIn() && postEvent) {
        ToastUtil.show(StringResolver.getInstance().getString(762));
        HttpApi.postPairWithInfo(item.movieId, "3", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }

    } else {

      subscriptionModels = sourceDB.query(QueryBuilder.create(TopicBean.class)
          .whereIn("movie_id", item.movieId));
      TopicBean model = subscriptionModels.get(0);
      sourceDB.delete(model);
      if (UserManager.isLoggedIn() && postEvent) {
        HttpApi.postDeviceAndPair(item.movieId, "3", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }
    return true;
  }

  public ArrayList<TopicBean> getSubscriptions() {
    LiteOrm db = DatabaseHolder.getInstance();
    return db.query(TopicBean.class);
  }

  /**
   * Builds TopicBean rows from sync entries, setting info_type_2 only for m_type "4" or "3" and
   * data_type to "1", then toggles each without server calls. An entry already stored is therefore
   * removed.
   */
  public void saveSubscriptionList(List<HistorySyncResponse.DataBean.Tab1Bean> beanList) {
    if (beanList != null) {

      for (HistorySyncResponse.DataBean.Tab1Bean tab1Bean : beanList) {
        TopicBean subscriptionRecord = new TopicBean();

        subscriptionRecord.movieId = tab1Bean.getId();
        subscriptionRecord.title = tab1Bean.getTitle();

        if (TextUtils.equals("4", tab1Bean.getM_type())) {
          subscriptionRecord.info_type_2 = StringResolver.resolve(new byte[]{
          }, new byte[]{
          });
        } else if (TextUtils.equals("3", tab1Bean.getM_type())) {
          subscriptionRecord.info_type_2 = StringResolver.resolve(new byte[]{
          }, new byte[]{
          });
        }

        subscriptionRecord.data_type = "1";
        subscriptionRecord.total = tab1Bean.getTotal();
        subscriptionRecord.postUrl = tab1Bean.getCover();
        subscriptionRecord.savedate = new Date(tab1Bean.getUptime() * 1000L);
        getInstance().toggleSubscription(null, subscriptionRecord, false, true);
      }
    }
  }

  /**
   * Clears five local tables on a background thread: watch history, DownloadManager3 history,
   * favorites, subscribe records and subscriptions. Nothing is sent to the server, and the
   * callback then runs on the main thread. The catch only covers failures while scheduling the
   * task. An exception inside the task never reaches it, and the callback is then not called.
   */
  public void syncAllData(final FinishCallback callback) {
    try {
      TaskRunner.execute(new Runnable() {
        @Override
        public void run() {
          ArrayList<WatchHistory> m1List = MovieManager.getInstance().getWatchHistory();
          ArrayList<HistoryItem2> m2List = DownloadManager3.getInstance().getHistory();
          ArrayList<MovieFavorite> m3List = MovieManager.getInstance().getFavoriteList();
          ArrayList<SubscribeBean> m4List = MovieManager.getInstance().getSubscribeList();
          ArrayList<TopicBean> m6List = MovieManager.getInstance().getSubscriptions();
          if (m1List != null) MovieManager.getInstance().deleteHistory(m1List, false);
          if (m2List != null) DownloadManager3.getInstance().deleteHistory(m2List, false);
          if (m3List != null) MovieManager.getInstance().deleteFavorites(m3List);
          if (m4List != null) MovieManager.getInstance().deleteRecords(m4List);
          if (m6List != null) MovieManager.getInstance().deleteSubscriptions(m6List);
          TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
              if (callback != null) {
                callback.onFinish();
              }
            }
          });
        }
      });

    } catch (Exception e) {
      if (callback != null) {
        callback.onFinish();
      }
    }
  }

  /**
   * Add-only counterpart of saveCollectionItem. A new movie_id is stored, its push topic is
   * subscribed and the server is optionally told. When a row already exists, nothing happens.
   */
  public void saveItemLocal(SubscribeBean item, boolean postEvent, boolean fromFavoriteList) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<SubscribeBean> episodesModels;
    System.out.println();

    if (!existsSubscription(item.movieId)) {

      if (!fromFavoriteList) {
        item.savedate = new Date();
      }

      episodesModels = sourceDB.query(SubscribeBean.class);
      if (episodesModels.isEmpty()) {
        episodesModels = new ArrayList<>();
      }

      episodesModels.add(0, item);
      sourceDB.insert(episodesModels, ConflictAlgorithm.Replace);

      if (item.videofrom == 0) {
        NotificationHelper.subscribeToTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + item.movieId);
      } else if (item.videofrom == 3) {
        NotificationHelper.subscribeToTopic(StringResolver.resolve(new byte[]{
        }, new byte[]{
        }) + DownloadManager3.getInstance().stripSuffix(item.movieId));
      } else {
        NotificationHelper.subscribeToTopic(DownloadManager3.getInstance().stripSuffix(item.movieId));
      }

      if (UserManager.isLoggedIn() && postEvent) {

        String id = item.getMovieId();
        if (item.videofrom != 0) {
          id = DownloadManager3.getInstance().stripSuffix(item.getMovieId());
        }

        HttpApi.postPairWithInfo(id, "2",
            new ResponseCallback() {

              public void onSuccess(int code, String response) {
              }

              public void onFailed(int code, String response) {
              }
            });
      }
    }
  }

  /**
   * Stamps the insert time, inserts or replaces the unlock record, and returns whether a positive
   * row id came back.
   */
  public boolean saveDetail(ShortTvUnlockRecord item) {
    DataBase videoDetailHolder = DatabaseHolder.getInstance();
    item.setInsertTime(System.currentTimeMillis());

    long rowId = videoDetailHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public ShortTvUnlockRecord findDetailRecord(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<ShortTvUnlockRecord> shortTvHistoryModels = sourceDB.query(QueryBuilder.create(ShortTvUnlockRecord.class).whereIn("movie_id", id));
    if (shortTvHistoryModels != null && shortTvHistoryModels.size() > 0) {
      return shortTvHistoryModels.get(0);
    }
    return null;
  }

  /**
   * Stores a row as type 6 without queuing it. Returns false for a null record, an empty id or an
   * id already in the table, and true after the insert. Type-6 rows are ignored by hasPendingTasks
   * and skipped by updateAllDownloadStatus, and no queue advance is posted.
   */
  public boolean addDownloadTask(DownMovieBean movieModel, Context applicationContext) {
    if (movieModel == null || movieModel.getMovie_id() == null || movieModel.getMovie_id().length() < 1) {
      return false;
    }
    movieModel.setSpare1(System.currentTimeMillis());
    Pattern p = Pattern.compile("");

    movieModel.setTitle(p.matcher(movieModel.getTitle()).replaceAll(""));
    movieModel.setFileName(p.matcher(movieModel.getFileName()).replaceAll(""));

    ArrayList<DownMovieBean> movieModels = liteOrm.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", movieModel.getMovie_id()));

    if (movieModels != null && movieModels.size() > 0) {
      return false;
    }

    movieModel.type = 6;
    liteOrm.insert(movieModel, ConflictAlgorithm.Replace);

    return true;
  }

  /**
   * Inserts the text, then deletes the first row in query order when more than ten are stored; the
   * return reports the insert only.
   */
  public boolean saveSearchHistory(String key) {
    SearchRecord historyRecord = new SearchRecord();
    historyRecord.setText(key);

    DataBase sourceDB = DatabaseHolder.getInstance();
    long rowId = sourceDB.insert(historyRecord, ConflictAlgorithm.Replace);

    List<SearchRecord> historyRecordModels = getSearchHistory();
    if (historyRecordModels.size() > 10) {
      sourceDB.delete(historyRecordModels.get(0));
    }

    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public List<SearchRecord> getSearchHistory() {
    return DatabaseHolder.getInstance().query(SearchRecord.class);
  }

  /**
   * Fills maxDayTime with the current time when it is 0. It deletes the first stored row when
   * seven or more exist, then inserts or replaces, so adding one row per call keeps at most seven.
   */
  public void saveDayRecord(DayRecord item) {
    DataBase dayHolder = DatabaseHolder.getInstance();
    if (item.maxDayTime == 0) {
      item.maxDayTime = DateUtil.currentTime();
    }

    ArrayList<DayRecord> records = dayHolder.query(DayRecord.class);
    if (records.size() >= 7) {
      dayHolder.delete(records.get(0));
    }
    dayHolder.insert(item, ConflictAlgorithm.Replace);
  }

  /**
   * Deletes every row whose maxDayTime is more than seven days old and returns the rest in query
   * order. Example: a row stamped eight days ago differs by more than 604,800,000 ms and is
   * removed. Callers treat the last returned row as the latest day.
   */
  public ArrayList<DayRecord> getDayRecordsPruned() {
    DataBase dayHolder = DatabaseHolder.getInstance();
    ArrayList<DayRecord> result = dayHolder.query(DayRecord.class);
    long currentTime = System.currentTimeMillis();
    ArrayList<DayRecord> expired = null;
    for (int i = 0; i < result.size(); i++) {
      DayRecord record = result.get(i);
      // drop records older than seven days
      if (currentTime - record.maxDayTime > 604800000L) {
        if (expired == null) {
          expired = new ArrayList<>();
        }
        expired.add(record);
        dayHolder.delete(record);
      }
    }
    if (expired != null && !expired.isEmpty()) {
      result.removeAll(expired);
    }
    return result;
  }

  /**
   * Prunes old days first, then compares score with the last remaining row's maxDayTime; an empty
   * table gives false.
   */
  public boolean isBeforeLatestDay(long score) {
    ArrayList<DayRecord> records = getDayRecordsPruned();
    if (records.isEmpty()) {
      return false;
    }

    return score < records.get(records.size() - 1).maxDayTime;
  }

  /**
   * True when no day rows remain after pruning, or when score is at least one day past the last
   * row's maxDayTime. Example: last row at 1,000 and score 86,401,000 give a diff of 86,400,000,
   * which returns true.
   */
  public boolean isDayExpired(long score) {
    ArrayList<DayRecord> records = getDayRecordsPruned();
    if (records.isEmpty()) {
      return true;
    }
    long diff = score - records.get(records.size() - 1).maxDayTime;

    return diff >= 86400000L;
  }

  /**
   * Returns group 1 of the last match of pattern in str. It returns "" when pattern is null or
   * empty, or when nothing matches. Example: "id=(\d+)" on "id=1&id=2" returns "2". The pattern
   * needs a capturing group, because group(1) throws without one.
   */
  public String matchFirstGroup(String pattern, String str) {
    String resultStr = "";

    if (pattern == null || pattern.isEmpty()) {
      return resultStr;
    }
    Pattern p = Pattern.compile(pattern);
    Matcher m = p.matcher(str);

    while (m.find()) {
      MatchResult result = m.toMatchResult();
      resultStr = result.group(1);
      System.out.println();
    }

    return resultStr;
  }

  /**
   * Inserts the keyword with Replace and reports whether a row id came back; unlike
   * saveSearchHistory, no cap is applied.
   */
  public boolean addKeyword(String text) {
    SearchHistory searchKeywordHistoryModel = new SearchHistory();
    searchKeywordHistoryModel.setText(text);

    DataBase sourceDB = DatabaseHolder.getInstance();
    long rowId = sourceDB.insert(searchKeywordHistoryModel, ConflictAlgorithm.Replace);

    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Chooses the primary storage path for pathType 1 and the secondary path for any other value,
   * and creates the directory when it is missing. It then passes a proxy cache config rooted there
   * to VideoProxyCacheManager, which uses that directory from then on.
   */
  public void initMediaCache(String url, int pathType) {
    com.media.cache.ProxyCacheUtils.getProxyUrl(url);
    String cachePath = pathType == 1 ? PathUtils.getPrimaryPath(ResourceUtil.getContext()) : PathUtils.getSecondaryPath(ResourceUtil.getContext());
    File cacheDir = new File(cachePath);
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    com.media.cache.CacheConfig cacheConfig = new com.media.cache.VideoProxyCacheManager.Builder(ResourceUtil.getContext()).setCacheRoot(cacheDir).setRedirect(false).setTimeouts(30000, 30000, 60000).setConcurrentNum(3).setIgnoreCertErrors(true)
        .build();
    com.media.cache.VideoProxyCacheManager.getInstance().initProxyConfig(cacheConfig);
  }

  public ArrayList<ShortItem> getCollectedItems() {
    return DatabaseHolder.getInstance().query(ShortItem.class);
  }

  public boolean existsCollect(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<ShortItem> collectRecordsModels = sourceDB.query(QueryBuilder.create(ShortItem.class)
        .whereIn("movie_id", movie_id));
    if (collectRecordsModels != null && collectRecordsModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same add-or-remove toggle as toggleFavoriteItem for ShortItem rows, with a toast on add when
   * postEvent is set; server ids are suffix-stripped for videofrom 2.
   */
  public void toggleCollect(ShortItem item, boolean postEvent) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<ShortItem> collectRecordsModels;
    System.out.println();

    if (!existsCollect(item.movieId)) {

      item.savedate = new Date();

      collectRecordsModels = sourceDB.query(ShortItem.class);
      if (collectRecordsModels.isEmpty()) {
        collectRecordsModels = new ArrayList<>();
      }
      collectRecordsModels.add(0, item);
      sourceDB.insert(collectRecordsModels, ConflictAlgorithm.Replace);

      if (postEvent) {
        ToastUtil.show(StringResolver.getInstance().getString(762));
      }

      if (UserManager.isLoggedIn() && postEvent) {

        String id = item.getMovieId();
        if (item.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(item.getMovieId());
        }
        HttpApi.postPairWithInfo(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }

    } else {

      collectRecordsModels = sourceDB.query(QueryBuilder.create(ShortItem.class)
          .whereIn("movie_id", item.movieId));
      ShortItem model = collectRecordsModels.get(0);
      sourceDB.delete(model);

      if (UserManager.isLoggedIn() && postEvent) {

        String id = item.getMovieId();
        if (item.videofrom == 2) {
          id = DownloadManager3.getInstance().stripSuffix(item.getMovieId());
        }

        HttpApi.postDeviceAndPair(id, "1", new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }
  }

  /**
   * Sum of row counts over favorites, download rows, bookmarks and subscribe records; topic
   * subscriptions and histories are not included.
   */
  public int getTotalRecordCount() {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();
    List<MovieFavorite> records = videoRecordsHolder.query(MovieFavorite.class);
    ArrayList<DownMovieBean> models2 = videoRecordsHolder.query(DownMovieBean.class);
    ArrayList<TrailerRecord> models3 = videoRecordsHolder.query(TrailerRecord.class);
    ArrayList<SubscribeBean> models4 = videoRecordsHolder.query(SubscribeBean.class);

    return records.size() + models2.size() + models3.size() + models4.size();
  }

  public ArrayList<TrailerRecord> getBookmarks() {
    return DatabaseHolder.getInstance().query(TrailerRecord.class);
  }

  public List<SearchHistory> getKeywordHistory() {
    return DatabaseHolder.getInstance().query(SearchHistory.class);
  }

  public ArrayList<WatchHistory> getWatchHistory() {
    return DatabaseHolder.getInstance().query(WatchHistory.class);
  }

  /**
   * First WatchHistory row with this movie_id, or null when there is none.
   */
  public WatchHistory findWatchHistory(String id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<WatchHistory> watchHistoryModels = sourceDB.query(QueryBuilder.create(WatchHistory.class).whereIn("movie_id", id));
    if (watchHistoryModels != null && watchHistoryModels.size() > 0) {
      return watchHistoryModels.get(0);
    }
    return null;
  }

  /**
   * Imports server watch history as videofrom 0, scaling uptime from seconds to milliseconds. Each
   * entry is saved through saveWatchHistory without a server upload. Unlike the favorite imports
   * this is not a toggle: each entry is inserted with Replace.
   */
  public void saveWatchHistoryList(List<HistorySyncResponse.DataBean.Tab1Bean> beanList) {
    if (beanList != null) {

      for (HistorySyncResponse.DataBean.Tab1Bean tab1Bean : beanList) {
        WatchHistory watchHistory = new WatchHistory();
        watchHistory.movieId = tab1Bean.getId();
        watchHistory.postUrl = tab1Bean.getCover();
        watchHistory.title = tab1Bean.getTitle();
        watchHistory.rate = tab1Bean.getRate();
        watchHistory.totalPlayProgress = tab1Bean.getAtime();
        watchHistory.playProgress = tab1Bean.getCtime();

        watchHistory.videofrom = 0;

        watchHistory.savedate = new Date(tab1Bean.getUptime() * 1000L);
        saveWatchHistory(watchHistory, false, true, "0");
      }
    }
  }

  /**
   * Saves a watch history row. savedate is set to now unless the item comes from a sync, and a
   * zero playProgress takes the stored value. The table is kept under MAX_RECORDS, and the row is
   * inserted or replaced. An upload follows only when postEvent is set, the user is logged in and
   * the last upload was over a second ago.
   */
  public void saveWatchHistory(WatchHistory item, boolean postEvent, boolean fromFavoriteList, String info_type_2) {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();

    if (!fromFavoriteList) {
      item.savedate = new Date();
    }

    WatchHistory watchHistoryModel = findWatchHistory(item.movieId);
    if (watchHistoryModel != null) {
      if (item.playProgress == 0) {
        item.playProgress = watchHistoryModel.playProgress;
      }
    }

    ArrayList<WatchHistory> models = getWatchHistory();
    // At the cap, the list passes through BeanConverter.prepareList before its last element is
    // deleted, so the removed row depends on the order that call leaves.
    if (models.size() >= MAX_RECORDS) {
      BeanConverter.prepareList(models);
      videoRecordsHolder.delete(models.get(models.size() - 1));
    }

    videoRecordsHolder.insert(item, ConflictAlgorithm.Replace);

    // remote sync is throttled to once per second
    if (postEvent && UserManager.isLoggedIn() && System.currentTimeMillis() - lastSaveTime > 1000L) {
      // Example: saves 600 ms apart upload only the first, and a save 1,200 ms after it uploads
      // again. The time is recorded before the type check, so a skipped type still starts a new
      // one-second window.
      lastSaveTime = System.currentTimeMillis();

      // Types "1", "4" and "6" are stored locally but never uploaded from here.
      if (!TextUtils.equals(info_type_2, "1") && !TextUtils.equals(info_type_2, "4") && !TextUtils.equals(info_type_2, "6")) {
        HttpApi.postDetailWithTime(info_type_2, item.getMovieId(), "", "", "", "", item.playProgress, item.totalPlayProgress, new ResponseCallback() {

          public void onSuccess(int code, String response) {
          }

          public void onFailed(int code, String response) {
          }
        });
      }
    }
  }

  /**
   * Recent-play counterpart of saveWatchHistory. The zero-progress fallback reads the WatchHistory
   * table, not RecentPlay, and the cap deletes the last RecentPlay row in query order. The upload
   * is not throttled and always sends type "0".
   */
  public void saveRecentPlay(RecentPlay item, boolean postEvent) {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();
    item.savedate = new Date();

    WatchHistory watchHistoryModel = findWatchHistory(item.movieId);
    if (watchHistoryModel != null) {
      if (item.playProgress == 0) {
        item.playProgress = watchHistoryModel.playProgress;
      }
    }

    ArrayList<RecentPlay> models = getRecentPlays();
    if (models.size() >= MAX_RECORDS) {
      videoRecordsHolder.delete(models.get(models.size() - 1));
    }
    videoRecordsHolder.insert(item, ConflictAlgorithm.Replace);

    if (postEvent && UserManager.isLoggedIn()) {
      HttpApi.postDetailWithTime("0", item.getMovieId(), "", "", "", "", item.playProgress, item.totalPlayProgress, new ResponseCallback() {

        public void onSuccess(int code, String response) {
        }

        public void onFailed(int code, String response) {
        }
      });
    }
  }

  public ArrayList<RecentPlay> getRecentPlays() {
    return DatabaseHolder.getInstance().query(RecentPlay.class);
  }

  public boolean existsFavorite(String movie_id) {
    DataBase sourceDB = DatabaseHolder.getInstance();
    ArrayList<MovieFavorite> favoriteModels = sourceDB.query(QueryBuilder.create(MovieFavorite.class)
        .whereIn("movie_id", movie_id));
    if (favoriteModels != null && favoriteModels.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Keeps at most ten FavoriteItem2 rows. With ten stored, the oldest by insertTime, last in
   * getSortedRecords order, is deleted before the insert. insertTime is not set here, so callers
   * must set it for that ordering to hold.
   */
  public boolean insert(FavoriteItem2 item) {
    DataBase videoRecordsHolder = DatabaseHolder.getInstance();

    List<FavoriteItem2> models = getSortedRecords();
    if (models.size() >= 10) {
      videoRecordsHolder.delete(models.get(models.size() - 1));
    }

    long rowId = videoRecordsHolder.insert(item, ConflictAlgorithm.Replace);
    if (rowId <= 0) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Every FavoriteItem2 row, ordered newest first by insertTime.
   */
  public List<FavoriteItem2> getSortedRecords() {
    DataBase db = DatabaseHolder.getInstance();

    ArrayList<FavoriteItem2> result2 = db.query(FavoriteItem2.class);

    Collections.sort(result2, new Comparator<FavoriteItem2>() {
      @Override
      public int compare(FavoriteItem2 o1, FavoriteItem2 o2) {
        if (o1.getInsertTime() > o2.getInsertTime()) {
          return -1;
        } else {
          return 1;
        }
      }
    });
    return result2;
  }

  /**
   * Passed to syncAllData and run on the main thread once the local tables are cleared.
   */
  public interface FinishCallback {
    void onFinish();
  }
}
