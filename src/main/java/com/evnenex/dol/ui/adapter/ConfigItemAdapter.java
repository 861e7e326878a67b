/*
 * Binds banner-style configuration entries into item views and turns a tap on an entry's image
 * into navigation. The constructor fixes the hosting activity and the tracking values (category,
 * source, referrer, channel, mode) that every click reuses. bindItem fills the title, image and
 * optional subtitle. It then installs a click handler that drops rapid repeat taps, reports the
 * click, and dispatches on the entry's integer type to a web page, store listing, player, filtered
 * list or external VIEW intent.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.MovieResponse;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.activity.WebViewActivity2;
import com.evnenex.dol.ui.widget.sivin.BaseItemAdapter;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

import java.util.List;

public class ConfigItemAdapter extends BaseItemAdapter<MovieListResponse.DataBeanX.DataBean> {
    private final Activity activity;
    private int screenWidth;
    private String category;
    /**
     * Playback mode: 0 selects player value 3 for the type 6 and 7 launches, and any other value
     * selects 4.
     */
    private int mode;
    private String channel;
    private String source;
    private String referrer;

    private ItemClickListener clickListener;

    /**
     * The activity is kept because every launch in the click handler starts from it; the tracking
     * strings pass unchanged into each report and list launch.
     */
    public ConfigItemAdapter(Activity activity, List<MovieListResponse.DataBeanX.DataBean> list,
                             String category, String source, String referrer, int mode, String channel) {
        super(list);
        this.activity = activity;
        this.category = category;
        this.source = source;
        this.channel = channel;
        this.referrer = referrer;
        screenWidth = ScreenUtil.getScreenWidth(activity);
        this.mode = mode;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_banner, parent, false);
    }

    @Override
    public void bindItem(View itemView, MovieListResponse.DataBeanX.DataBean item) {
        // Views are looked up and rewritten on every bind, so a recycled view gets new text,
        // image, corner visibility, subtitle and click handler, and keeps nothing from an earlier
        // item.
        ImageView imgIcon = itemView.findViewById(R.id.dhYn);
        ImageView imgIconCorner = itemView.findViewById(R.id.dEgn);
        TextView tvTitle = itemView.findViewById(R.id.diyn);
        TextView tvSubTitle = itemView.findViewById(R.id.dcge);
        tvTitle.setText(item.getNew_conf_name());

        ImageLoader.loadImage(activity, imgIcon, item.getImg());
        /**
         * 配置类型 8=电影专区 9=剧集专区 10=跳转连接
         */
        int new_conf_type = item.getNew_conf_type();
        // The corner badge is always hidden, so a recycled view never shows one left from an
        // earlier item.
        imgIconCorner.setVisibility(View.GONE);
        tvSubTitle.setText(item.getNew_conf_name_2());

        // A null or empty second name hides the subtitle; any other value shows it again, undoing
        // a hide left by an earlier bind.
        if (TextUtils.isEmpty(item.getNew_conf_name_2())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
        }
        // The type was read at bind time and is captured by this lambda, so a later change to the
        // item's type has no effect until the view is bound again.
        imgIcon.setOnClickListener(v -> {
            if (ClickGuard.isFastDoubleClick()) {
                return;
            }
            // player is used only by types 6 and 7; for example, mode 0 gives 3 and mode 1 gives
            // 4.
            int player = 4;
            if (mode == 0) {
                player = 3;
            }
            // The report goes out before the type check, so a tap on an entry whose type matches
            // no branch is still reported but opens nothing.
            EventReporter.reportWideEvent(channel, "4",
                    item.getNew_conf_value(), item.getNew_conf_name(), "",
                    source, item.getNew_conf_value(), referrer);
            // The entry's value is the target in every branch except type 4, and its meaning
            // depends on the type.
            if (new_conf_type == 3) {
                WebViewActivity2.startActivity(activity, item.getNew_conf_value(), "", 1, "7");
            } else if (new_conf_type == 4) {
                // Type 4 is the only branch that uses neither the entry's value nor its name.
                AppHelper.openMarketListing(activity);
            } else if (new_conf_type == 5) {
                ActivityLauncher.startVideoAndClose(activity
                        , item.getNew_conf_value(), item.getNew_conf_name()
                        , 1, 9, "", "", false);
            } else if (new_conf_type == 6) {
                // Types 6 and 7 make the same call except for the sixth argument, which is 1 here
                // and 2 below.
                ActivityLauncher.playAndCloseDefault(activity,
                        item.getNew_conf_value(), item.getT_sid(), item.getT_eid(),
                        9, 1, item.getNew_conf_name(), player, "", "", false);

            } else if (new_conf_type == 7) {
                ActivityLauncher.playAndCloseDefault(activity,
                        item.getNew_conf_value(), item.getT_sid(), item.getT_eid(),
                        9, 2, item.getNew_conf_name(), player, "", "", false);
            } else if (new_conf_type == 8) {
                // Types 8, 9 and 12 open the same list screen and differ only in the kind constant
                // they pass.
                MovieListActivity4.startMyActivity(activity,
                        item.getNew_conf_value(), item.getNew_conf_name(),
                        MovieListActivity4.VIDEO_MOVIE, category, "3",
                        channel);
            } else if (new_conf_type == 9) {
                MovieListActivity4.startMyActivity(activity,
                        item.getNew_conf_value(), item.getNew_conf_name(),
                        MovieListActivity4.VIDEO_TV, category, "3", channel);
            } else if (new_conf_type == 12) {
                MovieListActivity4.startMyActivity(activity,
                        item.getNew_conf_value(), item.getNew_conf_name(),
                        MovieListActivity4.Z_MOVIE, category, "3", channel);
            } else if (new_conf_type == 10) {
                // The value is handed to the system as a VIEW intent. A URI that no installed app
                // opens is ignored.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.getNew_conf_value())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    @Override
    protected void bindSubtitle(TextView subtitleView, MovieListResponse.DataBeanX.DataBean item) {

    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(MovieResponse.MovieHomeBean2 item);
    }
}
