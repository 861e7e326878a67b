package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ChoiceDialog4 extends BaseDialog {

    @BindView(R.id.dfus)
    IconImageView leftIcon;

    @BindView(R.id.dilm)
    IconImageView closeIcon;

    @BindView(R.id.dFgf)
    TextView confirmButton;

    @BindView(R.id.dHNQ)
    TextView titleView;



    private Listener listener;

    public interface Listener {
        void onConfirm();

        void dismiss();

    }

    @OnClick({R.id.dFgf, R.id.dcnh,R.id.dilm})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dilm:
            case R.id.dcnh:
                if(listener != null)
                    listener.dismiss();

                ChoiceDialog4.this.dismiss();
                break;
            case R.id.dFgf:
                //report btn click event!
                EventReporter.logStringEventAlt("1");
                if(listener != null)
                    listener.onConfirm();
                ChoiceDialog4.this.dismiss();
                break;

        }
    }

    public ChoiceDialog4(Context context, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.t6shovel_sourly;
    }

    @Override
    public void initViews() {
        closeIcon.setMyImageDrawable(388);

        titleView.setText(StringResolver.getInstance().getString(2056));
        confirmButton.setText(StringResolver.getInstance().getString(935));

        leftIcon.setMyImageDrawable(658);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);        //点击外部时消失

    }

    @Override
    public void show() {
        if(((Activity)context).isFinishing()) return;
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context)/5*4;


        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        EventReporter.logNoArgEvent();

    }
}
