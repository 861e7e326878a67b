/*
 * Holds a subtitle response: data.subtitle lists entries with language labels, a subtitle string,
 * a name and four timing doubles.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class SubtitleInfoBean {
    public DataBean data;

    public static class DataBean {
        public List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitle;
    }

    /**
     * A non-static inner class, so creating one in Java needs an enclosing SubtitleInfoBean
     * instance.
     */
    public class MovieSubittleInfoBean2 {
        public boolean isSclect;
        public String l_display;
        public String l_short;
        public String lang;
        public double m123_delay;
        public double m123_forward;
        public double mflx_delay;
        public double mflx_forward;
        public String sub;
        public String t_name;
    }
}
