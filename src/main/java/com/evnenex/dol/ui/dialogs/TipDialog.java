package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.StringResolver;

public class TipDialog extends BaseDialog {

    @BindView(R.id.dDtc)
    TextView titleView;

    @BindView(R.id.dfkt)
    TextView messageView;

    @BindView(R.id.dbfC)
    TextView confirmButton;

    @BindView(R.id.diAa)
    TextView cancelLink;



    private Listener listener;

    public interface Listener {
        void onConfirm();

        void onCancel();

    }

    @OnClick(R.id.dbfC)
    public void onConfirmClick() {
        this.dismiss();
        if(listener != null)
            listener.onConfirm();
    }

    @OnClick(R.id.diAa)
    public void onCancelClick() {
        this.dismiss();
        if(listener != null)
            listener.onCancel();
    }

    public TipDialog(Context context, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    public TipDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d11sensitive_localhost;
    }

    @Override
    public void initViews() {
        titleView.setText(StringResolver.getInstance().getString(968));
        messageView.setText(StringResolver.getInstance().getString(943));
        confirmButton.setText(StringResolver.getInstance().getString(939));

        cancelLink.setText(StringResolver.getInstance().getString(589));

        cancelLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        cancelLink.getPaint().setAntiAlias(true);//抗锯齿

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if(((Activity)context).isFinishing()) return;
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

    }
}
