/*
 * Builds Android share-chooser intents from share texts and links that the server returns, and
 * keeps a share-quota prompt that other code reads. Most share methods follow one path: show a
 * LoadingPopWindow, make an HttpApi request, dismiss the pop-up in both callbacks, parse the body
 * into an AdGuideBean, then choose a text and link pair by the caller's type string and start
 * Intent.createChooser. Some branches also report an event through EventReporter. refreshCounters
 * is separate: it fetches the quota settings, writes preference flags, sets the static promptText,
 * rebuilds the shared PathUtils.configItems list and then posts an RxBus event. The public share
 * methods are thin wrappers over private workers, while fetchShareLink returns the built text and
 * link through a TextCallback instead of launching anything.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.ConfigResponse;
import com.evnenex.dol.ui.dialogs.ActionDialog;
import com.evnenex.dol.ui.popwindow.LoadingPopWindow;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Every operation except setCallback is static, and each share call makes its own pop-up and
 * request, so calls only share state through promptText, PathUtils.configItems and the preferences
 * they write.
 */
public class ShareHelper {

    /**
     * Shared by every caller and overwritten on each successful refreshCounters run. A run where
     * the user is not premium and getData() is null leaves the previous text in place, and that
     * old text is still appended as the prompt item.
     */
    public static String promptText = "";
    /**
     * An instance field, unlike the rest of the class, which is static; setCallback is its only
     * writer here.
     */
    FlagCallback callback;

    /**
     * 订阅者在后台
     * 订阅观察者在主线程中
     */
    public static <T> void subscribeInBackground(Flowable<T> observable, Subscriber<T> subscriber) {
        //让订阅者在后台
        observable.subscribeOn(Schedulers.io())
                //让观察者在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns true only when it actually shows the dialog. It reads the preference but never
     * clears it, so it keeps showing the dialog on each call until other code stores false.
     */
    public static boolean showPromoDialog(Activity context) {
        // A null or finishing Activity gets no dialog, because a dialog cannot be attached to a
        // window that is going away.
        if (context == null || context.isFinishing()) {
            return false;
        }
        // The default is true, so a fresh install with no stored value shows the dialog.
        boolean getFirstAppRequest = PreferenceUtils.getBooleanPref(context, PrefKeys.SHOW_PROMO_DIALOG, true);
        if (getFirstAppRequest) {
            new ActionDialog(context).show();
            return true;
        }
        return false;
    }

    /** Where the app was opened from: the source of the deep link, or "". */
    public static String getReferrer() {
        // Reads through the application context, so it works with no Activity at hand; a missing
        // key gives the default "".
        return PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRACK_SOURCE, "");
    }

    public static String getSavedString() {
        // PreferenceStore returns an Object, and the cast on the next line throws
        // ClassCastException if a non-String value was stored under this key.
        Object shareContent = PreferenceStore.getPreference(App.getInstance().getApplicationContext(), PrefKeys.SAVED_STRING, "");
        return (String) shareContent;
    }

    /**
     * 将form表单的已编码参数拼接为 name=value&name=value 形式
     */
    public static String encodeFormBody(Call call) {
        // Yields "" when the request has no body or its body is not a FormBody, because instanceof
        // is false for null and for other body types.
        StringBuffer buffer = new StringBuffer();
        RequestBody requestBody = call.request().body();
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            // Names and values are taken in their already-encoded form and are not encoded again.
            // For example, a form holding a=1 and b=2 gives "a=1&b=2".
            for (int i = 0; i < body.size(); i++) {
                // The separator goes only before the second and later pairs, so the result never
                // starts or ends with "&".
                if (i != 0) {
                    buffer.append("&");
                }
                buffer.append(body.encodedName(i) + "=" + body.encodedValue(i));
            }
        }

