/*
 * Feeds a RecyclerView with a mixed list of CommentBean rows, where each row's type field chooses
 * the holder: movie and music lists, section titles, cast strips, a movie detail card, a
 * comment-sort switch, comments with up to two inline replies, ads and placeholders. An optional
 * header and footer wrap the list, so adapter positions sit one above datas indices whenever a
 * header is set, and several methods add or remove that offset. Likes are toggled in the bean and
 * redrawn before the request goes out, while a new reply is inserted only after the server returns
 * it. The menu and delete callback classes in this package reach back into context, mType, datas,
 * deleteComment and getHeaderView.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.comment.CommentResponse2;
import com.evnenex.dol.data.event.CastClickEvent;
import com.evnenex.dol.data.event.TitleClickEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.myexp.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter8 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes for the header and footer rows; they must stay distinct from every
     * CommentBean.type code handled in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;
    /**
     * Created from context on the first onCreateViewHolder call and reused after that.
     */
    private LayoutInflater inflater;
    /**
     * Package-visible so the menu and delete callbacks can open dialogs on the same activity; the
     * instanceof checks against the two player activities decide where tracking points and login
     * dialogs go.
     */
    FragmentActivity context;
    private OnDetailClickListener onDetailClickListener;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Sent with every reply, delete and like request and used for the like and unlike icon state
     * on the detail card; setMovie_id replaces it for later binds and requests.
     */
    private String movie_id;
    /**
     * Passed unchanged to every comment request, report dialog and reply popup, and read directly
     * by the callback classes.
     */
    String mType;
    private MovieListAdapter3.MovieItemClickListener onMovieItemClick;
    /**
     * Rows in display order, without header and footer. The constructors keep the caller's list
     * object itself, so removals by the delete callbacks or the ad remove icon act on the caller's
     * list too, and any change needs a notify call.
     */
    public List<CommentBean> datas = new ArrayList<>();
    private CastAdapter2.OnCastClickListener onCastClickListener;
    private OnItemClickListener onItemClickListener;
    private OnCommentSelectTypeListener onCommentSelectTypeListener;
    /**
     * Gates the TitleClickEvent post in the title row's more handler.
     */
    private boolean needBus=true;
    /**
     * s_id and t_id start empty and are forwarded to addReply and to each reply-list popup.
     */
    private String s_id="";
    private String t_id="";

    public SearchResultAdapter8(FragmentActivity context, String movie_id, String mType, List<CommentBean> datas) {
        this.context = context;
        this.movie_id = movie_id;
        this.mType = mType;
        this.datas = datas;
    }

    private String muPlayListID;

    public SearchResultAdapter8(FragmentActivity context, String movie_id, String mType, List<CommentBean> datas, String muPlayListID) {
        this.context = context;
        this.movie_id = movie_id;
        this.mType = mType;
        this.datas = datas;
        this.muPlayListID = muPlayListID;
    }

    /**
     * Notifies an insertion at position 0, which moves every existing row down one; the same view
     * object is later wrapped by HeaderHolder.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The field is set before notifying, so getItemCount already counts the footer and
     * getItemCount() - 1 is its index: with 4 rows and a header, the footer lands at 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public int getItemCount() {
        // Adds one row for each of header and footer that is set: 4 rows with both give 6, with
        // only one of them 5.
        if (mHeaderView == null && mFooterView == null) {
            return datas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return datas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return datas.size() + 1;
        } else {
            return datas.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first: with a header, a footer and 4 rows, position 0 is the
        // header, 5 the footer, and positions 1 to 4 read datas indices 0 to 3.
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        // With rows present, the row's own type code picks the holder; with no rows left to match,
        // the base adapter's default of 0 is returned.
        if (datas.size() > 0) {
            return datas.get(mHeaderView != null ? position - 1 : position).type;
        }
        return super.getItemViewType(position);
    }

    /**
     * The removal is notified while the footer still counts, so getItemCount() - 1 is the footer's
     * own index; nulling first would point at the last data row. Without a footer nothing happens.
     */
    public void removeFooterView() {
        if (mFooterView != null) {
            notifyItemRemoved(getItemCount() - 1);
            mFooterView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // rows below a header view show the item one place up in datas
        if (mHeaderView != null) {
            position--;
        }
        // Dispatch is by holder class, with the header offset already removed from position;
        // header, footer, ad and placeholder holders have no branch, and AdHolder does its work
        // when it is constructed.
        if (holder instanceof CastHolder) {
            setHolder_CastHolder((CastHolder) holder, position);
        } else if (holder instanceof MovieListHolder) {
            setHolder_SearHolder((MovieListHolder) holder, position);
        } else if (holder instanceof MusicListHolder) {
            setHolder_SearMusicHolder((MusicListHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof SearCommentHolder) {
            setHolder_CommentHolder((SearCommentHolder) holder, position);
        } else if (holder instanceof SearMTopDetailHolder) {
            setHolder_MTopDetailHolder((SearMTopDetailHolder) holder, position);
        } else if (holder instanceof SearCommentTypeSelectHolder) {
            setHolder_CommentSelectHolder((SearCommentTypeSelectHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater is kept for all holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Each row type code maps to a layout and holder: 9 and 0 inflate the same layout but get
        // music and movie adapters, -30 and -3 share PlaceholderHolder with different layouts, and
        // the header and footer codes wrap the views given to their setters.
        switch (viewType) {
            case 8:
                return new SearMTopDetailHolder(inflater.inflate(R.layout.c3menu_aspect, parent, false));
            case 10:
                return new SearCommentTypeSelectHolder(inflater.inflate(R.layout.a20cudgel_backward, parent, false));
            case 5:
                return new CastHolder(inflater.inflate(R.layout.h16billows_referable, parent, false));
            case 9:
                return new MusicListHolder(inflater.inflate(R.layout.v2height_next, parent, false));
            case 0:
                return new MovieListHolder(inflater.inflate(R.layout.v2height_next, parent, false));
            case 6:
                return new SearCommentHolder(inflater.inflate(R.layout.x3memory_duration, parent, false));
            case 3:
                return new TitleHolder(inflater.inflate(R.layout.h5popularly_enabled, parent, false));
            case -100:
                return new AdHolder(inflater.inflate(R.layout.u11event_number, parent, false));
            case -30:
                return new PlaceholderHolder(inflater.inflate(R.layout.c24item_next, parent, false));
            case -3:
                return new PlaceholderHolder(inflater.inflate(R.layout.z4shewed_error, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(mHeaderView);
            case TYPE_FOOTER:
                return new FooterHolder(mFooterView);
        }
        return null;
    }


    private void setHolder_SearHolder(MovieListHolder holder, int position) {
        // position is a datas index here, with the header offset already removed.
        CommentBean datas = this.datas.get(position);
        boolean isH = TextUtils.equals("2", datas.display_type);//横向
        // display_type "2" gives a single horizontal line, any other value a three-column grid. A
        // new layout manager is set on every bind, so a recycled holder switches cleanly between
        // the two shapes.
        if (isH) {
            LinearLayoutManager VerticalGridLayoutManager = new LinearLayoutManager(context);
            VerticalGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(VerticalGridLayoutManager);
        } else {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // The nested adapter receives the section's list, naming and type fields plus the
        // horizontal flag; the item click listener is attached only when one has been registered.
        holder.movieAdapter.setDatas(datas.featureData, false, datas.secdisplayname, datas.mlist_id, datas.videoType, datas.data_type, isH, datas.secname, datas.moreTitle,datas.cldata);
        if (onMovieItemClick != null) {
            holder.movieAdapter.setOnMovieItemClick(onMovieItemClick);
        }
        holder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearMusicHolder(MusicListHolder holder, int position) {
        CommentBean datas = this.datas.get(position);
        boolean isH = TextUtils.equals("2", datas.display_type);//横向
        // Music sections always scroll horizontally, whatever display_type says, and the adapter's
        // movie_id is passed through to the nested adapter.
        LinearLayoutManager gridLayoutManger = new LinearLayoutManager(context);
        gridLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(gridLayoutManger);
        holder.musicAdapter.setDatas(datas.featureData, false, datas.secdisplayname, datas.mlist_id, datas.videoType, datas.data_type, datas.secname, datas.moreTitle,movie_id);
        holder.musicAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearTitleHolder(TitleHolder holder, int position) {
        CommentBean c = datas.get(position);
        // The divider and more icon show only when secname equals the string resolved here;
        // otherwise both are GONE.
        if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), c.secname)) {
            holder.titleDivider.setVisibility(View.VISIBLE);
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.titleDivider.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);
        }
        holder.titleText.setText(c.secdisplayname);
        // The more label is hidden when moreTitle is empty, but its text is set either way.
        if (TextUtils.isEmpty(c.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setVisibility(View.VISIBLE);
        }
        holder.moreText.setText(c.moreTitle);
        // The handler captures the row bean c, so a tap acts on the row as it was when bound.
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoType picks the action: a match with the first resolved string posts the
                // shared more-click event, a match with the second posts nothing, and any other
                // value posts a TitleClickEvent.
                if (TextUtils.equals(c.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    RxBus.getInstance().post(EncodedStringConstants.MORE_CLICK_EVENT);
                } else if (TextUtils.equals(c.videoType,  StringResolver.decode(new byte[]{}, new byte[]{}))) {
                } else {
                    // The event carries a fresh CommentBean with only the section's listing
                    // fields; featureData is the same list object as the row's, not a copy.
                    CommentBean commentBean=new CommentBean();
                    commentBean.display_type=c.display_type;
                    commentBean.data_type=c.data_type;
                    commentBean.featureData=c.featureData;
                    commentBean.type=c.type;
                    commentBean.secname=c.secname;
                    commentBean.secdisplayname=c.secdisplayname;
                    commentBean.mlist_id=c.mlist_id;
                    commentBean.videoType=c.videoType;
                    if (needBus){
                        RxBus.getInstance().post(new TitleClickEvent(commentBean));
                    }
                }
            }
        });
    }

    private void setHolder_CastHolder(CastHolder holder, int position) {
        CommentBean datas = this.datas.get(position);
        // The cast click listener is replaced on every bind; a click goes to the registered
        // listener if there is one and is always posted on RxBus as a CastClickEvent.
        holder.castAdapter.setDatas(datas.featureData);
        holder.castAdapter.notifyDataSetChanged();
        holder.castAdapter.setOnCastClickListener(new CastAdapter2.OnCastClickListener() {
            @Override
            public void onCastClick(MovieListResponse.DataBeanX.DataBean.Movies20Bean bean) {
                if (onCastClickListener!=null){
                    onCastClickListener.onCastClick(bean);
                }
                RxBus.getInstance().post(new CastClickEvent(bean));
            }
        });
    }
    private void setHolder_MTopDetailHolder(final SearMTopDetailHolder holder, int position) {
        // The card is filled only when the row carries movieDetailBean with non-null data;
        // holder.movieDetailBean is what the card's click handlers later pass to
        // onDetailClickListener.
        MovieHomeBean movieDetailBean = datas.get(position).movieDetailBean;
        if (movieDetailBean != null && movieDetailBean.data != null) {
            holder.movieDetailBean = movieDetailBean;
            holder.titleText.setText(movieDetailBean.data.title);
            // The score shown is the first comma-separated tag: tags "a,b" give "a", and a single
            // tag is used as is.
            String score = movieDetailBean.data.tags;
            if (!TextUtils.isEmpty(score)) {
                if (movieDetailBean.data.tags.split(",").length >= 1) {
                    score = movieDetailBean.data.tags.split(",")[0];
                }
            }
            String rate = movieDetailBean.data.rate;
            // A one-character rate gets ".0" appended: "7" becomes "7.0", while "7.5" is left as
            // it is.
            if (!TextUtils.isEmpty(rate) && rate.length() == 1) {
                rate = rate + ".0";
            }
            // The info line starts with pub_date and appends rate, then score, each only when it
            // is non-empty.
            String infoStr = movieDetailBean.data.pub_date;
            if (!TextUtils.isEmpty(rate)) {
                infoStr += "" + rate;
            }
            if (!TextUtils.isEmpty(score)) {
                infoStr += "" + score;
            }
            // The board label is made visible only when board and both board ids are all
            // non-empty.
            if (!TextUtils.isEmpty(movieDetailBean.data.board) && !TextUtils.isEmpty(movieDetailBean.data.board_id_1) && !TextUtils.isEmpty(movieDetailBean.data.board_id_2)) {
                infoStr += "";
                holder.boardText.setVisibility(View.VISIBLE);
                holder.boardText.setText(movieDetailBean.data.board);
            }
            holder.infoText.setText(infoStr);
            // Favourite state comes from MovieManager by the movie's own data id, while the like
            // and unlike icons below are looked up by the adapter's movie_id.
            if (MovieManager.getInstance().existsFavorite(movieDetailBean.data.id)) {
                holder.favoriteIcon.setMyImageDrawable(589);
            } else {
                holder.favoriteIcon.setMyImageDrawable(576);
            }
            // Counts that AppStateUtils.isPositiveNumber rejects fall back to the same resolved
            // labels the holder constructor sets; accepted ones go through formatCompactCount.
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.like)) {
                holder.likeCountText.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.like));
            } else {
                holder.likeCountText.setText(StringResolver.getInstance().getString(1441));
            }
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.unlike)) {
                holder.unlikeCountText.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.unlike));
            } else {
                holder.unlikeCountText.setText(StringResolver.getInstance().getString(1437));
            }
            if (!AppStateUtils.isInW2List(movie_id)) {
                holder.likeIcon.setMyImageDrawable(580);
            } else {
                holder.likeIcon.setMyImageDrawable(577);
            }
            if (!AppStateUtils.isInX2List(movie_id)) {
                holder.unlikeIcon.setMyImageDrawable(579);
            } else {
                holder.unlikeIcon.setMyImageDrawable(590);
            }
        }
    }
    private void setHolder_CommentSelectHolder(final SearCommentTypeSelectHolder holder, int position) {
        CommentBean commentBean = datas.get(position);
        // data_type "2" marks tab two as chosen, any other value tab one; the chosen tab is set
        // selected and coloured aKj and the other aHp, the same states the holder's own click
        // handlers produce.
        if (TextUtils.equals(commentBean.data_type, "2")) {
            holder.typeTabOne.setSelected(false);
            holder.typeTabOne.setTextColor(context.getResources().getColor(R.color.aHp));
            holder.typeTabTwo.setTextColor(context.getResources().getColor(R.color.aKj));
            holder.typeTabTwo.setSelected(true);
        } else {
            holder.typeTabOne.setTextColor(context.getResources().getColor(R.color.aKj));
            holder.typeTabOne.setSelected(true);
            holder.typeTabTwo.setTextColor(context.getResources().getColor(R.color.aHp));
            holder.typeTabTwo.setSelected(false);
        }
    }
    private void setHolder_CommentHolder(SearCommentHolder holder, int position) {
        CommentBean commentBean = datas.get(position);
        // The divider is hidden when datas holds exactly one row; this counts every row in datas,
        // not only comment rows.
        if (this.datas.size() == 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.contentView.bind(commentBean);
        // A reply_id of "0" or empty shows the text as is; otherwise the resolved prefix, the
        // addressee's name and ": " go in front, and that name with ": " is handed to
        // setRegexpMention.
        if (TextUtils.equals(commentBean.getReply_id(), "0") || TextUtils.isEmpty(commentBean.getReply_id())) {
            holder.contentView.setContent(commentBean.getContent());
        } else {
            String str = StringResolver.getInstance().getString(1294) + commentBean.getTo_uname() + ": " + commentBean.getContent();
            holder.contentView.setRegexpMention(commentBean.getTo_uname() + ": ");
            holder.contentView.setContent(str);
        }
        if (!TextUtils.isEmpty(commentBean.getDate())) {
            // Dates are in seconds and are scaled to milliseconds, so "120" becomes 120000. A
            // non-numeric date makes Long.parseLong throw NumberFormatException, and an empty one
            // leaves dateText as it was.
            long dateLong = Long.parseLong(commentBean.getDate()) * 1000;
            holder.dateText.setText(DateUtil.formatTime(dateLong));
        }
        // vp "1" puts the s13inviolate_animation drawable right of the name in colour aeN,
        // anything else clears it and uses aHp; setCompoundDrawables draws with the drawable's own
        // bounds, which is why setBounds runs first.
        if (TextUtils.equals("1", commentBean.getVp())) {
            Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.s13inviolate_animation);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.userName.setCompoundDrawables(null, null, drawable, null);
            holder.userName.setTextColor(context.getResources().getColor(R.color.aeN));
        } else {
            holder.userName.setCompoundDrawables(null, null, null, null);
            holder.userName.setTextColor(context.getResources().getColor(R.color.aHp));
        }
        holder.userName.setText(commentBean.getUname());
        // Without a cover URL the name's first character stands in for the avatar, or nothing when
        // the name is empty; INVISIBLE rather than GONE keeps the space of both avatar views.
        if (TextUtils.isEmpty(commentBean.getCover())) {
            holder.avatarText.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.INVISIBLE);
            holder.avatarText.setText(TextUtils.isEmpty(commentBean.getUname()) ? "" : commentBean.getUname().substring(0, 1));
        } else {
            holder.avatarText.setVisibility(View.INVISIBLE);
            holder.avatarImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, holder.avatarImage, commentBean.getCover(), R.drawable.f12sportive_animated);
        }
        // An avatar tap sends point 109 when the host is one of the two player activities, then
        // acts as a tap on the reply button; the text avatar forwards to the image so both take
        // the same path.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity)context).sendPoint(109);
                }else if (context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity)context).sendPoint(109);
                }
                holder.replyButton.performClick();
            }
        });
        holder.avatarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.avatarImage.performClick();
            }
        });
        holder.likesText.setText(commentBean.getLikes());
        // The more-replies link shows when more is "1" or the bean holds over two replies, since
        // only the first two are drawn inline.
        if (TextUtils.equals(commentBean.getMore(), "1") || (commentBean.getReply() != null && commentBean.getReply().size() > 2)) {
            holder.moreRepliesText.setVisibility(View.VISIBLE);
        } else {
            holder.moreRepliesText.setVisibility(View.GONE);
        }
        holder.moreRepliesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new CommentPopWindow2 and keeps it in replyListPop. Landscape
                // always uses showPopup; portrait anchors it below the player activity's
                // ll_container, and any other host falls back to showPopup.
                replyListPop = new CommentPopWindow2(context, movie_id, mType, commentBean, s_id, t_id);
                int ort = context.getResources().getConfiguration().orientation;
                if (ort == Configuration.ORIENTATION_LANDSCAPE) {
                    replyListPop.showPopup();
                } else {
                    if (context instanceof MoviePlayerActivity) {
                        replyListPop.showAsDropDown(((MoviePlayerActivity) context).ll_container);
                    }else if (context instanceof VideoPlayerActivity) {
                        replyListPop.showAsDropDown(((VideoPlayerActivity) context).ll_container);
                    }else {
                        replyListPop.showPopup();
                    }
                }
            }
        });
        // Tapping the text or the content area replies to the comment itself through the reply
        // button.
        holder.contentView.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                holder.replyButton.performClick();
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.replyButton.performClick();
            }
        });
        // A long press opens the comment's menu; returning false reports the long press as not
        // consumed.
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.moreButton.performClick();
                return false;
            }
        });
        // The menu listener and every handler here capture position, the datas index at bind time,
        // which the delete, like and reply paths use to find the row.
        holder.moreButton.setOnClickListener(new CommentMenuClickListener(this, commentBean, position));
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 tells subLike to toggle the comment itself rather than one of its replies.
                subLike(-1, position);
            }
        });
        // liked "1" shows the liked colour aKj and its icon; any other value shows the normal
        // state.
        if (TextUtils.equals(commentBean.getLiked(), "1")) {
            holder.likesText.setTextColor(context.getResources().getColor(R.color.aKj));
            holder.likeIcon.setMyImageDrawable(397);
        } else {
            holder.likesText.setTextColor(context.getResources().getColor(R.color.aHp));
            holder.likeIcon.setMyImageDrawable(165);
        }
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyEditPop(position, commentBean, null, context);
            }
        });
        // A null or empty reply list hides the whole reply block; otherwise the first reply is
        // drawn and the second reply's layout starts hidden, to be shown below only when a second
        // reply exists.
        if (commentBean.getReply() == null || commentBean.getReply().size() == 0) {
            holder.repliesLayout.setVisibility(View.GONE);
        } else {
            holder.repliesLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.secondReplyLayout.setVisibility(View.GONE);
            CommentBean replyMaterialBean = commentBean.getReply().get(0);
            holder.replyContent.bind(replyMaterialBean);
            // Same prefix and mention handling as the comment text, applied to the first reply.
            if (TextUtils.equals(replyMaterialBean.getReply_id(), "0") || TextUtils.isEmpty(replyMaterialBean.getReply_id())) {
                holder.replyContent.setContent(replyMaterialBean.getContent());
            } else {
                String str = StringResolver.getInstance().getString(1294) + replyMaterialBean.getTo_uname() + ": " + replyMaterialBean.getContent();
                holder.replyContent.setRegexpMention(replyMaterialBean.getTo_uname() + ": ");
                holder.replyContent.setContent(str);
            }
            if (!TextUtils.isEmpty(replyMaterialBean.getDate())) {
                long dateLong = Long.parseLong(replyMaterialBean.getDate()) * 1000;
                holder.replyDate.setText(DateUtil.formatTime(dateLong));
            }
            if (TextUtils.equals("1", replyMaterialBean.getVp())) {
                Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.s13inviolate_animation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.replyUserName.setCompoundDrawables(null, null, drawable, null);
                holder.replyUserName.setTextColor(context.getResources().getColor(R.color.aeN));
            } else {
                holder.replyUserName.setCompoundDrawables(null, null, null, null);
                holder.replyUserName.setTextColor(context.getResources().getColor(R.color.aHp));
            }
            holder.replyUserName.setText(replyMaterialBean.getUname());
            holder.replyLikes.setText(replyMaterialBean.getLikes());
            if (TextUtils.isEmpty(replyMaterialBean.getCover())) {
                holder.replyAvatarText.setVisibility(View.VISIBLE);
                holder.replyAvatarImage.setVisibility(View.INVISIBLE);
                holder.replyAvatarText.setText(TextUtils.isEmpty(replyMaterialBean.getUname()) ? "" : replyMaterialBean.getUname().substring(0, 1));
            } else {
                holder.replyAvatarText.setVisibility(View.INVISIBLE);
                holder.replyAvatarImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, holder.replyAvatarImage, replyMaterialBean.getCover(), R.drawable.f12sportive_animated);
            }
            // Same avatar behaviour as the comment's, except the tap ends on firstReplyButton and
            // so replies to this reply.
            holder.replyAvatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity)context).sendPoint(109);
                    }else if (context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity)context).sendPoint(109);
                    }
                    holder.firstReplyButton.performClick();
                }
            });
            holder.replyAvatarText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.replyAvatarImage.performClick();
                }
            });
            holder.replyContent.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
                @Override
                public void onClick() {
                    holder.firstReplyButton.performClick();
                }
            });
            holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstReplyButton.performClick();
                }
            });
            // A long press on the reply opens its menu through replyMoreIcon and is reported as
            // not consumed.
            holder.replyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.replyMoreIcon.performClick();
                    return false;
                }
            });
            // The reply menu gets both the parent comment and this reply, so its delete path can
            // find the reply's index and remove it from the parent's list.
            holder.replyMoreIcon.setOnClickListener(new ReplyMenuClickListener(this, commentBean, replyMaterialBean, position));
            if (TextUtils.equals(replyMaterialBean.getLiked(), "1")) {
                holder.replyLikes.setTextColor(context.getResources().getColor(R.color.aKj));
                holder.replyLikeIcon.setMyImageDrawable(397);
            } else {
                holder.replyLikes.setTextColor(context.getResources().getColor(R.color.aHp));
                holder.replyLikeIcon.setMyImageDrawable(165);
            }
            holder.replyLikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 toggles the first reply in the parent's reply list.
                    subLike(0, position);
                }
            });
            // Passing the reply makes showReplyEditPop address its author and submitReply send its
            // id as reply_id.
            holder.firstReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyEditPop(position, commentBean, replyMaterialBean, context);
                }
            });
            // Only the reply at index 1 gets a second set of inline views; later replies are
            // reached through the more-replies popup.
            if (commentBean.getReply().size() >= 2) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.secondReplyLayout.setVisibility(View.VISIBLE);
                CommentBean replyMaterialBean2 = commentBean.getReply().get(1);
                holder.secondReplyContent.bind(replyMaterialBean2);
                if (TextUtils.equals(replyMaterialBean2.getReply_id(), "0") || TextUtils.isEmpty(replyMaterialBean2.getReply_id())) {
                    holder.secondReplyContent.setContent(replyMaterialBean2.getContent());
                } else {
                    String str = StringResolver.getInstance().getString(1294) + replyMaterialBean2.getTo_uname() + ": " + replyMaterialBean2.getContent();
                    holder.secondReplyContent.setRegexpMention(replyMaterialBean2.getTo_uname() + ": ");
                    holder.secondReplyContent.setContent(str);
                }
                if (!TextUtils.isEmpty(replyMaterialBean2.getDate())) {
                    long dateLong = Long.parseLong(replyMaterialBean2.getDate()) * 1000;
                    holder.secondReplyDate.setText(DateUtil.formatTime(dateLong));
                }
                if (TextUtils.equals("1", replyMaterialBean2.getVp())) {
                    Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.s13inviolate_animation);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.secondReplyUserName.setCompoundDrawables(null, null, drawable, null);
                    holder.secondReplyUserName.setTextColor(context.getResources().getColor(R.color.aeN));
                } else {
                    holder.secondReplyUserName.setCompoundDrawables(null, null, null, null);
                    holder.secondReplyUserName.setTextColor(context.getResources().getColor(R.color.aHp));
                }
                holder.secondReplyUserName.setText(replyMaterialBean2.getUname());
                holder.secondReplyLikes.setText(replyMaterialBean2.getLikes());
                if (TextUtils.isEmpty(replyMaterialBean2.getCover())) {
                    holder.secondReplyAvatarText.setVisibility(View.VISIBLE);
                    holder.secondReplyAvatarImage.setVisibility(View.INVISIBLE);
                    holder.secondReplyAvatarText.setText(TextUtils.isEmpty(replyMaterialBean2.getUname()) ? "" : replyMaterialBean2.getUname().substring(0, 1));
                } else {
                    holder.secondReplyAvatarText.setVisibility(View.INVISIBLE);
                    holder.secondReplyAvatarImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, holder.secondReplyAvatarImage, replyMaterialBean2.getCover(), R.drawable.f12sportive_animated);
                }
                holder.secondReplyAvatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof MoviePlayerActivity) {
                            ((MoviePlayerActivity)context).sendPoint(109);
                        }else if (context instanceof VideoPlayerActivity) {
                            ((VideoPlayerActivity)context).sendPoint(109);
                        }
                        holder.secondReplyButton.performClick();
                    }
                });
                holder.secondReplyAvatarText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.secondReplyAvatarImage.performClick();
                    }
                });
                if (TextUtils.equals(replyMaterialBean2.getLiked(), "1")) {
                    holder.secondReplyLikes.setTextColor(context.getResources().getColor(R.color.aKj));
                    holder.secondReplyLikeIcon.setMyImageDrawable(397);
                } else {
                    holder.secondReplyLikes.setTextColor(context.getResources().getColor(R.color.aHp));
                    holder.secondReplyLikeIcon.setMyImageDrawable(165);
                }
                holder.secondReplyLikeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 toggles the second reply in the parent's reply list.
                        subLike(1, position);
                    }
                });
                holder.secondReplyContent.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
                    @Override
                    public void onClick() {
                        holder.secondReplyButton.performClick();
                    }
                });
                holder.secondReplyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        holder.secondReplyMoreIcon.performClick();
                        return false;
                    }
                });
                holder.secondReplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.secondReplyButton.performClick();
                    }
                });
                // The second reply uses its own menu listener, whose delete removes this reply
                // from the parent's list.
                holder.secondReplyMoreIcon.setOnClickListener(new SecondReplyMenuClickListener(this, commentBean, replyMaterialBean2, position));
                holder.secondReplyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReplyEditPop(position, commentBean, replyMaterialBean2, context);
                    }
                });
            }
        }
    }

    /**
     * Adds a remove icon to a shown ad; tapping it empties the container and deletes the ad's row
     * from datas. The index comes from the holder's layout position at tap time, minus one when a
     * header is set, so it follows rows that moved since the ad was created.
     */
    private void showNativeAdRemoveView(Context context, RelativeLayout relativeLayout, int layouttype, RecyclerView.ViewHolder holder) {
        PromoViews.addPromoIcon(context, relativeLayout, layouttype, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout.removeAllViews();
                datas.remove(mHeaderView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                notifyDataSetChanged();
                EventReporter.reportCount(2, 7);
            }
        });
    }

    /**
     * Requests a medium rectangle ad into the container; the remove icon is added, with layout
     * type 1, only once the ad manager reports the ad as shown.
     */
    public void showAD(RelativeLayout nativeADContainer, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(nativeADContainer,new BannerAdManager.ShowCallback() {
            @Override
            public void onShown() {
                showNativeAdRemoveView(context,nativeADContainer,1,holder);
            }
        }, context);
    }

    /**
     * Receives the detail card's clicks with the type codes its handlers pass: 1 headerLayout, 2
     * favoriteLayout, 3 commentLayout, 5 detailText, 6 boardText, 7 likeLayout, 8 unlikeLayout;
     * the icon is null except for 2, 7 and 8.
     */
    public interface OnDetailClickListener {
        void onDetailClick(MovieHomeBean movieDetailBean, int type, IconImageView iv);
    }

    public void setDetailInfoClick(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    private class PlaceholderHolder extends RecyclerView.ViewHolder {

        PlaceholderHolder(View view) {
            super(view);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View view) {
            super(view);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class CastHolder extends RecyclerView.ViewHolder {
        CastAdapter2 castAdapter;
        RecyclerView castRecyclerView;

        /**
         * Each cast row gets its own horizontal nested list and adapter, created once with the
         * holder; nested scrolling is off so the outer list handles the scroll.
         */
        CastHolder(View itemView) {
            super(itemView);
            castRecyclerView = itemView.findViewById(R.id.dfiv);
            castRecyclerView.setNestedScrollingEnabled(false);
            castAdapter = new CastAdapter2(context);
            LinearLayoutManager HorizontalLayoutManager = new LinearLayoutManager(context);
            HorizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            castRecyclerView.setLayoutManager(HorizontalLayoutManager);
            castRecyclerView.setAdapter(castAdapter);
        }
    }

    private class MovieListHolder extends RecyclerView.ViewHolder {
        MovieListAdapter3 movieAdapter;
        RecyclerView recyclerView;

        /**
         * The layout manager is left to bind time, where display_type chooses a horizontal line or
         * a grid.
         */
        MovieListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dfiv);
            recyclerView.setNestedScrollingEnabled(false);
            movieAdapter = new MovieListAdapter3(context);
            recyclerView.setAdapter(movieAdapter);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;
        int marginSize = 0;

        /**
         * The ad is requested in the constructor, so each AdHolder asks once when created, not on
         * every bind.
         */
        public AdHolder(View itemView) {
            super(itemView);
            marginSize = ScreenUtil.getScreenWidth(context);
            adContainer = itemView.findViewById(R.id.dFrA);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            // The width is divided before multiplying, so margins step in units of 25: a
            // 1080-pixel width gives 25 at the sides and 100 on top, and any width under 1000
            // gives no margin.
            int margin = (marginSize / 1000) * 25;
            layoutParams.setMargins(margin, margin * 4, margin, 0);
            adContainer.setLayoutParams(layoutParams);
            showAD(adContainer, this);
        }
    }

    private class MusicListHolder extends RecyclerView.ViewHolder {
        TopicMoviesAdapter musicAdapter;
        RecyclerView recyclerView;

        /**
         * Nested scrolling is off and the horizontal layout manager is set at bind time.
         */
        MusicListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dfiv);
            recyclerView.setNestedScrollingEnabled(false);
            musicAdapter = new TopicMoviesAdapter(context);
            recyclerView.setAdapter(musicAdapter);
        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText, moreText;
        RelativeLayout moreLayout;
        IconImageView moreIcon;
        View titleDivider;

        /**
         * The defaults set here are overwritten on bind, where the more label's text and
         * visibility are reset each time.
         */
        TitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dDtc);
            moreLayout = itemView.findViewById(R.id.dGlw);
            moreText = itemView.findViewById(R.id.dAAC);
            moreIcon = itemView.findViewById(R.id.dIkI);
            titleDivider = itemView.findViewById(R.id.dhRb);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(StringResolver.getInstance().getString(238));
            moreIcon.setMyImageDrawable(287);
        }
    }

    public class SearCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.diRj)
        ExpandableTextView contentView;
        @BindView(R.id.dBOF)
        ImageView avatarImage;
        @BindView(R.id.dGQA)
        TextView userName;
        @BindView(R.id.dGRj)
        TextView dateText;
        @BindView(R.id.dbUx)
        TextView avatarText;
        @BindView(R.id.dFbT)
        ImageView moreButton;
        @BindView(R.id.deJb)
        TextView replyButton;
        @BindView(R.id.dbip)
        FrameLayout likeButton;
        @BindView(R.id.dBwf)
        IconImageView likeIcon;
        @BindView(R.id.diez)
        TextView likesText;
        @BindView(R.id.dHEC)
        TextView firstReplyButton;
        @BindView(R.id.deTo)
        RelativeLayout replyLayout;
        @BindView(R.id.dawg)
        TextView replyUserName;
        @BindView(R.id.dixZ)
        TextView replyDate;
        @BindView(R.id.dGAn)
        ExpandableTextView replyContent;
        @BindView(R.id.dDfT)
        TextView replyLikes;
        @BindView(R.id.decN)
        ImageView replyAvatarImage;
        @BindView(R.id.dHei)
        TextView replyAvatarText;
        @BindView(R.id.dGqi)
        FrameLayout replyLikeButton;
        @BindView(R.id.dAlO)
        IconImageView replyLikeIcon;
        @BindView(R.id.dGiJ)
        ImageView replyMoreIcon;
        @BindView(R.id.dFUG)
        TextView moreRepliesText;
        @BindView(R.id.dgBh)
        LinearLayout repliesLayout;
        @BindView(R.id.detQ)
        RelativeLayout secondReplyLayout;
        @BindView(R.id.daVJ)
        TextView secondReplyUserName;
        @BindView(R.id.dGaz)
        ExpandableTextView secondReplyContent;
        @BindView(R.id.diXc)
        TextView secondReplyDate;
        @BindView(R.id.dDFL)
        TextView secondReplyLikes;
        @BindView(R.id.dALA)
        IconImageView secondReplyLikeIcon;
        @BindView(R.id.dGio)
        ImageView secondReplyMoreIcon;
        @BindView(R.id.dGqj)
        FrameLayout secondReplyLikeButton;
        @BindView(R.id.dHEn)
        TextView secondReplyButton;
        @BindView(R.id.dcdd)
        ImageView secondReplyAvatarImage;
        @BindView(R.id.dHDp)
        TextView secondReplyAvatarText;
        @BindView(R.id.dhdV)
        RelativeLayout contentLayout;
        @BindView(R.id.ddWl)
        View divider;
        @BindView(R.id.dgeF)
        IconImageView shareIcon;
        @BindView(R.id.dHvt)
        IconImageView collectIcon;
        @BindView(R.id.diLW)
        IconImageView menuIcon;

        SearCommentHolder(View itemView) {
            super(itemView);
            // Binding must come first, since the following lines use the bound views.
            ButterKnife.bind(this, itemView);
            moreRepliesText.setText(StringResolver.getInstance().getString(1255));
            secondReplyButton.setText(StringResolver.getInstance().getString(988));
            firstReplyButton.setText(StringResolver.getInstance().getString(988));
            replyButton.setText(StringResolver.getInstance().getString(988));
            shareIcon.setMyImageDrawable(133);
            collectIcon.setMyImageDrawable(133);
            menuIcon.setMyImageDrawable(133);
        }
    }

    public class SearMTopDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dDtc)
        TextView titleText;
        @BindView(R.id.dbIj)
        TextView boardText;
        @BindView(R.id.dCzN)
        TextView detailText;
        @BindView(R.id.dCif)
        TextView infoText;
        @BindView(R.id.diad)
        TextView likeCountText;
        @BindView(R.id.dbCn)
        LinearLayout likeLayout;
        @BindView(R.id.dgoq)
        IconImageView likeIcon;
        @BindView(R.id.dhOX)
        TextView unlikeCountText;
        @BindView(R.id.dBRS)
        LinearLayout unlikeLayout;
        @BindView(R.id.dHyj)
        IconImageView unlikeIcon;
        @BindView(R.id.dAYY)
        LinearLayout commentLayout;
        @BindView(R.id.dAUH)
        TextView reviewLabel;
        @BindView(R.id.dalD)
        IconImageView commentIcon;
        @BindView(R.id.dIHu)
        IconImageView playIcon;
        @BindView(R.id.daIh)
        TextView castLabel;
        @BindView(R.id.dFLm)
        LinearLayout favoriteLayout;
        @BindView(R.id.diWE)
        IconImageView favoriteIcon;
        @BindView(R.id.dcLb)
        TextView tipLabel;
        @BindView(R.id.dcbd)
        RelativeLayout headerLayout;
        /**
         * Set only on bind and null until then; each click handler below ignores taps while it or
         * onDetailClickListener is null.
         */
        private MovieHomeBean movieDetailBean;

        SearMTopDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            likeIcon.setMyImageDrawable(580);
            unlikeIcon.setMyImageDrawable(579);
            playIcon.setMyImageDrawable(573);
            favoriteIcon.setMyImageDrawable(576);
            commentIcon.setMyImageDrawable(570);
            likeCountText.setText(StringResolver.getInstance().getString(1441));
            unlikeCountText.setText(StringResolver.getInstance().getString(1437));
            detailText.setText(StringResolver.getInstance().getString(660));
            castLabel.setText(StringResolver.getInstance().getString(331));
            tipLabel.setText(StringResolver.getInstance().getString(1132));
            reviewLabel.setText(StringResolver.getInstance().getString(137));
            // Each area reports its own type code to onDetailClickListener, passing the icon only
            // where the listener may need to update it.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 1, null);
                    }
                }
            });
            favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 2, favoriteIcon);
                    }
                }
            });
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 3, null);
                    }
                }
            });
            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 5, null);
                    }
                }
            });
            boardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 6, null);
                    }
                }
            });
            // Enlarges the touch areas of the like and unlike areas by 10 through AppStateUtils.
            AppStateUtils.expandTouchArea(unlikeLayout, 10);
            AppStateUtils.expandTouchArea(likeLayout, 10);
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 7, likeIcon);
                    }
                }
            });
            unlikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null && movieDetailBean != null) {
                        onDetailClickListener.onDetailClick(movieDetailBean, 8, unlikeIcon);
                    }
                }
            });
        }
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public class SearCommentTypeSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dhap)
        TextView typeTabTwo;
        @BindView(R.id.dagF)
        TextView typeTabOne;

        SearCommentTypeSelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            typeTabTwo.setText(StringResolver.getInstance().getString(1684));
            typeTabOne.setText(StringResolver.getInstance().getString(1685));
            typeTabTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected tab returns early, so onSelect fires only when
                    // the choice changes.
                    if (typeTabTwo.isSelected()) {
                        return;
                    }
                    typeTabOne.setTextColor(context.getResources().getColor(R.color.aHp));
                    typeTabTwo.setTextColor(context.getResources().getColor(R.color.aKj));
                    typeTabTwo.setSelected(true);
                    typeTabOne.setSelected(false);
                    if (onCommentSelectTypeListener!=null){
                        // "2" and "1" match the data_type values the bind step reads to choose the
                        // selected tab.
                        onCommentSelectTypeListener.onSelect("2");
                    }
                }
            });
            typeTabOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeTabOne.isSelected()) {
                        return;
                    }
                    typeTabTwo.setTextColor(context.getResources().getColor(R.color.aHp));
                    typeTabOne.setTextColor(context.getResources().getColor(R.color.aKj));
                    typeTabOne.setSelected(true);
                    typeTabTwo.setSelected(false);
                    if (onCommentSelectTypeListener!=null){
                        onCommentSelectTypeListener.onSelect("1");
                    }
                }
            });
        }
    }

    /**
     * Opens the reply input for a comment, or for one of its replies when replyMaterialBean is
     * given, in which case the hint addresses that reply's author. The target comment, reply and
     * position, and later the typed text, are kept in fields so submitLoginReplyData can send the
     * same reply after a login.
     */
    private void showReplyEditPop(int position, CommentBean comment, CommentBean replyMaterialBean, FragmentActivity context) {
        // Re-armed on each open, so point 123 is sent once per popup, on its first text change.
        isReportInputPoint = true;
        loginCommentBean = comment;
        loinReplyBean = replyMaterialBean;
        loginPos = position;
        String titleHint = StringResolver.getInstance().getString(1294) + comment.getUname();
        if (replyMaterialBean != null) {
            titleHint = StringResolver.getInstance().getString(1294) + replyMaterialBean.getUname();
        }
        // Point 86 is sent each time the reply input opens inside one of the player activities.
        if (this.context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) this.context).sendPoint(86);
        }else if (this.context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) this.context).sendPoint(86);
        }
        // onTextChanged keeps the latest text in loginContent so a reply typed before logging in
        // survives for submitLoginReplyData.
        CommentPopWindow dialogFragment = new CommentPopWindow(titleHint,"", new CommentPopWindow.ReplyInputListener() {
            @Override
            public void onTextChanged(String content) {
                if (isReportInputPoint){
                    isReportInputPoint=false;
                    if (SearchResultAdapter8.this.context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) SearchResultAdapter8.this.context).sendPoint(123);
                    }else if (SearchResultAdapter8.this.context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) SearchResultAdapter8.this.context).sendPoint(123);
                    }
                }
                loginContent = content;
            }

            @Override
            public void onSend(String content) {
                // Logged-in users post at once; others get the host activity's login dialog with
                // "18" and 1, and the text stays in loginContent.
                if (UserManager.isLogin()) {
                    submitReply(comment, replyMaterialBean, content, position);
                } else {
                    if (SearchResultAdapter8.this.context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) SearchResultAdapter8.this.context).showLoginDialog("18",1);
                    }else if (SearchResultAdapter8.this.context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) SearchResultAdapter8.this.context).showLoginDialog("18",1);
                    }
                }
            }
        });
        // Shown through the activity passed in, which at every call in this class is the adapter's
        // own context.
        dialogFragment.show(context.getSupportFragmentManager(), "input");
    }

    /**
     * Pending reply state written by showReplyEditPop; loginCommentBean stays null until the reply
     * input has been opened once.
     */
    private boolean isReportInputPoint;
    private CommentBean loginCommentBean;
    private CommentBean loinReplyBean;
    private int loginPos;
    private String loginContent;

    /**
     * Resends the last reply input's target and text; nothing happens if no input was opened. The
     * stored position must still index the same row in datas.
     */
    public void submitLoginReplyData() {
        if (loginCommentBean != null) {
            submitReply(loginCommentBean, loinReplyBean, loginContent, loginPos);
        }
    }

    /**
     * sonReply null means a reply to the comment itself: reply_id "0" with the comment's uid and
     * name. Otherwise the reply's uid, id and name are used, and the request is still filed under
     * the parent comment's id.
     */
    public void submitReply(CommentBean comment, CommentBean sonReply, String content, int position) {
        String parent_id;
        String toUserName;
        String reply_id;
        if (sonReply == null) {
            reply_id = "0";
            parent_id = comment.getUid();
            toUserName = comment.getUname();
        } else {
            parent_id = sonReply.getUid();
            reply_id = sonReply.getId();
            toUserName = sonReply.getUname();
        }
        // Point 90 is sent on every submit, including one replayed after a login.
        if (this.context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) this.context).sendPoint(90);
        }else if (this.context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) this.context).sendPoint(90);
        }
        String finalReply_id = reply_id;
        HttpApi.addReply(mType, UserManager.getUserId(), movie_id, content, comment.getId(), parent_id, UserManager.getUser().user_name, finalReply_id, toUserName, s_id, t_id, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // On a parsed response the returned reply is put first in the row's reply list,
                // which is created if missing, so it shows as the first inline reply; the row is
                // redrawn with the header offset added back.
                CommentResponse2 materialResponse = JsonParser.fromJson(response, CommentResponse2.class);
                if (materialResponse != null && materialResponse.getData() != null) {
                    if (datas.get(position).getReply() == null) {
                        datas.get(position).setReply(new ArrayList<>());
                    }
                    datas.get(position).getReply().add(0, materialResponse.getData());
                    notifyItemChanged(mHeaderView != null ? position + 1 : position);
                    ToastUtil.show(StringResolver.getInstance().getString(1247));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void setOnCommentSelectTypeListener(OnCommentSelectTypeListener onCommentSelectTypeListener) {
        this.onCommentSelectTypeListener = onCommentSelectTypeListener;
    }

    public interface OnCommentSelectTypeListener {
        void onSelect(String type);
    }

    public interface OnItemClickListener {
        void onItemClick(CommentBean comment, int position);
        void onItemAction(CommentBean comment, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCastClickListener(CastAdapter2.OnCastClickListener onCastClickListener) {
        this.onCastClickListener = onCastClickListener;
    }

    public void setOnMovieItemClick(MovieListAdapter3.MovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    // position -1 deletes the comment itself, otherwise the reply at that index
    final void deleteComment(int position, CommentBean comment) {
        // The item click listener is told first, with the parent comment and the same position
        // value.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(comment, position);
        }
        String commentId;
        String action;
        // Deleting the comment sends its own id and action "1"; deleting a reply sends that
        // reply's id and "2", always with the parent comment's id. The reply must still be at that
        // index, which is why the delete callbacks call this before removing it.
        if (position == -1) {
            commentId = comment.getId();
            action = "1";
        } else {
            commentId = comment.getReply().get(position).getId();
            action = "2";
        }
        ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
        // Neither callback changes local state; removing the item from datas or from the reply
        // list is left to the callers.
        HttpApi.deleteComment(mType, UserManager.getUserId(), commentId, movie_id, action, comment.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    // parentPos -1 toggles the like of the comment itself, otherwise of the reply at that index
    private void subLike(int parentPos, int position) {
        // Requires a login; otherwise the host player activity shows its login dialog with "19"
        // and -1, and nothing changes.
        if (UserManager.isLogin()) {
            CommentBean commentBean = datas.get(position);
            String likes = commentBean.getLikes();
            // An empty count is treated as "0"; a non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(likes)) {
                likes = "0";
            }
            String reply_type = "2";
            String toUid = "";
            String replyId = "";
            String topic_type = "";
            if (parentPos == -1) {
                topic_type = "1";
                replyId = commentBean.getId();
                toUid = commentBean.getUid();
                // liked decides the toggle: "0" means like, giving count +1, liked "1" and
                // reply_type "1"; any other value, null included, means unlike, count -1, liked
                // "0", reply_type "2". For example likes "5" with liked "0" become "6" and "1".
                // liked must be flipped last, since the lines before read its old value.
                reply_type = TextUtils.equals(commentBean.getLiked(), "0") ? "1" : "2";
                commentBean.setLikes(TextUtils.equals(commentBean.getLiked(), "0") ? Integer.parseInt(likes)+1+"" : Integer.parseInt(likes)-1+"");
                commentBean.setLiked(TextUtils.equals(commentBean.getLiked(), "0") ? "1" : "0");
            } else {//children
                topic_type = "2";
                // parentPos indexes the row's reply list, and that reply's own count is read
                // separately from the comment's.
                CommentBean s = commentBean.getReply().get(parentPos);
                replyId = s.getId();
                toUid = s.getUid();
                reply_type = TextUtils.equals(s.getLiked(), "0") ? "1" : "2";
                String childLikes = s.getLikes();
                if (TextUtils.isEmpty(childLikes)) {
                    childLikes = "0";
                }
                s.setLikes(TextUtils.equals(s.getLiked(), "0") ? Integer.parseInt(childLikes)+1+"" : Integer.parseInt(childLikes)-1+"");
                s.setLiked(TextUtils.equals(s.getLiked(), "0") ? "1" : "0");
            }
            // The row is redrawn before the request, so the new count and icon show at once.
            notifyItemChanged(mHeaderView != null ? position + 1 : position);
            // Point 88 is sent for a like and 89 for an unlike.
            if (TextUtils.equals(reply_type, "1")) {
                if (this.context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) this.context).sendPoint(88);
                }else if (this.context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) this.context).sendPoint(88);
                }
            }else {
                if (this.context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) this.context).sendPoint(89);
                }else if (this.context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) this.context).sendPoint(89);
                }
            }
            HttpApi.likeComment(movie_id, mType, replyId, topic_type, reply_type, toUid, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        } else {
            if (this.context instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) this.context).showLoginDialog("19",-1);
            }else if (this.context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) this.context).showLoginDialog("19",-1);
            }
        }
    }

    /**
     * Holds the latest popup opened from a comment's more-replies link; null until the first one
     * is opened.
     */
    public CommentPopWindow2 replyListPop;
}
