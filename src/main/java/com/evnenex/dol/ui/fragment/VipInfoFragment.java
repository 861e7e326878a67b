/*
 * Shows the app's version name in a text view, handles three menu entries, and offers a dialog for
 * choosing a stored back-choice setting. Once the activity is created, the fragment fills the text
 * and reports a page view. onBottomMenuClick picks its action from the tapped view's id.
 * showSuperVip preselects the stored choice, lets the user pick from back_choices, and on confirm
 * saves the index and shows the chosen text in a toast.
 */
package com.evnenex.dol.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.ui.activity.WebViewActivity;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

public class VipInfoFragment extends BaseFragment {
    @BindView(R.id.daVI)
    TextView expiryDaysText;

    /**
     * Preselects the stored index, which defaults to 1 when nothing is stored. Tapping an item
     * only updates choosed, and nothing is saved until the positive button. Cancel has a null
     * listener, so it just closes the dialog and leaves the stored value as it was.
     */
    private AlertDialog showSuperVip() {
        final int selected = (int) PreferenceStore.get(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_BACK_CHOICE, 1);
        final String[] strings = getResources().getStringArray(R.array.back_choices);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResolver.getInstance().getString(668))
                .setCancelable(false)
                .setSingleChoiceItems(strings, selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                choosed = i;
                            }
                        })
                .setPositiveButton(StringResolver.getInstance().getString(598),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A choosed of -1 falls back to the preselected index;
                                // strings[choosed] requires the index to lie within back_choices.
                                if (choosed == -1) {
                                    choosed = selected;
                                }
                                PreferenceStore.put(getContext(), EncodedStringConstants.KEY_BACK_CHOICE,
                                        choosed);
                                ToastUtil.show(getContext(), StringResolver.getInstance().getString(207)
                                        + strings[choosed]);
                            }
                        })
                .setNegativeButton(StringResolver.getInstance().getString(589), null).create();
        return dialog;
    }

    private int count = 0;
    private int countVIP = 0;

    @OnClick({R.id.dcsA, R.id.dEDB})
    public void onPlaceholderClick(View view) {
        view.getId();
    }


    @OnClick({R.id.dhUx, R.id.dFMX, R.id.dGYb})
    public void onBottomMenuClick(View view) {

        // All three bound views reach this method; the tapped view's id selects the action, and an
        // unlisted id does nothing.
        switch (view.getId()) {
            case R.id.dGYb:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, ConfigKeys.WEB_PAGE_URL);
                getActivity().startActivity(intent);
                break;
            case R.id.dFMX:
                EventReporter.reportLabel("2");
                break;
            case R.id.dhUx:
                EventReporter.reportLabel("1");
                ActivityLauncher.openPrivacyPolicy(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the text view with the version name from AppHelper and logs a page view each time
        // the activity is created.
        expiryDaysText.setText("" + AppHelper.getVersionName(getContext()));
        EventReporter.reportPageView();
    }

    /**
     * Index last tapped in the dialog; both dialog listeners share it, so the positive button
     * saves whatever was tapped last.
     */
    int choosed = 1;

    long mPreTime = 0;

    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.o2days_expected;
    }

    @Override
    protected void lazyLoad() {

    }
}
