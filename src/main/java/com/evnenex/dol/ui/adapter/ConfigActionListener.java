/*
 * Callback pair: an integer-coded action on a sidebar item, and a refresh.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.data.bean.SidebarItemBean;

public interface ConfigActionListener {
    void onItemAction(int action, SidebarItemBean item);

    void onRefresh();
}
