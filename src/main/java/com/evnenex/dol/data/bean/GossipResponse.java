/*
 * Holds a chain gossip, then results, then key, where each level is read through a getter and may
 * be null.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class GossipResponse {
    private GossipBean gossip;

    public GossipBean getGossip() {
        return gossip;
    }

    public static class GossipBean {
        /**
         * No setter exists for results, so only this class or reflection can fill it;
         * getGossip().getResults() throws a NullPointerException when gossip is null.
         */
        private List<GossipResponse.GossipBean.ResultsBean> results;

        public List<GossipResponse.GossipBean.ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
