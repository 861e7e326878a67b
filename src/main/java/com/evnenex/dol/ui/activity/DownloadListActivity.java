/*
 * Shows the download records stored under one list id, keeping only those whose type equals 6, in
 * a vertical RecyclerView with an edit mode for selecting and deleting them. onCreate reads the
 * list id and title from the launch Intent, then initView wires the buttons and the adapter, and
 * initData fills dataList, which the adapter was given through setDatas. In edit mode the
 * select-all button toggles isSelect on every record and keeps its own label in step, and the
 * delete button passes each selected record to the adapter. Separate helpers start DownloadService
 * with its start-all action or bind to it; on connection a Messenger request with a reply address
 * is sent.
 */
package com.evnenex.dol.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.DownloadFileAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadListActivity extends BaseActivity {

    /**
     * These fields are filled from the layout ids below by DownloadListActivity_ViewBinding, and
     * its unbind sets them back to null.
     */
    @BindView( R.id.dCHc )
    ImageView backButton;
    @BindView( R.id.dfzd )
    TextView titleText;
    @BindView( R.id.dFNt )
    IconImageView iconImageView;
    @BindView( R.id.dfiv )
    RecyclerView recyclerView;
    @BindView( R.id.dEwv )
    TextView finishEditButton;

    @BindView( R.id.ddKi )
    LinearLayout bottomBar;
    @BindView( R.id.demU )
    TextView   selectAllButton;
    @BindView( R.id.dAVc )
    TextView   deleteButton;

    /**
     * Read from the launch Intent in onCreate and used as the query key by both initData and
     * sendPoint.
     */
    private String list_id;

    private String mtitle;
    /**
     * Created in initView; initData and every click handler call it, so it must exist before any
     * of them run.
     */
    private DownloadFileAdapter mAdapter;
    private Context          context = this;
    /**
     * Handed to the adapter by setDatas; initData clears and refills this same instance and then
     * only calls notifyDataSetChanged, so the rows depend on the adapter reading this list.
     */
    private List< DownloadRecord > dataList   = new ArrayList<>();
    /**
     * True while edit mode is on; it is passed to the adapter with setEditType and decides whether
     * item clicks refresh the select-all label.
     */
    private boolean isEdit = false;

    private Handler  mHandler;
    private Messenger mServiceMessenger;
    /**
     * Holds the result of bindService, so unbindService is called only after a binding was
     * accepted, and at most once.
     */
    private boolean             isConnected = false;
    /**
     * On connection, wraps the service binder in a Messenger and sends a message with what = 2
     * whose replyTo carries this activity's Messenger, so the service has an address to answer to.
     */
    private ServiceConnection   serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mServiceMessenger = new Messenger(service);
            Messenger clientMessenger = new Messenger(mHandler);
            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = clientMessenger;
            try {
                mServiceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Both extras are read under keys from StringResolver.decode, which must match the keys
        // that startMyActivity writes.
        list_id = getIntent().getStringExtra( StringResolver.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra( StringResolver.decode(new byte[]{}, new byte[]{}));

        // initView must run before initData: initData calls mAdapter.notifyDataSetChanged, and
        // mAdapter is created in initView, so the reverse order would throw a
        // NullPointerException.
        initView();
        initData();
        sendPoint();

    }
    @Override
    protected String pageName() {
        return null;
    }


    @Override
    protected void setViewText() {

        // Labels come from StringResolver by numeric id; setSelectType later switches the
        // select-all label between 540 and 589.
        selectAllButton.setText(StringResolver.getInstance().getText(540));
        deleteButton.setText(StringResolver.getInstance().getText(661));
        finishEditButton.setText(StringResolver.getInstance().getText(756));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r7introduce_preferred;
    }

    private void initView() {
        // The screen opens outside edit mode, with the edit icon shown and the finish button
        // hidden.
        iconImageView.setVisibility( View.VISIBLE );
        finishEditButton.setVisibility( View.GONE );
        iconImageView.setMyImageDrawable( 220 );


        /**
         * 点击修改
         */
        iconImageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                EventReporter.logIntEventAlt(4);

                iconImageView.setVisibility( View.GONE );
                finishEditButton.setVisibility( View.VISIBLE );
                isEdit = true;
                mAdapter.setEditType( isEdit );
                mAdapter.notifyDataSetChanged();

                bottomBar.setVisibility( View.VISIBLE );
            }
        } );

        /**
         * 点击完成
         */
        finishEditButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                EventReporter.logIntEventAlt(4);

                iconImageView.setVisibility( View.VISIBLE );
                finishEditButton.setVisibility( View.GONE );
                isEdit = false;
                mAdapter.setEditType( isEdit );
                mAdapter.notifyDataSetChanged();

                bottomBar.setVisibility( View.GONE );
            }
        } );

        /**
         * 全选
         */
        selectAllButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                boolean editSelectType = getEditSelectType();
                if ( editSelectType ) {

                    for ( DownloadRecord file : dataList ) {
                        file.isSelect = false;
                    }
                } else {
                    for ( DownloadRecord file : dataList ) {
                        file.isSelect = true;
                    }
                }

                // Recomputed after the flags change so the label matches the new state.
                setSelectType();

                mAdapter.notifyDataSetChanged();
            }
        } );

        /**
         * 删除
         */
        deleteButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                EventReporter.logIntEventAlt(3);

                for ( DownloadRecord file : dataList ) {
                    if ( file.isSelect ) {
                        mAdapter.sendDeleteFileInfo( file );
                    }
                }
            }
        } );


        titleText.setText(mtitle);


        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onBackPressed();

                EventReporter.reportSize(1,0);

            }
        } );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager( this );
        mLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        recyclerView.setLayoutManager( mLayoutManager );

        mAdapter = new DownloadFileAdapter( this );
        mAdapter.setDatas( dataList );

        // The adapter reports a click without arguments, so in edit mode the label is recomputed
        // from dataList.
        mAdapter.setItemClickLister( new DownloadFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( ) {
                if ( isEdit ) {
                    setSelectType();
                }
            }
        } );

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter( mAdapter );
    }

    /**
     * Refills dataList from a fresh query, keeping only records whose type equals 6 in query
     * order; for example types 6, 2, 6 give two rows.
     */
    private void initData() {
        dataList.clear();

        List<DownloadRecord> t = DownloadManager3.getInstance().queryByListId(list_id);

        for ( int i = 0; i < t.size(); i++ ) {
            DownloadRecord file = t.get(i);
            if (file.type == 6) {
                dataList.add(file);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when every record has isSelect set; an empty list returns true. The loop
     * scans the whole list and does not stop at the first unselected record.
     */
    private boolean getEditSelectType() {
        boolean isAllSelect = true;
        for ( DownloadRecord file : dataList ) {
            if ( ! file.isSelect ) {
                isAllSelect = false;
            }
        }
        return isAllSelect;
    }

    /**
     * Shows label 589 when every record is selected and 540 otherwise, which is the label set in
     * setViewText.
     */
    private void setSelectType() {

        boolean editSelectType = getEditSelectType();
        if ( editSelectType ) {

            selectAllButton.setText(StringResolver.getInstance().getText(589));
        } else {
            selectAllButton.setText(StringResolver.getInstance().getText(540));
        }
    }


    /**
     * Writes listId, downMode and title under decoded keys; onCreate here reads only the list id
     * and the title.
     */
    public static void startMyActivity( Context context,String listId ,String title,int downMode) {

        Intent intent = new Intent( context, DownloadListActivity.class );

        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), listId);

        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), downMode);
        intent.putExtra( StringResolver.decode(new byte[]{}, new byte[]{}), title );

        context.startActivity( intent );

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * Starts DownloadService with startAllAction as both the action and the extra; on API 26 and
     * above startForegroundService is used, which Android requires for a service started from the
     * background.
     */
    public void sendAllStart() {
        Intent bindIntent = new Intent( this, DownloadService.class );
        bindIntent.setAction( DownloadService.startAllAction );
        bindIntent.putExtra( DownloadService.extraKey, DownloadService.startAllAction );

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            startForegroundService( bindIntent );
        } else {
            startService( bindIntent );
        }
    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not running; bindService returns false when
     * the binding is refused.
     */
    private void bindServiceDownloadService() {
        Intent bindIntent = new Intent( context, DownloadService.class );
        isConnected = context.bindService( bindIntent, serviceConnection, BIND_AUTO_CREATE );
    }

    private void unbindServiceDownloadService() {
        if ( isConnected ) {
            context.unbindService( serviceConnection );
            isConnected = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isOnResume= false;
    }
    /**
     * Set in onResume and cleared in onPause, so it is true only while the activity is in the
     * foreground.
     */
    boolean isOnResume;
    @Override
    protected void onResume() {
        super.onResume();
        isOnResume= true;
    }
    /**
     * Counts records whose type equals 6 with its own query, the same filter initData uses, and
     * reports the count.
     */
    private void sendPoint() {

        int                count = 0;
        List<DownloadRecord> t     = DownloadManager3.getInstance().queryByListId(list_id);

        for ( int i = 0; i < t.size(); i++ ) {
            DownloadRecord file = t.get(i);

            if (file.type == 6) {
                count++;

            }

        }

        EventReporter.reportCounter(count);

    }
}
