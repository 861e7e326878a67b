package com.evnenex.dol;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads where each view of a window lies, as a user sees it. A control is a shown view that code
 * answers a click on, an input, or a text with words in it (a container whose children code has all hidden
 * counts as hidden). A control is at fault when it is 0 px,
 * when its middle lies off the window (or outside a parent that clips it) with no scrolling parent,
 * or when a touch at its middle would go to another view drawn over it.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** One line per shown view: depth, class, id name, place and size in px, text, and its fault if any. */
    public static List<String> dump(View root) {
        List<String> out = new ArrayList<>();
        walk(root, root, 0, out, true);
        return out;
    }

    /** The faults of the window's controls, one line each; empty when every control can be seen and touched. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        walk(root, root, 0, out, false);
        return out;
    }

    private static void walk(View root, View view, int depth, List<String> out, boolean all) {
        if (!view.isShown()) {
            return;
        }
        String fault = isControl(view) ? fault(root, view) : null;
        if (all || fault != null) {
            out.add(" ".repeat(all ? depth : 0) + describe(view) + (fault == null ? "" : "  <-- " + fault));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(root, group.getChildAt(i), depth + 1, out, all);
            }
        }
    }

    private static boolean isControl(View view) {
        if (view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton) {
            return true;
        }
        return view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
    }

    private static String fault(View root, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (inScroller(view)) {
            // scrolled or paged out of sight is not a fault; what a scroller shows now is checked for size
            boolean seen = contains(root, x, y);
            for (View parent = parentOf(view); parent != null && seen; parent = parentOf(parent)) {
                seen = contains(parent, x, y);
            }
            return seen && (view.getWidth() == 0 || view.getHeight() == 0) && !contentHidden(view) ? "0 px" : null;
        }
        boolean onScreen = contains(root, x, y);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return contentHidden(view) ? null : "0 px";
        }
        if (!onScreen) {
            return "off the screen";
        }
        for (View parent = parentOf(view); parent != null && parent != root; parent = parentOf(parent)) {
            if (!contains(parent, x, y)) {
                return "outside its parent " + name(parent);
            }
        }
        if (view.hasOnClickListeners()) {
            View hit = hit(root, x, y);
            if (hit != null && !isWithin(hit, view) && !isWithin(view, hit)) {
                return "covered by " + describe(hit);
            }
        }
        return null;
    }

    /** A container whose every child code has hidden: it shows nothing, as if hidden itself. */
    private static boolean contentHidden(View view) {
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static boolean inScroller(View view) {
        for (View parent = parentOf(view); parent != null; parent = parentOf(parent)) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView
                    || parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at (x, y) on the screen goes to: the topmost one that takes touches, as ViewGroups hand them down. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean contains(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = parentOf(v)) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static View parentOf(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    private static String describe(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().trim() + "\"" : "";
        return name(view) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight()
                + (view.hasOnClickListeners() ? " clickable" : "") + text;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
