// Stands in for SmartRefreshLayout 1.x's SpinnerStyle under its shrunk name (a = ordinal, i = values).
package com.scwang.smartrefresh.layout.constant;

public class b {
    public static final b d = new b(0); // Translate
    public static final b e = new b(1); // Scale
    public static final b f = new b(2); // FixedBehind
    public static final b g = new b(3); // FixedFront
    public static final b h = new b(4); // MatchLayout
    public static final b[] i = new b[]{d, e, f, g, h};

    public final int a;

    private b(int ordinal) {
        this.a = ordinal;
    }
}