        return buffer.toString();
    }

    /**
     * 拉取分享次数配置，刷新提示文本和配置列表
     *
     * @param context
     */
    public static void refreshCounters(final Context context) {

        // onFailed is empty, so a failed request leaves promptText, the preferences and
        // configItems exactly as the last success left them.
        HttpApi.postSettingsInfo(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // Cleared before anything is added, so after each success the list holds only this
                // response's items plus one prompt item, and never grows across calls.
                PathUtils.configItems.clear();
                ConfigResponse configResponse = JsonParser.parse(response, ConfigResponse.class);
                boolean memTrueFlag = true;
                // The premium path ignores the counts: it always marks the limit as reached and
                // clears SHARE_FLAG.
                if (MembershipManager.getInstance().isPremium()) {
                    promptText = StringResolver.getInstance().resolve(716);
                    PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_LIMIT_REACHED, memTrueFlag);
                    PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_FLAG, false);
                } else {
                    // For a non-premium user with no data block, no preference is written and
                    // promptText is not changed.
                    if (configResponse.getData() != null) {
                        boolean memFlag = false;
                        int maxLimit = configResponse.getData().getCnts();
                        int curShareCount = configResponse.getData().getCur_cnts();
                        // Compares the current count with the maximum. With cnts=3 and cur_cnts=3
                        // the limit is marked reached. With cur_cnts=0 it is marked not reached.
                        // With cur_cnts=1 it is marked not reached and SHARE_FLAG is also cleared.
                        // Because the test is >=, a maximum of 0 counts as reached even when
                        // nothing was shared.
                        if (curShareCount >= maxLimit) {
                            promptText = StringResolver.getInstance().resolve(715);
                            PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_LIMIT_REACHED, memTrueFlag);
                        } else {
                            // A count of zero writes only SHARE_LIMIT_REACHED and leaves
                            // SHARE_FLAG with whatever value it had; only the partial-count branch
                            // below clears it.
                            if (curShareCount == 0) {
                                PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_LIMIT_REACHED, false);
                                promptText = StringResolver.getInstance().resolve(714);
                            } else {
                                promptText = StringResolver.getInstance().resolve(714);
                                PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_LIMIT_REACHED, memFlag);
                                PreferenceUtils.putBooleanPref(context, PrefKeys.SHARE_FLAG, memFlag);
                            }
                        }
                    }
                }

                if (configResponse.getData_2() != null) {
                    //会员且条件满足时，用 text15 替换第一个类型为 10 的条目文本
                    if (MembershipManager.getInstance().isPremium() && !AppStateUtils.hasAnyInstalledApp(App.getAppContext())) {
                        // Stops at the first item whose type is "10" and whose text15 is not
                        // empty, so at most one item is rewritten, and type "10" items with empty
                        // text15 are skipped.
                        for (int temp = 0; temp < configResponse.getData_2().size(); temp++) {
                            String type = "10";
                            if (TextUtils.equals(configResponse.getData_2().get(temp).getType(), type) && !TextUtils.isEmpty(configResponse.getData_2().get(temp).text15)) {
                                configResponse.getData_2().get(temp).setText(configResponse.getData_2().get(temp).text15);
                                break;
                            }
                        }
                    }
                    // Added after the possible rewrite, so consumers of configItems see the
                    // replaced text.
                    PathUtils.configItems.addAll(configResponse.getData_2());
                }

                // Always appended last, after the server items. The type "-100" sets it apart from
                // them, and it carries the current promptText with an empty color.
                ConfigResponse.DataBean2 promptItem = new ConfigResponse.DataBean2();
                promptItem.setText(promptText);
                promptItem.setColor("");
                promptItem.setType("-100");
                PathUtils.configItems.add(promptItem);

                // Posted only after the list is complete, so a subscriber that reads configItems
                // when the event arrives sees the full list, including the prompt item.
                RxBus.getInstance().post(StringResolver.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailed(int code, String response) {

            }
        });
    }


    /**
     * 包含强制弹出分享列表对话框
     *
     * @param context
     * @param content     分享内容
     * @param imagePath   分享图片
     */
    private static void shareContent(final Context context, final String type, final String content, String imageTitle, final Uri imagePath, final int viewTypePosition) {

        // Shown before the request starts and dismissed in both callbacks, so the user sees a
        // loading state until the server answers either way.
        final LoadingPopWindow popUp = new LoadingPopWindow(context);
        popUp.show();
        HttpApi.getBasicInfo6(new ResponseCallback() {
            @Override
            public void onFailed(int code, String response) {
                // For an Activity, the dismiss is skipped once it is finishing, to avoid
                // dismissing against a dead window. Any exception from the dismiss is swallowed.
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(int code, String response) {

                // Same guarded dismiss as onFailed. Swallowing its exceptions lets the share below
                // still run if the dismiss fails.
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }

                // When getData() is null, nothing more happens: no chooser opens and no event is
                // reported.
                AdGuideBean adGuideBean = JsonParser.parse(response, AdGuideBean.class);
                if (adGuideBean.getData() != null) {
                    AdGuideBean.DataBean bean = adGuideBean.getData();
                    if (bean != null) {
                        // A single ACTION_SEND intent is filled in by the first branch whose
                        // resolved constant equals type. The final else handles any type that
                        // matches none of them.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String shareRes;
                        // In this branch the text and link come from the appm_ fields when
                        // MembershipManager.isAdsShown() is true, and from the app_ fields
                        // otherwise. A count of 1 is reported under viewTypePosition before the
                        // chooser opens.
                        if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            String intentContent;
                            if (MembershipManager.getInstance().isAdsShown()) {
                                shareRes = bean.getAppm_link();
                                intentContent = bean.getAppm_text();
                            } else {
                                shareRes = bean.getApp_link();
                                intentContent = bean.getApp_text();
                            }
                            String shareResTmp = shareRes;
                            String intentContentTmp = intentContent;
                            int tmp = 1;
                            //分享事件上报
                            EventReporter.reportCodeAndCount(viewTypePosition, StringResolver.decode(new byte[]{}, new byte[]{}), tmp);
                            // The shared text is the text, a newline, then the link. For example,
                            // a text "Try it" and a link "L" give "Try it\nL".
                            String intentText = intentContentTmp + "\n" + shareResTmp;
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            // The image Uri goes in EXTRA_STREAM next to the text, so targets that
                            // accept streams receive both.
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                        }
                        else if(type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))){
                            // Branches like this one follow a common pattern. A template text from
                            // the bean has a resolved placeholder replaced by imageTitle. The link
                            // is a base link, resolved separators, content, and imageTitle with
                            // spaces turned into underscores.
                            shareRes = bean.getttlockText2();
                            // imageTitle "My Song" becomes "My_Song" in the link, while the text
                            // below keeps "My Song".
                            String fullPkg = bean.getTtlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            String intentText = shareRes.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + fullPkg);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                        }
                        else if(type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))){
                            // The same pattern as the branch above, but it uses the tt link and
                            // text fields instead of the tt-lock ones.
                            shareRes = bean.getTttext();
                            String fullPkg = bean.getTtlink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            String intentText = shareRes.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + fullPkg);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                                }
                        else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // The same text and link building, using the m-lock fields.
                            shareRes = bean.getmlockText1();
                            String fullPkg = bean.getMlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            String intentText = shareRes.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + fullPkg);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            // An Activity context gets startActivityForResult with request code
                            // 1001, so the chooser's result reaches that Activity's
                            // onActivityResult under 1001. Other contexts fall back to
                            // startActivity and receive no result.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }

                        }
                        else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // The same as the m-lock branch, but built from the m link and text
                            // fields, with the same request code 1001 when the context is an
                            // Activity.
                            shareRes = bean.getMtext();
                            String fullPkg = bean.getMlink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            String intentText = shareRes.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + fullPkg);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }
                        }
                        else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // The link is topic_link, then "&para2=", then content, with content
                            // appended as given and not URL-encoded.
                            shareRes = bean.getTopic_text();
                            String fullPkg = bean.getTopic_link() + "&para2=" + content;
                            // imageTitle must hold text on both sides of an "@". "Rock@Jazz"
                            // splits into "Rock" and "Jazz" for the two placeholders, while "Rock"
                            // or "Rock@" gives a one-element array and typeArr[1] throws
                            // ArrayIndexOutOfBoundsException.
                            String typeArr[] = imageTitle.split("@");
                            String shareTitle = shareRes.replace(StringResolver.decode(new byte[]{}, new byte[]{}), typeArr[0]).replace(StringResolver.decode(new byte[]{}, new byte[]{}), typeArr[1]);
                            //附加文本信息
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + fullPkg);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }
                        } else {
                            //附加文本信息
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            // "" + content turns a null content into the text "null" rather than
                            // throwing. This fallback reports the value 3 only after the chooser
                            // has been started.
                            intent.putExtra(Intent.EXTRA_TEXT, "" + content);
                            //附加图片信息
                            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            //其他类型：直接分享内容并上报
                            EventReporter.reportIndexedValue(viewTypePosition, StringResolver.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }

            }
        });
    }

    /**
     * 强制分享app信息
     *
     * @param context
     * @param appType 为 2 时使用 appm7 链接和文本，否则使用 app7 链接和文本
     */
    private static void shareApp7(final Context context, final String type, final int appType, final int broadCastType, final String viewType,final String position) {
        // Unlike shareContent, this request sends the type and the stored SHARE_PARAM preference
        // (default ""), and the server's answer is checked for status "200".
        final LoadingPopWindow popUp = new LoadingPopWindow(context);
        popUp.show();
        HttpApi.postStrPairQuery(type, PreferenceUtils.getStringPref(context, PrefKeys.SHARE_PARAM, ""), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // Parsed before the pop-up is dismissed, so the checks below run after the loading
                // state has already closed.
                AdGuideBean adGuideBean = JsonParser.parse(response, AdGuideBean.class);
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
                // Returns silently on a null bean, null data or any status other than "200". The
                // user sees the pop-up close and nothing else.
                if (adGuideBean == null || adGuideBean.getData() == null || !adGuideBean.getStatus().equals("200")) {
                    return;
                }

                AdGuideBean.DataBean bean = adGuideBean.getData();
                if (bean != null) {
                    String shareType = StringResolver.decode(new byte[]{}, new byte[]{});
                    // Only this one resolved type leads to a chooser. Any other type ends here
                    // after the pop-up closes, with no share and no report.
                    if (type.equals(shareType)) {
                        String content;
                        String mediaUrl;
                        if (appType == 2) {
                            mediaUrl = bean.getAppm7_link();
                            content = bean.getAppm7_text();
                        } else {
                            mediaUrl = bean.getApp7_link();
                            content = bean.getApp7_text();
                        }

                        // The report goes out under broadCastType with a count of 1, before the
                        // chooser is started.
                        int shareCount = 1;
                        //分享事件上报
                        EventReporter.reportCodeAndCount(broadCastType, StringResolver.decode(new byte[]{}, new byte[]{}), shareCount);
                        // Text only: no EXTRA_STREAM is attached in this method.
                        Intent tmpIntent = new Intent(Intent.ACTION_SEND);
                        String intentText = content + "\n" + mediaUrl;
                        tmpIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                        tmpIntent.putExtra(Intent.EXTRA_TEXT, intentText);
                        context.startActivity(Intent.createChooser(tmpIntent, StringResolver.getInstance().resolve(331)));
                    }
                }
            }

            @Override
            public void onFailed(int code, String response) {
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 分享音乐内容
     *
     * @param context
     * @param type
     * @param broadCastType
     * @param viewType
     * @param path
     * @param position
     */
    private static void shareSongContent(final Context context, final String type, final String viewType, final int broadCastType, final String path, final String position) {
        // Uses the same request and status checks as shareApp7, but handles every type: one
        // resolved type shares the app, and any other type shares a song.
        final LoadingPopWindow popUp = new LoadingPopWindow(context);
        popUp.show();
        HttpApi.postStrPairQuery(type, PreferenceUtils.getStringPref(context, PrefKeys.SHARE_PARAM, ""), new ResponseCallback() {
            @Override
            public void onFailed(int code, String response) {
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                AdGuideBean adGuideBean = JsonParser.parse(response, AdGuideBean.class);
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }

                // Same early exit as shareApp7: a bad or non-"200" response leaves nothing shared
                // once the pop-up is closed.
                if (adGuideBean == null || adGuideBean.getData() == null || !adGuideBean.getStatus().equals("200")) {
                    return;
                }

                AdGuideBean.DataBean bean = adGuideBean.getData();
                if (bean != null) {
                    String intentContent;
                    if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        String mediaUrl;
                        // When ApiRequests.isFlagSet() is false, the link is a resolved prefix
                        // plus this app's package name and the text is empty, so the shared text
                        // is "\n" followed by that link. Otherwise the ads flag chooses appm_ or
                        // app_ fields, as in shareContent.
                        if(!ApiRequests.isFlagSet()){
                            mediaUrl = StringResolver.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
                            intentContent = "";
                        }
                        else if (MembershipManager.getInstance().isAdsShown()) {
                            mediaUrl = bean.getAppm_link();
                            intentContent = bean.getAppm_text();
                        } else {
                            mediaUrl = bean.getApp_link();
                            intentContent = bean.getApp_text();
                        }

                        int shareCount = 1;
                        //分享事件上报
                        EventReporter.reportCodeAndCount(broadCastType, StringResolver.decode(new byte[]{}, new byte[]{}), shareCount);
                        Intent tmpIntent = new Intent(Intent.ACTION_SEND);
                        String intentText = intentContent + "\n" + mediaUrl;
                        tmpIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                        tmpIntent.putExtra(Intent.EXTRA_TEXT, intentText);
                        context.startActivity(Intent.createChooser(tmpIntent, StringResolver.getInstance().resolve(331)));
                    } else {
                        // The song link joins song_link, viewType and position, with spaces in
                        // position turned into underscores. The text below puts the raw position
                        // into the template.
                        String newText = bean.getSong_link() + StringResolver.decode(new byte[]{}, new byte[]{}) + viewType + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + position.replace(" ", "_");
                        intentContent = bean.getSong_text().replace(StringResolver.decode(new byte[]{}, new byte[]{}), position);
                        Intent tmpIntent = new Intent(Intent.ACTION_SEND);
                        String intentText = intentContent + "\n" + newText;
                        tmpIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                        // A boolean extra under a resolved key is set to true on every song share.
                        tmpIntent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), true);
                        if (!TextUtils.isEmpty(path)) {
                            File aFile = new File(path);
                            if (aFile.exists() && aFile.isFile()) {
                                intentText = FileUtils.getFileName(path) + "\n" + intentText;
                                tmpIntent.setType("*/*");
                                tmpIntent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(context, aFile));
                            }
                        }
                        // Set after the file step so that the text includes any prepended file
                        // name.
                        tmpIntent.putExtra(Intent.EXTRA_TEXT, intentText);
                        context.startActivity(Intent.createChooser(tmpIntent, StringResolver.getInstance().resolve(331)));
                        //分享后上报
                        EventReporter.reportIndexedValue(broadCastType, StringResolver.decode(new byte[]{}, new byte[]{}), 3);
                    }
                }
            }
        });
    }


    /**
     * 包含强制弹出分享列表对话框
     *
     * @param context
     * @param type        分享类型
     * @param content     分享内容
     */
    private static void shareTypedContent(final Context context, final String type, final String content, final String imageTitle, final int viewTypePosition) {
        // Picks its branches the same way as shareContent but attaches no image. Every branch
        // sends text only.
        final LoadingPopWindow popUp = new LoadingPopWindow(context);
        popUp.show();
        HttpApi.getBasicInfo6(new ResponseCallback() {
            @Override
            public void onFailed(int code, String response) {
                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(int code, String response) {

                try {
                    if (context instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !((Activity) context).isFinishing()) {
                            popUp.dismiss();
                        }
                    } else {
                        if (popUp != null && popUp.isShowing()) {
                            popUp.dismiss();
                        }
                    }
                } catch (Exception e) {

                }

                // As in shareContent, a response with null data leaves the user with only the
                // closed pop-up.
                AdGuideBean adGuideBean = JsonParser.parse(response, AdGuideBean.class);
                if (adGuideBean.getData() != null) {
                    AdGuideBean.DataBean bean = adGuideBean.getData();
                    if (bean != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String intentText;
                        // The app branch: the ads flag chooses appm_ or app_ fields, a count of 1
                        // is reported under viewTypePosition, and the result is "text\nlink".
                        if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            String shareInfo;
                            if (MembershipManager.getInstance().isAdsShown()) {
                                shareInfo = bean.getAppm_link();
                                intentText = bean.getAppm_text();
                            } else {
                                shareInfo = bean.getApp_link();
                                intentText = bean.getApp_text();
                            }

                            int tmp = 1;
                            //分享事件上报
                            EventReporter.reportCodeAndCount(viewTypePosition, StringResolver.decode(new byte[]{}, new byte[]{}), tmp);

                            intentText = intentText + "\n" + shareInfo;
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                        }
                        else if(type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))){
                            // The tt-lock template has its placeholder filled with imageTitle, and
                            // the link ends with imageTitle in underscore form.
                            String shareInfo = bean.getttlockText2();
                            String moreInfo = bean.getTtlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + moreInfo);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                        }
                        else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // Built from the tt fields in the same shape as the branch above.
                            String shareInfo = bean.getTttext();
                            String moreInfo = bean.getTtlink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                              //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + moreInfo);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                                }
                        else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {


                            // The m-lock text and link. Like the other m branches, it uses request
                            // code 1001 when the context is an Activity.
                            String shareInfo = bean.getmlockText1();
                            String moreInfo = bean.getMlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + moreInfo);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }
                        } else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {


                            // The m text and link fields, with the same 1001 result handling.
                            String shareInfo = bean.getMtext();
                            String moreInfo = bean.getMlink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                              //附加文本信息
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + moreInfo);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }
                        } else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // The same rule as in shareContent: imageTitle needs non-empty parts
                            // on both sides of "@", or typeArr[1] throws. content goes into the
                            // link unencoded after "&para2=".
                            String shareInfo = bean.getTopic_text();
                            String moreInfo = bean.getTopic_link() + "&para2=" + content;
                            String typeArr[] = imageTitle.split("@");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), typeArr[0]).replace(StringResolver.decode(new byte[]{}, new byte[]{}), typeArr[1]);
                            //附加文本信息
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, intentText + "\n" + moreInfo);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            }
                        } else {
                            //附加文本信息
                            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                            // The fallback for unmatched types: it shares content alone, then
                            // reports the value 3 under viewTypePosition.
                            intent.putExtra(Intent.EXTRA_TEXT, "" + content);
                            context.startActivity(Intent.createChooser(intent, StringResolver.getInstance().resolve(331)));
                            //其他类型：直接分享内容并上报
                            EventReporter.reportIndexedValue(viewTypePosition, StringResolver.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }

            }
        });
    }

    /**
     * 强制弹出分享框，附带分享图片
     *
     * @param context      上下文
     * @param type         分享类型
     * @param content      分享内容
     * @param viewTypePosition 事件源
     * @param imgPath      分享图片资源
     */
    public static void shareImage(Context context, String type, String content, String imageTitle, Uri imgPath, int viewTypePosition) {
        // Passes every argument straight through, so the image Uri ends up in EXTRA_STREAM in
        // every branch of shareContent.
        shareContent(context, type, content, imageTitle, imgPath, viewTypePosition);
    }

    public static void shareSongText(Context context, String type, String viewType, int broadCastType, String songTitle) {
        // Passes "" as the file path, so no attachment is ever added, and songTitle fills the
        // position placeholder and the link suffix.
        shareSongContent(context, type, viewType, broadCastType, "", songTitle);
    }

    public static void shareApp7Text(Context context, String type, int appType, int broadCastType, String position) {
        // Passes "" for viewType; shareApp7 builds its share from the response and appType only.
        shareApp7(context, type, appType, broadCastType, "", position);
    }

    public static void shareTypedText(Context context, String type, String content, String imageTitle, int viewTypePosition) {
        // A direct pass-through to the text-only worker.
        shareTypedContent(context, type, content, imageTitle, viewTypePosition);
    }

    /**
     * 获取分享链接
     *
     * @param activity      上下文
     * @param type          分享类型
     * @param callback      加载结果回调处理
     */
    public static void fetchShareLink(final Activity activity, final String type, final String content, String imageTitle, TextCallback callback) {
        // Needs a non-null Activity, since it builds the pop-up with it and reads isFinishing and
        // getPackageName from it.
        final LoadingPopWindow popUp = new LoadingPopWindow(activity);
        popUp.show();
        HttpApi.getBasicInfo6(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                try {
                    // No instanceof check is needed because the parameter is already an Activity;
                    // a finishing Activity keeps its pop-up undismissed.
                    if (popUp != null && popUp.isShowing() && !activity.isFinishing()) {
                        popUp.dismiss();
                    }
                } catch (Exception e) {

                }

                // On success, the callback fires only for the two types handled below. Any other
                // type, or null data, ends the call without invoking the callback, so callers
                // cannot count on a reply.
                AdGuideBean adGuideBean = JsonParser.parse(response, AdGuideBean.class);
                if (adGuideBean.getData() != null) {
                    AdGuideBean.DataBean bean = adGuideBean.getData();
                    if (bean != null) {
                        String shareInfo;
                        String moreInfo;
                        String intentText;
                        // Produces the same text and link as the tt-lock branch of
                        // shareTypedContent, handed to the callback instead of a chooser.
                        if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            shareInfo = bean.getttlockText2();
                            moreInfo = bean.getTtlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            if (callback != null) {
                                callback.onResult(intentText, moreInfo);
                            }
                        } else if (type.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // Produces the same text and link as the m-lock share branch, again
                            // delivered only through the callback.
                            shareInfo = bean.getmlockText1();
                            moreInfo = bean.getMlocklink() + StringResolver.decode(new byte[]{}, new byte[]{}) + content + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}) + imageTitle.replace(" ", "_");
                            intentText = shareInfo.replace(StringResolver.decode(new byte[]{}, new byte[]{}), imageTitle);
                            if (callback != null) {
                                callback.onResult(intentText, moreInfo);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailed(int code, String response) {
                // The try also wraps the callback, so an exception thrown by the caller's onResult
                // is swallowed here.
                try {
                    if (activity instanceof Activity) {
                        if (popUp != null && popUp.isShowing() && !activity.isFinishing()) {
                            popUp.dismiss();
                        }
                    }
                    if (callback != null) {
                        // On failure the caller still gets a fallback: imageTitle as the text and
                        // a resolved prefix plus the package name as the link.
                        callback.onResult(imageTitle, StringResolver.decode(new byte[]{}, new byte[]{}) + activity.getPackageName());
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Replaces any earlier callback on this instance; passing null clears it.
     */
    public void setCallback(FlagCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes one boolean flag.
     */
    public interface FlagCallback {
        void onFlag(boolean memTrueFlag);
    }

    /**
     * shareContent is the template text with its placeholder filled; shareLink is the built link,
     * or the package-based fallback when the request fails.
     */
    public interface TextCallback {
        void onResult(String shareContent, String shareLink);
    }

}
