/*
 * Lists cast targets and lets the user push one video to a chosen target, then control playback
 * from a bar at the bottom of the screen. Connect SDK discovery fills deviceList, and each change
 * rebuilds datas as the discovered devices followed by the four fixed entries in loaclDatas;
 * tapping a fixed entry hands playUrl to another app, while tapping a device stores it in
 * myDevices and calls startPlay. startPlay launches the media, publishes the device through the
 * static PathUtils.connectedDevice and calls setCastBarStatus, which binds the bar's buttons and
 * polls position and duration every 500 ms. onDestroy stops the poll, disconnects the device and
 * tears discovery down.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.adapter.DeviceAdapter;
import com.evnenex.dol.ui.dialogs.ChoiceDialog2;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.ui.dialogs.KeyBlockingDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.chromecast.CastPopups;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * State is split across fields: deviceList holds discovered devices, loaclDatas the fixed entries,
 * and datas the list actually shown. The adapter, the discovery callbacks and startRefresh all
 * read datas, so any code that changes the other two lists must also rebuild datas.
 */
public class CastDeviceActivity extends BaseActivity {
    private final static String TAG = CastDeviceActivity.class.getSimpleName();
    /**
     * APP_1 and APP_2 serve both as ids of two fixed entries and as package names: goOtherCastApp
     * passes them to isAppInstalled, Intent.setPackage and AppHelper.openUri.
     */
    public static final String APP_1 = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String APP_2 = StringResolver.decode(new byte[]{},
            new byte[]{});
    @BindView(R.id.dcLz)
    IconImageView rewindButton;
    @BindView(R.id.dEgn)
    IconImageView playPauseButton;
    @BindView(R.id.dEYy)
    IconImageView forwardButton;
    @BindView(R.id.diuS)
    IconImageView volumeButton;
    @BindView(R.id.dcoB)
    SeekBar progressBar;
    @BindView(R.id.dbeP)
    TextView positionText;
    @BindView(R.id.ddlK)
    TextView durationText;
    @BindView(R.id.dbkQ)
    LinearLayout castBar;
    @BindView(R.id.ddvu)
    TextView mediaTitleText;
    @BindView(R.id.dDtc)
    TextView tipText;
    @BindView(R.id.dfQc)
    RecyclerView deviceRecycler;
    @BindView(R.id.dAzz)
    IconImageView stopButton;
    @BindView(R.id.dbTo)
    TextView wifiText;
    @BindView(R.id.deOq)
    TextView emptyText;
    @BindView(R.id.dGYU)
    IconImageView reloadButton;
    @BindView(R.id.dAdD)
    IconImageView refreshButton;
    /**
     * Created with the activity, so it posts to the main looper; it runs the position and duration
     * poll, and onDestroy clears all of its callbacks.
     */
    private Handler handler = new Handler();
    /**
     * The current poll task. setCastBarStatus replaces it on every call and removes the old one
     * first, so at most one loop is reposting itself.
     */
    private Runnable runnable;
    /**
     * The last discovered device the user tapped. It is assigned before the membership check, so
     * it stays set even when the quota screen opens instead of playback; the event reports and
     * onDestroy's disconnect use it.
     */
    private ConnectableDevice myDevices;
    private DiscoveryManager mDiscoveryManager;
    private DeviceAdapter mDevicesAdapter;
    /**
     * Shown in the list: discovered devices first, then the fixed entries. Until a device is found
     * it holds only the four fixed entries, which the size checks in onDeviceUpdated and
     * startRefresh depend on.
     */
    List<ConnectableDevice> datas = new ArrayList<>();
    /**
     * The four fixed entries, filled once by initView. Each has the IP "000", which the click
     * handler uses to tell them apart from real devices.
     */
    List<ConnectableDevice> loaclDatas = new ArrayList<>();
    /**
     * Makes onError3 alternate between one automatic retry after 3 s and a choice dialog; the
     * dialog branch resets it, so the pattern repeats.
     */
    private boolean isStartAppType = false;
    private String playUrl;
    private String movieId;
    private String movieName;
    private int mType;
    private Activity mContext;


    /**
     * Discovered devices only, in the order onDeviceAdded appends them. Removals by
     * onDeviceRemoved rely on the device's equals.
     */
    List<ConnectableDevice> deviceList = new ArrayList<>();

