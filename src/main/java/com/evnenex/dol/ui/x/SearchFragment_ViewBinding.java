package com.evnenex.dol.ui.x;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.f;

import com.evnenex.dol.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchInput = f.f(source, R.id.dHYq, "", EditText.class);
    target.searchButton = f.f(source, R.id.dinW, "", TextView.class);
  }

  @Override
  @CallSuper
  public void a() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.searchInput = null;
    target.searchButton = null;
  }
}
