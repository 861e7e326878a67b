/*
 * Models a response whose data block holds the lists a screen is built from: FlexBean entries that
 * each carry Params pairs of key1 and val1, MovieInfo items, and PUshBean push items. Most fields
 * are private with getters only, while push and PUshBean's fields are public. FlexBean.select is
 * the only value with a setter.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * None of these fields has a setter, so they stay null unless filled when the response is
     * read. Check the lists for null before looping.
     */
    public static class DataBean {
        private String flag;
        private List<FlexBean> flex;
        private List<MovieInfo> gi_lst;
        private String lnrs;
        public List<PUshBean> push;

        public String getFlag() {
            return flag;
        }

        public List<FlexBean> getFlex() {
            return flex;
        }

        public List<MovieInfo> getGi_lst() {
            return gi_lst;
        }

        public String getLnrs() {
            return lnrs;
        }

        public static class FlexBean {
            private String api;
            private String bgcolor;
            private String dp_type;
            private String flow;
            private String id;
            /**
             * Declared as ArrayList with Serializable elements, so the whole list can be passed
             * where a Serializable value is needed, such as an Android extra.
             */
            private ArrayList<ActionBean.Params> params;
            private String title;
            /**
             * This is the one FlexBean field that can be changed after parsing, and it starts
             * false. It lets a list mark which entry is chosen.
             */
            private boolean select;

            public String getApi() {
                return api;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getFlow() {
                return flow;
            }

            public String getId() {
                return id;
            }

            public ArrayList<ActionBean.Params> getParams() {
                return params;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * Exposes public fields with no getters, unlike the other nested beans.
     */
    public static class PUshBean {
        public String cover;
        public String id;
        public String name;
        public String type;
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class shape. Changing its
     * fields changes that id, and already serialized copies will no longer read back.
     */
    public static class Params implements Serializable {
        private String key1;
        private String val1;

        public String getKey1() {
            return key1;
        }

        public String getVal1() {
            return val1;
        }
    }
}
