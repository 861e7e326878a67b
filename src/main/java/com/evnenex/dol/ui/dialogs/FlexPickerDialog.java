/*
 * Shows a full-screen dialog with a list of flex items in a three-column grid and reports the
 * tapped position. The list and the callback come in through the constructor. show() sizes the
 * window to the screen, builds a FlexTagAdapter over the list and forwards each item tap to the
 * ItemSelectedListener without dismissing. Two close views and touches outside the dialog dismiss
 * it.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.ui.adapter.FlexTagAdapter;
import com.evnenex.dol.util.ScreenUtil;

import java.util.List;

public class FlexPickerDialog extends BaseDialog {

  @BindView(R.id.dIJw)
  RecyclerView recyclerView;

  /**
   * Rebuilt on every show(), so each time the dialog is shown again a fresh adapter replaces the
   * previous one.
   */
  private FlexTagAdapter adapter;
  private List<ActionBean.DataBean.FlexBean> flexItems;
  private ItemSelectedListener listener;

  public FlexPickerDialog(Activity activity, List<ActionBean.DataBean.FlexBean> list, ItemSelectedListener callback) {
    super(activity, R.style.NoBackGroundDialog2);
    listener = callback;
    flexItems = list;
  }

  @Override
  public int getLayoutId() {
    return R.layout.h24author_cross;
  }

  @OnClick({R.id.dfoW, R.id.dilm})
  public void onCloseClick() {
    dismiss();
  }

  @Override
  public void initViews() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCanceledOnTouchOutside(true);
  }

  @Override
  public void show() {
    if (((Activity) context).isFinishing())
      return;

    super.show();
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ScreenUtil.getScreenWidth(context);
    params.height = ScreenUtil.getScreenHeight(context);
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);

    // The grid is set up here because initViews is empty, so the RecyclerView has no adapter until
    // the first show().
    adapter = new FlexTagAdapter(context, flexItems);
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    recyclerView.setAdapter(adapter);
    // Only the position is passed on and the adapter's item and view are dropped, so the receiver
    // must index into its own copy of the list.
    adapter.setListener((position, item, view) -> {
      // A null callback given to the constructor turns taps into no-ops.
      if (listener != null) {
        listener.onItemSelected(position);
      }
    });
  }


  public interface ItemSelectedListener {
    void onItemSelected(int position);
  }
}