    @Override
    protected void setViewText() {
        volumeButton.setMyImageDrawable(363);
        rewindButton.setMyImageDrawable(266);
        // 60 is the same drawable the play-state listeners assign for Paused, so the bar starts
        // out showing that state.
        playPauseButton.setMyImageDrawable(60);
        forwardButton.setMyImageDrawable(190);
        stopButton.setMyImageDrawable(166);
        reloadButton.setMyImageDrawable(376);
        refreshButton.setMyImageDrawable(328);
        tipText.setText(StringResolver.getResolver().getString(977));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d12message_evenings;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Two ids, the refresh and reload buttons, share one path: report an event, spin the refresh
     * icon and redraw. Neither path restarts discovery, which keeps running from initView. The
     * third id closes the screen.
     */
    @OnClick(value = {R.id.dAdD, R.id.dCHc, R.id.dGYU})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dAdD:
            case R.id.dGYU:
                // Empty defaults let the report go out even when no device has been picked yet.
                String deviceName = "";
                String activityName = "";
                String deviceModel = "";
                if (myDevices != null) {
                    deviceName = myDevices.getFriendlyName();
                    activityName = myDevices.getConnectedServiceNames();
                    deviceModel = myDevices.getModelName();
                }
                EventReporter.reportLongEvent("2", movieId, movieName, "1", "1", "", deviceName, "", playUrl, activityName, deviceModel);
                startRefresh();
                refresh();

                break;
            case R.id.dCHc:
                finish();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before DiscoveryManager.getInstance in initView. onDestroy calls
        // DiscoveryManager.destroy, so every new instance of this screen initialises it again.
        DiscoveryManager.init(getApplicationContext());
        mContext = this;

        // Any missing string extra leaves that field null, and a missing int makes mType 0. mType
        // is later passed to the membership counters and the popups.
        playUrl = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        movieId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        movieName = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mType = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);

