/*
 * Shows a list of comments in a RecyclerView; each item holds the comment and up to two of its
 * replies, and the list supports liking, replying, deleting and reporting in place. setDatas fills
 * datas, onCreateViewHolder inflates one layout per item into a SearHolder, and bindHolder fills
 * it and wires its clicks to subLike, showReplyEditPop or the menu listener classes, which call
 * back into deleteComment, datas and the notify methods. A like changes the in-memory bean and
 * redraws the item before its request is sent, while a new reply is only inserted at the front of
 * datas once the server returns it. The last reply target and the text typed so far are kept in
 * the login* fields, because onSend only shows a login dialog when no user is logged in, and
 * submitLoginReplyData can send that reply later.
 */
package com.evnenex.dol.ui.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.comment.CommentResponse2;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.myexp.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * comment adapter for commentList
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private because the menu listener classes read mType and context directly. mType is
     * passed unchanged to every HttpApi call, to ReportDialog and to CommentPopWindow2.
     */
    String mType;
    FragmentActivity context;
    private LayoutInflater inflater;
    /**
     * The adapter's only item list; getItemCount and bindHolder read it, setDatas replaces its
     * contents, submitReply inserts at index 0 and CommentDeleteConfirmListener removes by
     * position, so positions shift after each of these.
     */
    List<CommentBean> datas = new ArrayList<>();
    /**
     * Sent with every request made here and handed to CommentPopWindow2.
     */
    private String movie_id;
    /**
     * These defaults are always replaced by the constructor arguments, which are then passed to
     * CommentPopWindow2 and to the reply request.
     */
    private String s_id = "";
    private String t_id = "";
    /**
     * Set to true each time the reply input opens and set to false on its first text change, so
     * event 123 is sent at most once per opening.
     */
    private boolean isReportInputPoint;

    /**
     * Target comment, target reply (null for the comment itself), item position and typed text
     * from the latest showReplyEditPop, read by submitLoginReplyData.
     */
    private CommentBean loginCommentBean;
    private CommentBean loginReplyBean;
    private String loginContent;
    private int loginPos;

    public CommentAdapter(FragmentActivity context, String id, String type, String s_id, String t_id) {
        // context has to be a FragmentActivity because showReplyEditPop shows its input through
        // the support fragment manager. The sendPoint and showLoginDialog calls below only run
        // when context is a MoviePlayerActivity or a VideoPlayerActivity.
        this.context = context;
        movie_id = id;
        mType = type;
        this.s_id = s_id;
        this.t_id = t_id;
    }

    /**
     * 删除评论, index 为 -1 时删除楼主评论, 否则删除对应的回复
     */
    final void deleteComment(int index, CommentBean comment) {
        // For example, index 1 sends the id of comment.getReply().get(1). The comment's root id is
        // sent whichever of the two is being deleted.
        String id = index == -1 ? comment.getId() : comment.getReply().get(index).getId();
        // The toast is shown before the request goes out, so it appears whatever the server
        // answers.
        ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The callbacks do nothing with the result. The listener that calls this method removes
        // the item from datas or from the reply list and notifies the adapter right after the
        // call.
        HttpApi.deleteComment(mType, UserManager.getToken(), id, movie_id, "2", comment.getRoot_id(), new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, String data) {

            }
        });
    }

    /**
     * Fills one recycled holder: first the comment's own fields and listeners, then the first
     * reply row and then the second. Colours, drawables and visibilities are set in both branches
     * so the holder does not keep them from an item it showed earlier.
     */
    private void bindHolder(SearHolder vh, int position) {
        //设置ui
        CommentBean datasBean = datas.get(position);

        // A list with a single item hides its divider; when there are two or more items, every
        // item shows it.
        if (datas.size() == 1) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }

        vh.contentText.bind(datasBean);

        //设置楼主内容,
        if (!TextUtils.equals(datasBean.getReply_id(), "0") && !TextUtils.isEmpty(datasBean.getReply_id())) {
            // A reply_id that is neither empty nor "0" marks a reply to another user. The text
            // then becomes string 1294 + to_uname + ": " + content, and "to_uname: " is the
            // mention pattern. For example, "Ann" and "hi" give that prefix followed by "Ann: hi",
            // with the mention "Ann: ".
            String content;

            content = StringResolver.getInstance().getString(1294) + datasBean.getTo_uname() + ": " + datasBean.getContent();
            vh.contentText.setRegexpMention(datasBean.getTo_uname() + ": ");
            vh.contentText.setContent(content);

        } else {
            vh.contentText.setContent(datasBean.getContent());
        }

        //设置日期
        if (!TextUtils.isEmpty(datasBean.getDate())) {
            // The stored value must be numeric and is multiplied by 1000 before formatting; for
            // example, "60" becomes 60000. When date is empty, dateText is left unchanged.
            long diff = Long.parseLong(datasBean.getDate()) * 1000;
            vh.dateText.setText(DateUtil.formatDate(diff));
        }


        //设置标签
        if (TextUtils.equals("1", datasBean.getVp())) {
            // When vp is "1" the user name gets a drawable on its right and colour aeN, otherwise
            // neither. setCompoundDrawables draws nothing without bounds, which is why the
            // drawable's minimum size is set first.
            Drawable drawable = AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.s13inviolate_animation);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.userNameText.setCompoundDrawables(null, null, drawable, null);
            vh.userNameText.setTextColor(context.getResources().getColor(R.color.aeN));
        } else {
            vh.userNameText.setCompoundDrawables(null, null, null, null);
            vh.userNameText.setTextColor(context.getResources().getColor(R.color.aHp));
        }


        //设置用户名
        vh.userNameText.setText(datasBean.getUname());

        //设置头像
        if (TextUtils.isEmpty(datasBean.getCover())) {
            // Without a cover, the first character of the user name stands in for the avatar; an
            // empty name gives an empty initial. INVISIBLE keeps the hidden view's space in the
            // layout.
            vh.avatarInitial.setVisibility(View.VISIBLE);
            vh.avatarImage.setVisibility(View.INVISIBLE);
            vh.avatarInitial.setText(TextUtils.isEmpty(datasBean.getUname()) ? "" : datasBean.getUname().substring(0, 1));

        } else {
            vh.avatarInitial.setVisibility(View.INVISIBLE);
            vh.avatarImage.setVisibility(View.VISIBLE);
            // The drawable passed last is ImageLoader's placeholder while the cover image loads.
            ImageLoader.loadImage(context, vh.avatarImage,
                    datasBean.getCover(), R.drawable.f12sportive_animated);
        }


        //设置头像跳转
        vh.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar sends event 109 when the host is one of the two player
                // activities. It then acts as a tap on the reply button, so it opens the reply
                // input for this comment.
                if (context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) context).sendPoint(109);
                } else if (context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) context).sendPoint(109);
                }
                vh.replyButton.performClick();
            }
        });


        // The initial letter forwards its taps to avatarImage, so both forms of the avatar behave
        // the same, including event 109.
        vh.avatarInitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vh.avatarImage.performClick();
            }
        });

        //点赞数设置
        vh.likesText.setText(datasBean.getLikes());
        //如果有 折叠 item 显示更多 动画控件
        if (TextUtils.equals(datasBean.getMore(), "1") || (datasBean.getReply() != null && datasBean.getReply().size() > 2)) {
            // The "more" text shows when the server sets more to "1" or when more than two replies
            // are present, since only two are drawn inline. For example, 3 replies with more "0"
            // still show it.
            vh.moreRepliesText.setVisibility(View.VISIBLE);
        } else {
            vh.moreRepliesText.setVisibility(View.GONE);
        }

        //显示全部回复
        vh.moreRepliesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the whole comment bean. In either player activity it is anchored
                // below that activity's ll_container; any other host uses showPopup.
                CommentPopWindow2 commentPopWindow2 = new CommentPopWindow2(context, movie_id, mType, datasBean, s_id, t_id);

                if (context instanceof MoviePlayerActivity) {
                    commentPopWindow2.showAsDropDown(((MoviePlayerActivity) context).ll_container);
                } else if (context instanceof VideoPlayerActivity) {
                    commentPopWindow2.showAsDropDown(((VideoPlayerActivity) context).ll_container);
                } else {
                    commentPopWindow2.showPopup();
                }
            }
        });

        // A tap on the comment text, on its layout or on the avatar all end up in the reply
        // button's listener.
        vh.contentText.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                vh.replyButton.performClick();
            }
        });

        //点击事件
        vh.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vh.replyButton.performClick();
            }
        });
        //长按事件,举报编辑,
        vh.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long press opens the comment's menu. Returning false reports it as not
                // consumed, which lets Android also deliver the click when the finger lifts.
                vh.menuIcon.performClick();
                return false;
            }
        });
        //点击事件,举报编辑,对楼主操作
        vh.menuIcon.setOnClickListener(new CommentMenuClickListener(this, datasBean, position));

        //点赞设置id
        vh.likeLayout.setOnClickListener(new View.OnClickListener() {
            // Index -1 makes subLike change the comment itself; the reply rows pass 0 and 1.
            // position is the value captured when this item was bound.
            @Override
            public void onClick(View v) {
                subLike(-1, position);
            }
        });
        //设置点赞功能
        if (TextUtils.equals(datasBean.getLiked(), "1")) {
            // A liked value of "1" shows colour aKj and icon 397, any other value aHp and 165.
            // subLike flips the flag and redraws the item, so this branch then shows the new
            // state.
            vh.likesText.setTextColor(context.getResources().getColor(R.color.aKj));
            vh.likeIcon.setMyImageDrawable(397);
        } else {
            vh.likesText.setTextColor(context.getResources().getColor(R.color.aHp));
            vh.likeIcon.setMyImageDrawable(165);
        }

        // 设置编辑回复 自己的按钮监听
        vh.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null as the reply makes the input address the comment's own author.
                showReplyEditPop(position, datasBean, null, context);
            }
        });


        //最后设置回复
        if (datasBean.getReply() == null || datasBean.getReply().size() == 0) {
            // With no replies the whole block is hidden. Otherwise the first row shows and the
            // second is hidden until the size check below turns it back on.
            vh.repliesLayout.setVisibility(View.GONE);
        } else {
            vh.repliesLayout.setVisibility(View.VISIBLE);
            vh.replyOneContainer.setVisibility(View.VISIBLE);
            vh.replyTwoContainer.setVisibility(View.GONE);
            //设置第一个回覆
            CommentBean bean = datasBean.getReply().get(0);
            // The first reply is filled the same way as the comment above, with its own views and
            // listeners.
            vh.replyOneContent.bind(bean);
            //是否回复他人
            if (!TextUtils.equals(bean.getReply_id(), "0") && !TextUtils.isEmpty(bean.getReply_id())) {
                // The mention text uses the same format as the comment's: string 1294, then the
                // target name and ": ".
                String content;

                content = StringResolver.getInstance().getString(1294) + bean.getTo_uname() + ": " + bean.getContent();
                vh.replyOneContent.setRegexpMention(bean.getTo_uname() + ": ");
                vh.replyOneContent.setContent(content);

            } else {
                vh.replyOneContent.setContent(bean.getContent());
            }

            if (!TextUtils.isEmpty(bean.getDate())) {
                // Same scaling as for the comment date: the value is multiplied by 1000 and must
                // be numeric.
                long diff = Long.parseLong(bean.getDate()) * 1000;
                vh.replyOneDate.setText(DateUtil.formatDate(diff));
            }

            //设置标签
            if (TextUtils.equals("1", bean.getVp())) {
                // Same rule as the comment's name: vp "1" adds the sized drawable and colour aeN,
                // anything else clears both.
                Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.s13inviolate_animation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.replyOneUserName.setCompoundDrawables(null, null, drawable, null);
                vh.replyOneUserName.setTextColor(context.getResources().getColor(R.color.aeN));
            } else {
                vh.replyOneUserName.setCompoundDrawables(null, null, null, null);
                vh.replyOneUserName.setTextColor(context.getResources().getColor(R.color.aHp));
            }


            vh.replyOneUserName.setText(bean.getUname());
            vh.replyOneLikes.setText(bean.getLikes());
            //设置头像
            if (TextUtils.isEmpty(bean.getCover())) {
                vh.replyOneAvatarText.setVisibility(View.VISIBLE);
                vh.replyOneAvatar.setVisibility(View.INVISIBLE);
                // Same fallback as the comment avatar: the first character of the name, or empty
                // when there is no name.
                vh.replyOneAvatarText.setText(TextUtils.isEmpty(bean.getUname()) ? "" : bean.getUname().substring(0, 1));
            } else {
                vh.replyOneAvatarText.setVisibility(View.INVISIBLE);
                vh.replyOneAvatar.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, vh.replyOneAvatar,
                        bean.getCover(), R.drawable.f12sportive_animated);
            }
            //设置头像跳转
            vh.replyOneAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the comment avatar: event 109, then a tap on this reply's own reply
                    // button.
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) context).sendPoint(109);
                    } else if (context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) context).sendPoint(109);
                    }
                    vh.replyOneReplyButton.performClick();
                }
            });

            vh.replyOneAvatarText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vh.replyOneAvatar.performClick();
                }
            });

            vh.replyOneContent.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
                @Override
                public void onClick() {
                    vh.replyOneReplyButton.performClick();
                }
            });

            //长按事件,举报编辑
            vh.replyOneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vh.replyOneReplyButton.performClick();
                }
            });
            // Long-pressing the first reply's row opens that reply's menu; returning false again
            // lets the click also fire.
            vh.replyOneContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    vh.replyOneMenuIcon.performClick();
                    return false;
                }
            });
            // The listener gets the comment and its first reply; its delete path removes index 0
            // from the comment's reply list.
            vh.replyOneMenuIcon.setOnClickListener(new ReplyMenuClickListener(this, datasBean, bean, position));

            //设置点赞功能
            if (TextUtils.equals(bean.getLiked(), "1")) {
                // The first reply's liked state uses the same colours and icons as the comment's.
                vh.replyOneLikes.setTextColor(context.getResources().getColor(R.color.aKj));
                vh.replyOneLikeIcon.setMyImageDrawable(397);
            } else {
                vh.replyOneLikes.setTextColor(context.getResources().getColor(R.color.aHp));
                vh.replyOneLikeIcon.setMyImageDrawable(165);
            }
            //点赞事件
            vh.replyOneLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 makes subLike change the first reply bean inside this comment.
                    subLike(0, position);
                }
            });

            //点击事件  回复他人
            vh.replyOneReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the reply makes the input address this reply's author, and
                    // submitReply then takes that reply's id, uid and name.
                    showReplyEditPop(position, datasBean, bean, context);
                }
            });

            //设置第二个回复
            if (datasBean.getReply().size() >= 2) {
                // Only replies 0 and 1 are drawn inline; any further replies are reached through
                // moreRepliesText.
                vh.replyOneContainer.setVisibility(View.VISIBLE);
                vh.replyTwoContainer.setVisibility(View.VISIBLE);

                CommentBean bean2 = datasBean.getReply().get(1);

                // The second reply repeats the first reply's filling with the replyTwo views.
                vh.replyTwoContent.bind(bean2);

                if (!TextUtils.equals(bean2.getReply_id(), "0") && !TextUtils.isEmpty(bean2.getReply_id())) {
                    String content;

                    content = StringResolver.getInstance().getString(1294) + bean2.getTo_uname() + ": " + bean2.getContent();
                    vh.replyTwoContent.setRegexpMention(bean2.getTo_uname() + ": ");

                    vh.replyTwoContent.setContent(content);

                } else {
                    vh.replyTwoContent.setContent(bean2.getContent());
                }

                if (!TextUtils.isEmpty(bean2.getDate())) {
                    // Same scaling by 1000 as above; an empty date leaves replyTwoDate as it was.
                    long diff = Long.parseLong(bean2.getDate()) * 1000;
                    vh.replyTwoDate.setText(DateUtil.formatDate(diff));
                }

                //设置标签
                if (TextUtils.equals("1", bean2.getVp())) {
                    Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.s13inviolate_animation);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.replyTwoUserName.setCompoundDrawables(null, null, drawable, null);
                    vh.replyTwoUserName.setTextColor(context.getResources().getColor(R.color.aeN));
                } else {
                    vh.replyTwoUserName.setCompoundDrawables(null, null, null, null);
                    vh.replyTwoUserName.setTextColor(context.getResources().getColor(R.color.aHp));
                }
                vh.replyTwoUserName.setText(bean2.getUname());
                vh.replyTwoLikes.setText(bean2.getLikes());
                //设置头像
                if (TextUtils.isEmpty(bean2.getCover())) {
                    vh.replyTwoAvatarText.setVisibility(View.VISIBLE);
                    vh.replyTwoAvatar.setVisibility(View.INVISIBLE);
                    // Same initial-letter fallback as for the other avatars.
                    vh.replyTwoAvatarText.setText(TextUtils.isEmpty(bean2.getUname()) ? "" : bean2.getUname().substring(0, 1));
                } else {
                    vh.replyTwoAvatarText.setVisibility(View.INVISIBLE);
                    vh.replyTwoAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, vh.replyTwoAvatar,
                            bean2.getCover(), R.drawable.f12sportive_animated);
                }
                //设置头像跳转
                vh.replyTwoAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Event 109, then a tap on the second reply's reply button.
                        if (context instanceof MoviePlayerActivity) {
                            ((MoviePlayerActivity) context).sendPoint(109);
                        } else if (context instanceof VideoPlayerActivity) {
                            ((VideoPlayerActivity) context).sendPoint(109);
                        }
                        vh.replyTwoReplyButton.performClick();
                    }
                });

                vh.replyTwoAvatarText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vh.replyTwoAvatar.performClick();
                    }
                });

                //设置点赞功能
                if (TextUtils.equals(bean2.getLiked(), "1")) {
                    vh.replyTwoLikes.setTextColor(context.getResources().getColor(R.color.aKj));
                    // Same liked colours and icons as for the comment and the first reply.
                    vh.replyTwoLikeIcon.setMyImageDrawable(397);
                } else {
                    vh.replyTwoLikes.setTextColor(context.getResources().getColor(R.color.aHp));
                    vh.replyTwoLikeIcon.setMyImageDrawable(165);
                }

                //点赞事件
                vh.replyTwoLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 makes subLike change the second reply bean.
                        subLike(1, position);
                    }
                });

                //点击事件 举报 编辑
                vh.replyTwoContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // For the second reply the long press is attached to its content view, not
                        // to its container as for the first reply.
                        vh.replyTwoMenuIcon.performClick();
                        return false;
                    }

                });

                vh.replyTwoContent.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
                    @Override
                    public void onClick() {
                        vh.replyTwoReplyButton.performClick();
                    }
                });

                //点击事件  回复他人
                vh.replyTwoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vh.replyTwoReplyButton.performClick();
                    }
                });
                // This listener's delete path removes index 1 from the comment's reply list.
                vh.replyTwoMenuIcon.setOnClickListener(new SubReplyMenuClickListener(this, datasBean, bean2, position));

                vh.replyTwoReplyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReplyEditPop(position, datasBean, bean2, context);
                    }
                });
            }
        }
    }

    private void showReplyEditPop(int position, CommentBean datasBean, CommentBean bean, FragmentActivity activity) {
        // The target is recorded before the input opens so that submitLoginReplyData can reuse it;
        // loginContent only changes when text is typed.
        isReportInputPoint = true;
        loginCommentBean = datasBean;
        loginReplyBean = bean;
        loginPos = position;

        // The hint is string 1294 followed by the comment author's name, or by the reply author's
        // name when the target is a reply.
        String hint = StringResolver.getInstance().getString(1294) + datasBean.getUname();

        if (bean != null) {
            hint = StringResolver.getInstance().getString(1294) + bean.getUname();
        }
        // Event 86 is sent each time the input opens.
        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).sendPoint(86);
        } else if (context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) context).sendPoint(86);
        }
        // The listener keeps the datasBean, bean and position of this call, so sending always
        // replies to the item that opened the input.
        CommentPopWindow commentPopWindow = new CommentPopWindow(hint, "", new CommentPopWindow.ReplyInputListener() {
            @Override
            public void onTextChanged(String s) {
                //输入点 isReportInputPoint 的标志位控制, 保证只发送1次,
                if (isReportInputPoint) {
                    // Event 123 is sent only on the first change after opening.
                    isReportInputPoint = false;
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) context).sendPoint(123);
                    } else if (context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) context).sendPoint(123);
                    }
                }
                // Stores every change, so loginContent holds the latest text for a later
                // submitLoginReplyData.
                loginContent = s;
            }

            @Override
            public void onSend(String content) {
                // A logged-in user's reply is sent at once. Otherwise the host player activity
                // shows its login dialog with "18" and 3, and the target and text stay in the
                // login* fields.
                if (UserManager.isLogin()) {
                    submitReply(datasBean, bean, content, position);

                } else {
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) context).showLoginDialog("18", 3);
                    } else if (context instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) context).showLoginDialog("18", 3);
                    }
                }
            }
        });
        // The input is shown as a fragment with the tag "input" through the activity's support
        // fragment manager.
        commentPopWindow.show(activity.getSupportFragmentManager(), "input");
    }

    /**
     * 点赞
     *
     * @param index
     * @param position
     */
    private void subLike(int index, int position) {
        if (UserManager.isLogin()) {
            // position is the value captured when the item was bound, so datas must still hold the
            // same comment at that index.
            CommentBean bean = datas.get(position);
            String id;
            String action;
            String uid;
            String likes = bean.getLikes();
            // A missing count is treated as 0 before it is parsed; any other non-numeric text
            // would make Integer.parseInt throw.
            if (TextUtils.isEmpty(likes)) {
                //todo 错误数值
                likes = "0";
            }
            // action and the new count are both worked out before setLiked flips the flag, and
            // moving setLiked earlier would reverse them. For example, liked "0" with likes "5"
            // gives action "1", likes "6" and liked "1", while liked "1" gives action "2", likes
            // "4" and liked "0". Any liked value other than "0" counts as liked.
            if (index == -1) {
                id = bean.getId();
                uid = bean.getUid();
                action = TextUtils.equals(bean.getLiked(), "0") ? "1" : "2";
                bean.setLikes((TextUtils.equals(bean.getLiked(), "0") ? Integer.parseInt(likes) + 1 : Integer.parseInt(likes) - 1) + "");
                bean.setLiked(TextUtils.equals(bean.getLiked(), "0") ? "1" : "0");
            } else {
                // index is 0 or 1, the reply row that was tapped, so the comment's reply list must
                // still have that many entries.
                CommentBean bean1 = bean.getReply().get(index);
                id = bean1.getId();
                uid = bean1.getUid();
                action = TextUtils.equals(bean1.getLiked(), "0") ? "1" : "2";
                String likes2 = bean1.getLikes();
                if (TextUtils.isEmpty(likes2)) {
                    //todo 错误数值
                    likes2 = "0";
                }
                bean1.setLikes((TextUtils.equals(bean1.getLiked(), "0") ? Integer.parseInt(likes2) + 1 : Integer.parseInt(likes2) - 1) + "");
                bean1.setLiked(TextUtils.equals(bean1.getLiked(), "0") ? "1" : "0");
            }
            //点赞
            if (TextUtils.equals(action, "1")) {
                // Event 88 is sent for a like and event 89 for removing a like.
                if (context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) context).sendPoint(88);
                } else if (context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) context).sendPoint(88);
                }
            }
            //取消点赞
            else {
                if (context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) context).sendPoint(89);
                } else if (context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) context).sendPoint(89);
                }
            }
            // The item is redrawn from the changed bean before the request is sent. The empty
            // callbacks never restore the previous values.
            notifyItemChanged(position);
            //点赞请求
            HttpApi.postSixFieldQuery2(movie_id, mType, id, "2", action, uid, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            // When no user is logged in, nothing is changed and the host player activity shows its
            // login dialog with "19" and -1.
            if (context instanceof MoviePlayerActivity) {
                ((MoviePlayerActivity) context).showLoginDialog("19", -1);
            } else if (context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) context).showLoginDialog("19", -1);
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the default type 0 for every position, so all items share the single SearHolder
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only SearHolder instances are bound; any other holder is left as it is.
        if (holder instanceof SearHolder) {
            bindHolder((SearHolder) holder, position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every holder after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        view = inflater.inflate(R.layout.x3memory_duration, parent, false);


        return new SearHolder(view);
    }

    public void setDatas(List<CommentBean> l) {
        // A null list leaves the current items in place. Otherwise the contents of the same list
        // object are replaced; nothing is notified here.
        if (l != null) {
            datas.clear();
            datas.addAll(l);

        }
    }

    public void submitLoginReplyData() {
        // Does nothing until showReplyEditPop has run at least once. After that it sends the last
        // recorded target with the last text typed.
        if (loginCommentBean != null) {
            submitReply(loginCommentBean, loginReplyBean, loginContent, loginPos);
        }
    }

    /**
     * 发布回复
     */
    public void submitReply(CommentBean datasBean, CommentBean bean, String content, final int position) {
        // A reply to a reply uses the comment's id as atOther and that reply's author as the
        // target. A reply to the comment itself uses the comment's root id as atOther and its
        // author as the target. For example, replying to comment X with root R sends atOther R and
        // replyId X.
        String atOther = datasBean.getId();
        String replyId = null;
        String toUid = null;
        String toUname = null;
        if (bean != null) {
            replyId = bean.getId();
            toUid = bean.getUid();
            toUname = bean.getUname();
        } else {
            replyId = datasBean.getId();
            toUid = datasBean.getUid();
            atOther = datasBean.getRoot_id();
            toUname = datasBean.getUname();
        }

        // Event 90 is sent for every reply submitted, before the request.
        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).sendPoint(90);
        } else if (context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) context).sendPoint(90);
        }

        // UserManager.getUser() is read directly, so a user record has to be present when this
        // runs.
        HttpApi.postElevenFieldQuery(mType, UserManager.getToken(), movie_id, content, atOther, toUid,
                UserManager.getUser().user_name,
                replyId,
                toUname,
                s_id,
                t_id,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        //发布回覆成功
                        CommentResponse2 commentResponse2 = JsonParser.fromJson(data, CommentResponse2.class);
                        // On success the returned comment goes to index 0 of datas and the whole
                        // list is refreshed, followed by toast 1247. A response that does not
                        // parse or has no data changes nothing and shows no toast.
                        if (commentResponse2 != null && commentResponse2.getData() != null) {
                            datas.add(0, commentResponse2.getData());
                            notifyDataSetChanged();
                            ToastUtil.show(StringResolver.getInstance()
                                    .getString(1247));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        //发布回复失败
                    }
                });

    }

    /**
     * Holds one item's views. The fields are package-private so the generated
     * CommentAdapter$SearHolder_ViewBinding can assign and clear them.
     */
    public class SearHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dGRj)
        TextView dateText; // 原日期时间
        @BindView(R.id.dGQA)
        TextView userNameText;
        @BindView(R.id.daVJ)
        TextView replyTwoUserName;
        @BindView(R.id.dawg)
        TextView replyOneUserName;
        @BindView(R.id.diRj)
        ExpandableTextView contentText;
        @BindView(R.id.dhdV)
        RelativeLayout contentLayout;
        @BindView(R.id.dbUx)
        TextView avatarInitial;
        @BindView(R.id.dBOF)
        ImageView avatarImage;
        @BindView(R.id.dFbT)
        ImageView menuIcon;
        @BindView(R.id.deJb)
        TextView replyButton;
        @BindView(R.id.dbip)
        FrameLayout likeLayout;
        @BindView(R.id.dBwf)
        IconImageView likeIcon;
        @BindView(R.id.diez)
        TextView likesText;
        @BindView(R.id.dgBh)
        LinearLayout repliesLayout;

        @BindView(R.id.deTo)
        RelativeLayout replyOneContainer;
        @BindView(R.id.dHei)
        TextView replyOneAvatarText;
        @BindView(R.id.decN)
        ImageView replyOneAvatar;
        @BindView(R.id.dGAn)
        ExpandableTextView replyOneContent;
        @BindView(R.id.dDfT)
        TextView replyOneLikes;
        @BindView(R.id.dHEC)
        TextView replyOneReplyButton;
        @BindView(R.id.dGiJ)
        ImageView replyOneMenuIcon;
        @BindView(R.id.dixZ)
        TextView replyOneDate;

        @BindView(R.id.detQ)
        RelativeLayout replyTwoContainer;
        @BindView(R.id.dHDp)
        TextView replyTwoAvatarText;
        @BindView(R.id.dcdd)
        ImageView replyTwoAvatar;
        @BindView(R.id.dGaz)
        ExpandableTextView replyTwoContent;
        @BindView(R.id.dDFL)
        TextView replyTwoLikes;
        @BindView(R.id.dHEn)
        TextView replyTwoReplyButton;
        @BindView(R.id.dGio)
        ImageView replyTwoMenuIcon;
        @BindView(R.id.diXc)
        TextView replyTwoDate;


        @BindView(R.id.dFUG)
        TextView moreRepliesText;


        @BindView(R.id.ddWl)
        View dividerView;

        @BindView(R.id.diLW)
        IconImageView headerIconOne;
        @BindView(R.id.dgeF)
        IconImageView headerIconThree;
        @BindView(R.id.dHvt)
        IconImageView headerIconTwo;
        @BindView(R.id.dALA)
        IconImageView replyTwoLikeIcon;
        @BindView(R.id.dAlO)
        IconImageView replyOneLikeIcon;

        @BindView(R.id.dGqi)
        FrameLayout replyOneLikeLayout;
        @BindView(R.id.dGqj)
        FrameLayout replyTwoLikeLayout;

        public SearHolder(View itemView) {
            super(itemView);
            // Binding must run first, because the lines below use the fields it fills.
            ButterKnife.bind(this, itemView);
            // These labels and icons do not depend on the item, so they are set once per holder
            // and not on every bind.
            moreRepliesText.setText(StringResolver.getInstance()
                    .getString(1255));
            replyTwoReplyButton.setText(StringResolver.getInstance()
                    .getString(988));
            replyOneReplyButton.setText(StringResolver.getInstance()
                    .getString(988));
            replyButton.setText(StringResolver.getInstance()
                    .getString(988));

            // All three header icons get the same drawable, 133.
            headerIconThree.setMyImageDrawable(133);
            headerIconTwo.setMyImageDrawable(133);
            headerIconOne.setMyImageDrawable(133);

        }

    }

}
