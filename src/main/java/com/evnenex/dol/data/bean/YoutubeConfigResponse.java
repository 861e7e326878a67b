/*
 * Wraps a config reply whose status is a String, holding one ymainpage value.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;

public class YoutubeConfigResponse implements Serializable {

    public String status;
    public String msg;
    public YoutuebBaseUrlBean1 data;


    public class YoutuebBaseUrlBean1 {
        public String ymainpage;

    }
}