        initView();
        // Restores the bar for a device left over from an earlier cast. Because this is a restore,
        // mode 0 takes the title from the device's media info. If no device is stored, or it lacks
        // media control, the bar is hidden.
        setCastBarStatus(0, PathUtils.connectedDevice);
    }

    /**
     * Shows the current SSID behind a resolved prefix. An empty SSID shows fixed text instead, and
     * an SSID containing a resolved marker is replaced by NetworkUtils.getEmptyString.
     */
    private void checkWiFi() {
        String wifi = NetworkUtils.getWifiSsid();
        if (TextUtils.isEmpty(wifi)) {
            wifiText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        } else {
            String realWifi = wifi.contains(StringResolver.decode(new byte[]{}, new byte[]{})) ? NetworkUtils.getEmptyString() : wifi;
            wifiText.setText(StringResolver.decode(new byte[]{}, new byte[]{}) + realWifi);
        }
    }

    /**
     * Only called from onCreate. It adds the fixed entries to loaclDatas without clearing the list
     * first, wires the list and its click handling, then configures and starts discovery.
     */
    private void initView() {
        datas.clear();
        checkWiFi();
        mDevicesAdapter = new DeviceAdapter(this);
        // Local entries (other cast apps) are marked by the placeholder address "000".
        ConnectableDevice defaultDevice = new ConnectableDevice();
        defaultDevice.setId("0");
        defaultDevice.setIpAddress("000");
        defaultDevice.setFriendlyName(StringResolver.getResolver().getString(1404));
        loaclDatas.add(defaultDevice);
        ConnectableDevice device1 = new ConnectableDevice();
        device1.setId(APP_1);
        device1.setIpAddress("000");
        device1.setFriendlyName(StringResolver.getResolver().getString(1066));
        loaclDatas.add(device1);


        ConnectableDevice device3 = new ConnectableDevice();
        device3.setId(APP_2);
        device3.setIpAddress("000");
        device3.setFriendlyName(StringResolver.getResolver().getString(1070));
        loaclDatas.add(device3);
        ConnectableDevice device2 = new ConnectableDevice();
        device2.setId("3");
        device2.setIpAddress("000");
        device2.setFriendlyName(StringResolver.getResolver().getString(1077));
        loaclDatas.add(device2);
        // At this point datas equals loaclDatas, four entries, and no real device is listed yet.
        datas.addAll(loaclDatas);
        mDevicesAdapter.setDatas(datas);
        deviceRecycler.setAdapter(mDevicesAdapter);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDevicesAdapter.notifyDataSetChanged();
        // Premium users always proceed. Other users proceed only while their counter is below
        // limitD: getCounterOne(mType) for fixed entries, getRemainingB(mType) for devices.
        // Otherwise VideoSearchActivity opens with 21. For example, with limitD 3, a counter of 2
        // proceeds and a counter of 3 opens that screen.
        mDevicesAdapter.setItemClickLister(new DeviceAdapter.DeviceClickListener() {
            @Override
            public void onDeviceClick(final ConnectableDevice device) {
                if (TextUtils.equals("000", device.getIpAddress())) {
                    if (MembershipManager.getInstance().isPremium()) {
                        goOtherCastApp(device);
                    } else {
                        if (MembershipManager.getInstance().getCounterOne(mType) < MembershipManager.getInstance().limitD) {
                            goOtherCastApp(device);
                        } else {
                            VideoSearchActivity.startActivity(mContext, 21);
                        }

                    }
                } else {
                    // Stored before the gate so that onActivityResult's later startPlay and
                    // onDestroy's disconnect refer to this device.
                    myDevices = device;
                    if (MembershipManager.getInstance().isPremium()) {
                        startPlay();
                    } else {
                        if (MembershipManager.getInstance().getRemainingB(mType) < MembershipManager.getInstance().limitD) {
                            startPlay();
                        } else {
                            VideoSearchActivity.startActivity(mContext, 21);

                        }

                    }
                }
            }
        });
        // Discovery is set up with the default device types, pairing turned off and service
        // integration turned on. The listener is added before start() so that the first devices
        // found reach onDeviceAdded.
        mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();
        // Spins the refresh icon during the first scan; when the animation ends, the empty-state
        // text is set from what has been found.
        startRefresh();

    }

    /**
     * APP_1 and APP_2 get the play URL as shared text when that app is installed; otherwise
     * AppHelper.openUri is called with the app id. Id "3" opens the URL with ACTION_VIEW through a
     * chooser. Any other id, such as "0", matches none of the branches, so nothing happens.
     */
    private void goOtherCastApp(ConnectableDevice device) {
        if (TextUtils.equals(APP_1, device.getId()) || TextUtils.equals(APP_2, device.getId())) {
            if (ShareHelper.isAppInstalled(this, device.getId())) {
                // The fifth argument marks which app and whether it is installed: 14 or 16 here,
                // and 13 or 15 in the branch where it is not installed.
                EventReporter.reportLongEvent("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "14" : "16", "1", "", "", playUrl, "", "");
                // In this branch the quota popup is shown before the chooser starts; in the "3"
                // branch it comes after startActivity.
                CastPopups.showQuotaPopup(this,mType);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Restricts resolution of ACTION_SEND to the app whose package name is this id.
                sendIntent.setPackage(device.getId());
                sendIntent.putExtra(Intent.EXTRA_TEXT, playUrl);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
                startActivity(Intent.createChooser(sendIntent, StringResolver.decode(new byte[]{}, new byte[]{})));
            } else {
                EventReporter.reportLongEvent("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "13" : "15", "1", "", "", playUrl, "", "");

                AppHelper.openUri(this, device.getId());
            }

        } else if (TextUtils.equals("3", device.getId())) {
            // Any exception here, for instance from startActivity, is swallowed, and the quota
            // popup on the last line of the block is then skipped.
            try {
                EventReporter.reportLongEvent("1", movieId, movieName, "4", "17", "1", "", "", playUrl, "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(playUrl), StringResolver.decode(new byte[]{}, new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, StringResolver.decode(new byte[]{}, new byte[]{})));
                CastPopups.showQuotaPopup(this,mType);
            } catch (Exception e) {
            }

        }


    }

    /**
     * Each callback posts its work through Util.runOnUI, because it touches the lists, the adapter
     * and views that are used on the main thread.
     */
    private DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {

        @Override
        public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
            // Reported once per callback, before the list update.
            EventReporter.reportQuad("1", movieId, movieName, "1");

            Util.runOnUI(new Runnable() {
                public void run() {
                    // For each existing entry, both names fall back to the model name when the
                    // friendly name is null. In every path that reaches the end, the new device is
                    // appended exactly once at the end of deviceList; pos only records whether the
                    // loop has already appended it, so the check after the loop does not append it
                    // twice.
                    int pos = -1;
                    String name1, name2;

                    for (int i = 0; i < deviceList.size(); i++) {
                        ConnectableDevice currentDevice = deviceList.get(i);

                        name1 = device.getFriendlyName();
                        name2 = currentDevice.getFriendlyName();

                        if (name1 == null)
                            name1 = device.getModelName();

                        if (name2 == null)
                            name2 = currentDevice.getModelName();

                        // Replaces an entry with the same IP, friendly name and service id, but
                        // only when service integration is off. The replacement is removed and
                        // re-appended, and the callback returns before datas and the adapter are
                        // rebuilt. While integration stays on as set in initView, this branch is
                        // skipped.
                        if (TextUtils.equals(currentDevice.getIpAddress(), device.getIpAddress()) && TextUtils.equals(currentDevice.getFriendlyName(), device.getFriendlyName()) && !manager.isServiceIntegrationEnabled() && TextUtils.equals(currentDevice.getServiceId(), device.getServiceId())) {
                            deviceList.remove(currentDevice);
                            deviceList.add(device);
                            return;
                        }

                        if (name1.compareToIgnoreCase(name2) < 0) {
                            deviceList.add(device);
                            pos = i;
                            break;
                        }
                    }

                    if (pos == -1)
                        deviceList.add(device);

                    if (null != emptyText) {
                        emptyText.setVisibility(View.GONE);
                    }
                    // Rebuilt from scratch, so the fixed entries always come after the discovered
                    // devices.
                    datas.clear();
                    datas.addAll(deviceList);
                    datas.addAll(loaclDatas);

                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                public void run() {
                    // Exactly 4 entries means only the fixed entries are listed, so the empty text
                    // is shown. Updates otherwise leave the list unchanged.
                    if (datas.size() == 4) {
                        if (null != emptyText) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                public void run() {
                    // Removes the device from both lists directly instead of rebuilding datas, and
                    // leaves the empty text as it was.
                    deviceList.remove(device);
                    datas.remove(device);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        // Failure only reveals the empty text; the list is left as it is.
        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (null != emptyText) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };


    /**
     * Called from the launch success callback, and also from onError when the play state shows
     * that media is active. The sixth report argument "1" marks success; a toast and the limit
     * popup follow.
     */
    private void noticeCastSuccess() {
        String name = "";
        String activityName = "";
        String model = "";
        if (null != myDevices) {
            name = myDevices.getFriendlyName();
            activityName = myDevices.getConnectedServiceNames();
            model = myDevices.getModelName();
        }
        EventReporter.reportLongEvent("1", movieId, movieName, "1", "2", "1", name, "", playUrl, activityName, model);
        ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
        CastPopups.showLimitPopup(this, mType);
    }

    /**
     * Reports "2" with the error's message and code. If the lowercased connected service names
     * equal a resolved name, showFireTVFailDialog is shown; otherwise a toast shows the error
     * message.
     */
    private void noticeCastFail(ServiceCommandError error) {
        String name = "";
        String activityName = "";
        String model = "";
        if (null != myDevices) {
            name = myDevices.getFriendlyName();
            activityName = myDevices.getConnectedServiceNames();
            model = myDevices.getModelName();
        }
        EventReporter.reportLongEvent("1", movieId, movieName, "1", "2", "2", name, error.getMessage() + ":" + error.getCode(), playUrl, activityName, model);

        if (!TextUtils.isEmpty(activityName) && TextUtils.equals(activityName.toLowerCase(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            showFireTVFailDialog();
        } else {
            ToastUtil.show("play fail:" + error.getMessage());
        }

    }

    /**
     * Both dialog callbacks are empty. The link is hidden and the message is replaced after
     * show(), with three resolved phrases highlighted in colour aKj.
     */
    private void showFireTVFailDialog() {
        String s = "";
        InfoDialog dialog = new InfoDialog(CastDeviceActivity.this, StringResolver.getResolver().getString(1075), StringResolver.decode(new byte[]{}, new byte[]{}), s, new InfoDialog.InfoCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onLinkClick() {


            }
        });
        dialog.show();
        dialog.hideLink();
        dialog.setSpannableMessage(SpanUtil.highlightWords(getResources().getColor(R.color.aKj), StringResolver.getResolver().getString(1033), new String[]{StringResolver.getResolver().getString(1054), StringResolver.getResolver().getString(1072), StringResolver.getResolver().getString(1071)}));

    }

    /**
     * Returns silently when no device is picked or the device has no MediaPlayer. The last two
     * statements run as soon as playMedia returns, without waiting for any callback, so the bar
     * and the shared device are set even if the launch later fails.
     */
    private void startPlay() {
        try {
            if (myDevices == null || myDevices.getCapability(MediaPlayer.class) == null) {
                return;
            }
            // The second builder argument is the MIME type, and the title and description both use
            // movieName.
            MediaInfo mediaInfo = new MediaInfo.Builder(playUrl, StringResolver.decode(new byte[]{}, new byte[]{})).setTitle(movieName).setDescription(movieName).build();

            // The false argument is playMedia's loop flag, so the media is not looped.
            myDevices.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {

                    noticeCastSuccess();
                }

                @Override
                public void onError(final ServiceCommandError errorCode) {
                    // A launch error can still leave media playing, so the play state is queried.
                    // Any state except Unknown or Idle counts as success. If the query itself
                    // fails, the original launch error is reported.
                    if (null != myDevices && null != myDevices.getMediaControl()) {
                        myDevices.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus object) {
                                if (object != MediaControl.PlayStateStatus.Unknown && object != MediaControl.PlayStateStatus.Idle) {
                                    noticeCastSuccess();
                                } else {
                                    noticeCastFail(errorCode);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                                noticeCastFail(errorCode);
                            }

                        });
                    } else {
                        noticeCastFail(errorCode);
                    }
                }

                @Override
                public void onError2() {
                    // This error path only shows a KeyBlockingDialog; no report is sent.
                    KeyBlockingDialog errorDialog = new KeyBlockingDialog(CastDeviceActivity.this);
                    errorDialog.show();
                }

                @Override
                public void onError3() {
                    // First occurrence: set the flag and call startPlay again after 3000 ms.
                    // Second occurrence: clear the flag and let the user retry from ChoiceDialog2.
                    // The cycle is retry, dialog, retry, and so on.
                    if (!isStartAppType) {
                        isStartAppType = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlay();
                            }
                        }, 3000);
                    } else {
                        isStartAppType = false;
                        new ChoiceDialog2(CastDeviceActivity.this, new ChoiceDialog2.ChoiceCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onStart() {
                                startPlay();
                            }
                        }).show();
                    }
                }
            });
            // Static and shared: onCreate reads it to restore the bar, and the stop button and the
            // Finished state set it to null.
            PathUtils.connectedDevice = myDevices;
            setCastBarStatus(1, myDevices);

        } catch (Exception e) {
        }


    }

    /**
     * The last volume popup. It is dismissed on a configuration change because showChangeSoundPop
     * positions it in absolute screen coordinates that depend on orientation.
     */
    private PopupWindow popupWindow;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != popupWindow) {
            popupWindow.dismiss();
        }

    }

    /**
     * Mode 0 restores a cast, showing icon 12 and fetching the title from the device; any other
     * value uses movieName. Every call rebinds all bar listeners to this device and its
     * MediaControl, and starts a new poll.
     */
    private void setCastBarStatus(int startVisibility, final ConnectableDevice device) {
        try {
            // Without this removal, each call would add another loop reposting every 500 ms.
            if (null != runnable) {
                handler.removeCallbacks(runnable);
            }
            if (device == null || device.getCapability(MediaControl.class) == null || device.getCapability(MediaControl.class).getMediaControl() == null) {
                castBar.setVisibility(View.GONE);
                return;
            }
            castBar.setVisibility(View.VISIBLE);
            final MediaControl mediaControl = device.getCapability(MediaControl.class).getMediaControl();
            if (startVisibility == 0) {
                playPauseButton.setMyImageDrawable(12);
                // If the device has no MediaPlayer, the exception this causes is caught at the end
                // of the method and the bar is hidden.
                device.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {
                    @Override
                    public void onSuccess(MediaInfo object) {
                        mediaTitleText.setText(object.getTitle());
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
            } else {
                mediaTitleText.setText(movieName);

            }

            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.reportLongEvent("2", movieId, movieName, "1", "9", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    showChangeSoundPop(device, volumeButton);
                }
            });
            // Progress is in milliseconds, as set by the poll. The text is updated here only for
            // user drags, because the poll writes it itself, and the seek is sent only when the
            // finger lifts.
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    String timeString = null;
                    if(b){
                        // For example, dragging to 75000 passes 75 seconds to formatSeconds.
                        timeString = DateUtil.formatSeconds(i / 1000);
                        positionText.setText(timeString);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {
                    EventReporter.reportLongEvent("2", movieId, movieName, "1", "8", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    mediaControl.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                }
            });
            // Clears the shared device and the poll before stopping, with no result listener.
            // myDevices is kept, so onDestroy still disconnects it.
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportLongEvent("2", movieId, movieName, "1", "10", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    PathUtils.connectedDevice = null;
                    if (null != handler && null != runnable) {
                        handler.removeCallbacks(runnable);
                    }
                    mediaControl.stop(null);
                    castBar.setVisibility(View.GONE);
                    CastPopups.showWelcomePopup(CastDeviceActivity.this);
                }
            });
            rewindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A max of 0 means no duration has arrived from the poll yet, so a tip is
                    // shown instead of seeking.
                    if (progressBar.getMax() == 0) {
                        ToastUtil.showTip(StringResolver.getResolver().getString(1266));
                        return;
                    }
                    EventReporter.reportLongEvent("2", movieId, movieName, "1", "6", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    // The value is sent as computed, in milliseconds: at 5000 ms progress the
                    // request is -5000, and near the end it can pass the duration.
                    int seconds = progressBar.getProgress() - 10000;
                    mediaControl.seek(seconds, new ResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                }
            });
            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressBar.getMax() == 0) {
                        ToastUtil.showTip(StringResolver.getResolver().getString(1266));
                        return;
                    }
                    EventReporter.reportLongEvent("2", movieId, movieName, "1", "7", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    int seconds = progressBar.getProgress() + 10000;
                    mediaControl.seek(seconds, new ResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                }
            });
            // Queries the live state first. The event is reported on every successful query, but
            // only Playing and Paused change anything; other states do nothing.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mediaControl.getPlayState(new MediaControl.PlayStateListener() {

                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus playState) {
                            EventReporter.reportLongEvent("2", movieId, movieName, "1", "5", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                            if (playState == MediaControl.PlayStateStatus.Playing) {
                                mediaControl.pause(null);
                                playPauseButton.setMyImageDrawable(12);
                            } else if (playState == MediaControl.PlayStateStatus.Paused) {
                                mediaControl.play(null);
                                playPauseButton.setMyImageDrawable(60);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                }
            });
            // A one-time query sets the initial icon; the subscription below keeps it current
            // afterwards.
            mediaControl.getPlayState(new MediaControl.PlayStateListener() {

                @Override
                public void onSuccess(MediaControl.PlayStateStatus playState) {
                    if (playState == MediaControl.PlayStateStatus.Playing) {
                        playPauseButton.setMyImageDrawable(12);
                    } else if (playState == MediaControl.PlayStateStatus.Paused) {
                        playPauseButton.setMyImageDrawable(60);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });

            mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                @Override
                public void onSuccess(MediaControl.PlayStateStatus playState) {
                    // Finished tears the bar down the same way the stop button does, but without
                    // sending stop to the device.
                    if (playState == MediaControl.PlayStateStatus.Finished) {
                        if (null != handler && null != runnable) {
                            handler.removeCallbacks(runnable);
                        }

                        castBar.setVisibility(View.GONE);
                        CastPopups.showWelcomePopup(CastDeviceActivity.this);
                        PathUtils.connectedDevice = null;
                    } else if (playState == MediaControl.PlayStateStatus.Playing) {
                        playPauseButton.setMyImageDrawable(12);
                    } else if (playState == MediaControl.PlayStateStatus.Paused) {
                        playPauseButton.setMyImageDrawable(60);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });

            // Both values arrive in milliseconds as Long and are narrowed to int. For example, a
            // duration of 5400000 sets max to 5400000 and shows formatSeconds(5400).
            runnable = new Runnable() {
                @Override
                public void run() {
                    mediaControl.getPosition(new MediaControl.PositionListener() {
                        @Override
                        public void onSuccess(Long position) {
                            progressBar.setProgress((int) (long) position);
                            String timeString = DateUtil.formatSeconds((int) (long) position / 1000);
                            positionText.setText(timeString);
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });

                    mediaControl.getDuration(new MediaControl.DurationListener() {
                        @Override
                        public void onSuccess(Long duration) {
                            progressBar.setMax((int) (long) duration);
                            String timeString1 = DateUtil.formatSeconds((int) (long) duration / 1000);

                            durationText.setText(timeString1);
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });

                    //Update seek bar in another 500ms
                    handler.postDelayed(this, 500);
                }
            };

            // Runs the first poll on the next loop pass; each run then reposts itself after 500 ms
            // until removed.
            handler.post(runnable);
        } catch (Exception e) {
            // Any exception while binding, including a missing capability, hides the bar.
            castBar.setVisibility(View.GONE);
        }

    }

    /**
     * Only rechecks the SSID and redraws the current list; it does not touch discovery.
     */
    private void refresh() {
        checkWiFi();
        if (mDevicesAdapter != null) {
            mDevicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The animation's length comes from the resource. When it ends, the empty text is hidden if
     * datas holds more than the fixed entries and shown otherwise.
     */
    private void startRefresh() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.l24unleashed_selection);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // For example, 4 fixed entries plus 1 found device gives 5 > 4, so the empty text
                // is hidden.
                if (datas.size() > loaclDatas.size()) {
                    if (null != emptyText) {
                        emptyText.setVisibility(View.GONE);
                    }
                } else {

                    if (null != emptyText) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        refreshButton.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing without VolumeControl. The popup is created focusable (the last constructor
     * argument), and any exception is swallowed.
     */
    private void showChangeSoundPop(final ConnectableDevice device, View view) {
        try {
            if (device == null || device.getCapability(VolumeControl.class) == null) {
                return;
            }
            final VolumeControl volumeControl = device.getCapability(VolumeControl.class);
            View popupView = LayoutInflater.from(this).inflate(R.layout.n2normandy_boundary, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Measuring with UNSPECIFIED gives the popup's size before it is shown, which the
            // position maths below needs.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = popupView.getMeasuredWidth();
            int height = popupView.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Both layouts place the popup 40 px above the button. In landscape, its right edge
            // sits 40 px left of the button centre; in portrait it is centred on the button. For
            // example, with the button at x 500, width 60, and a popup width of 200: portrait
            // gives 500 + 30 - 100 = 430 and landscape gives 500 + 30 - 200 - 40 = 290.
            if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width - 40, location[1] - height - 40);
            else {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width / 2, location[1] - height - 40);
            }
            IconImageView soundButton = popupView.findViewById(R.id.diuS);
            soundButton.setMyImageDrawable(363);
            final SeekBar volumeBar = popupView.findViewById(R.id.deVe);
            // The bar runs from 0 to 100 and maps to the 0.0 to 1.0 float volume; for example,
            // 0.35 becomes 35.
            volumeBar.setMax(100);

            volumeControl.getVolume(new VolumeControl.VolumeListener() {
                @Override
                public void onSuccess(Float object) {
                    int volume = (int) (object * 100);

                    volumeBar.setProgress(volume);
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });

            volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is not checked, so the setProgress from getVolume also sends
                    // setVolume with the value just read.
                    volumeControl.setVolume((float) progress / 100, null);
                }

            });
        } catch (Exception e) {
        }

    }

    /**
     * Rechecks the SSID each time the screen returns, for example after the Wi-Fi settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the poll and every other callback or message on the field handler.
        if (null != handler && null != runnable) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (datas.size() == 0) {
            EventReporter.reportQuad("2", movieId, movieName, "1");
        }

        // Disconnects the last picked device even if casting to it was stopped earlier.
        if (null != myDevices) {
            myDevices.disconnect();
        }
        if (null != mDiscoveryManager) {
            mDiscoveryManager.removeListener(discoveryManagerListener);
        }
        // Stopping and destroying the singleton means the next onCreate must init it again.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 256 returns and HandlerFactory.available is set, playback to myDevices is
        // retried.
        if (requestCode == 256) {
            if (HandlerFactory.available) {
                isHaveShare = true;
                startPlay();
            }
        }
    }

    private boolean isHaveShare;
}
