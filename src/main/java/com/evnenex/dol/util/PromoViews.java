/*
 * Builds an upgrade prompt in code inside a caller-supplied RelativeLayout. addPromoIcon places a
 * small icon in the container, but only when MembershipManager says ads should be shown. Tapping
 * the icon records the container's height, clears it, and fills it with one of the panels. Each
 * panel stacks a premium button over a cancel button: premium reports an event through
 * EventReporter and opens VideoSearchActivity, while cancel runs the caller's listener, so
 * dismissing or restoring the container is up to the caller. Every panel also reports an event as
 * soon as it is added.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.activity.VideoSearchActivity;

public class PromoViews {

    /**
     * promoStyle selects the panel opened on tap: 1 gives showPromoDialog, 2 gives
     * showPromoDialogCompact, and any other value leaves the container empty after the tap.
     */
    public static void addPromoIcon(Context context, RelativeLayout relativeLayout, int promoStyle, View.OnClickListener cancelClickListener) {
        if (!MembershipManager.getInstance().shouldShowAds()){
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.j25known_accurse);
        imageView.setBackground(ResourceUtil.getDrawable(R.drawable.v18length_middle));
        // RelativeLayout.LayoutParams takes raw pixels, so the icon is 80 by 80 px at any screen
        // density, pinned to the parent's right edge.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(80, 80);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height is read before the views are removed and passed on as the panel's height,
                // so the panel fills the same vertical space the container had when it was tapped.
                int h = relativeLayout.getHeight();
                relativeLayout.removeAllViews();
                if (promoStyle == 1){
                    showPromoDialog(context, relativeLayout, h, cancelClickListener);
                }else if (promoStyle == 2){
                    showPromoDialogCompact(context, relativeLayout, h, cancelClickListener);
                }
            }
        });
        relativeLayout.addView(imageView, imgParams);
    }

    /**
     * Full-size panel that matches the container's width and uses height h. It has 35 dp side
     * padding and 40 dp vertical padding, 15 dp padding inside each button, and a 30 dp gap above
     * cancel, all converted through ResourceUtil.dpToPx.
     */
    public static void showPromoDialog(Context context, RelativeLayout relativeLayout, int h, View.OnClickListener cancelClickListener) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(R.drawable.e11refresh_accurse);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        int horizontalPadding = ResourceUtil.dpToPx(context, 35);
        int verticalPadding = ResourceUtil.dpToPx(context, 40);
        linearLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        int textPadding = ResourceUtil.dpToPx(context, 15);
        int cancelTopMargin = ResourceUtil.dpToPx(context, 30);

        TextView getPremium = new TextView(context);
        getPremium.setText(R.string.Get_Premium2);
        getPremium.setTextSize(14);
        getPremium.setTextColor(Color.parseColor(""));
        getPremium.setPadding(textPadding,textPadding,textPadding,textPadding);
        getPremium.setBackgroundResource(R.drawable.a15decreases_tint);
        getPremium.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams premParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        premParams.gravity = Gravity.CENTER_HORIZONTAL;
        premParams.topMargin = ResourceUtil.dpToPx(context, 10);
        linearLayout.addView(getPremium, premParams);

        TextView cancel = new TextView(context);
        cancel.setText(R.string.Cancel2);
        cancel.setTextSize(14);
        cancel.setTextColor(Color.parseColor(""));
        cancel.setPadding(textPadding,textPadding,textPadding,textPadding);
        cancel.setBackgroundResource(R.drawable.a15decreases_tint);
        cancel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        cancelParams.topMargin = ResourceUtil.dpToPx(context, 10);
        // setMargins replaces all four margins, so the 10 dp topMargin set just above is
        // overwritten and the gap above cancel is cancelTopMargin.
        cancelParams.setMargins(0,cancelTopMargin,0,0);
        linearLayout.addView(cancel, cancelParams);

        // Cancel has no behavior of its own; the caller's listener decides what happens, including
        // whether this panel is removed.
        cancel.setOnClickListener(cancelClickListener);
        getPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each premium tap reports the event first, then starts VideoSearchActivity with
                // the code 18.
                EventReporter.reportCount(1, 7);
                VideoSearchActivity.startActivity(context, 18);
            }
        });

        relativeLayout.addView(linearLayout, linParams);
        // Reported once per panel shown, right after it is attached, whether or not any button is
        // tapped.
        EventReporter.reportSingleValue(7);
    }

    /**
     * Compact panel with the same structure and listeners as showPromoDialog. It uses 15 dp side
     * padding, 55 dp top and 65 dp bottom padding, 10 dp button padding, and a 25 dp gap above
     * cancel.
     */
    public static void showPromoDialogCompact(Context context, RelativeLayout relativeLayout, int h, View.OnClickListener cancelClickListener) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(R.drawable.e11refresh_accurse);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);

        int horizontalPadding = ResourceUtil.dpToPx(context, 15);
        int topPadding = ResourceUtil.dpToPx(context, 55);
        int bottomPadding = ResourceUtil.dpToPx(context, 65);
        linearLayout.setPadding(horizontalPadding,topPadding,horizontalPadding,bottomPadding);

        int textPadding = ResourceUtil.dpToPx(context, 10);
        int cancelTopMargin = ResourceUtil.dpToPx(context, 25);

        TextView getPremium = new TextView(context);
        getPremium.setText(R.string.Get_Premium2);
        getPremium.setTextSize(14);
        getPremium.setTextColor(Color.parseColor(""));
        getPremium.setPadding(textPadding,textPadding,textPadding,textPadding);
        getPremium.setBackgroundResource(R.drawable.a15decreases_tint);
        getPremium.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams premParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        premParams.gravity = Gravity.CENTER_HORIZONTAL;
        premParams.topMargin = ResourceUtil.dpToPx(context, 10);
        linearLayout.addView(getPremium, premParams);

        TextView cancel = new TextView(context);
        cancel.setText(R.string.Cancel2);
        cancel.setTextSize(14);
        cancel.setTextColor(Color.parseColor(""));
        cancel.setPadding(textPadding,textPadding,textPadding,textPadding);
        cancel.setBackgroundResource(R.drawable.a15decreases_tint);
        cancel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        cancelParams.topMargin = ResourceUtil.dpToPx(context, 10);
        // As in the other panels, setMargins overrides the topMargin line above, leaving a 25 dp
        // gap above cancel.
        cancelParams.setMargins(0,cancelTopMargin,0,0);
        linearLayout.addView(cancel, cancelParams);

        cancel.setOnClickListener(cancelClickListener);
        getPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportCount(1, 7);
                VideoSearchActivity.startActivity(context, 18);
            }
        });

        relativeLayout.addView(linearLayout, linParams);
        EventReporter.reportSingleValue(7);
    }

    /**
     * Sized panel that takes an explicit width and height in pixels instead of matching the
     * container's width. It uses 35 dp side padding and 20 dp vertical padding, 15 dp button
     * padding, and a 15 dp gap above cancel.
     */
    public static void showPromoDialogSized(Context context, RelativeLayout relativeLayout, int width, int height, View.OnClickListener cancelClickListener) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(R.drawable.e11refresh_accurse);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linParams =  new LinearLayout.LayoutParams(width, height);

        int horizontalPadding = ResourceUtil.dpToPx(context, 35);
        int verticalPadding = ResourceUtil.dpToPx(context, 20);
        linearLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        int textPadding = ResourceUtil.dpToPx(context, 15);
        int cancelTopMargin = ResourceUtil.dpToPx(context, 15);

        TextView getPremium = new TextView(context);
        getPremium.setText(R.string.Get_Premium2);
        getPremium.setTextSize(14);
        getPremium.setTextColor(Color.parseColor(""));
        getPremium.setPadding(textPadding,textPadding,textPadding,textPadding);
        getPremium.setBackgroundResource(R.drawable.a15decreases_tint);
        getPremium.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams premParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        premParams.gravity = Gravity.CENTER_HORIZONTAL;
        premParams.topMargin = ResourceUtil.dpToPx(context, 10);
        linearLayout.addView(getPremium, premParams);

        TextView cancel = new TextView(context);
        cancel.setText(R.string.Cancel2);
        cancel.setTextSize(14);
        cancel.setTextColor(Color.parseColor(""));
        cancel.setPadding(textPadding,textPadding,textPadding,textPadding);
        cancel.setBackgroundResource(R.drawable.a15decreases_tint);
        cancel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        cancelParams.topMargin = ResourceUtil.dpToPx(context, 10);
        cancelParams.setMargins(0,cancelTopMargin,0,0);
        linearLayout.addView(cancel, cancelParams);

        cancel.setOnClickListener(cancelClickListener);
        getPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportCount(1, 7);
                VideoSearchActivity.startActivity(context, 18);
            }
        });

        relativeLayout.addView(linearLayout, linParams);
        EventReporter.reportSingleValue(7);
    }
}
