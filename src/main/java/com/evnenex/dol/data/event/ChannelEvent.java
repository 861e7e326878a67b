/*
 * Event carrying one ChannelResponse.ChannelInfo, given to the constructor as channel.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.ChannelResponse;

public class ChannelEvent {
    public ChannelResponse.ChannelInfo channel;

    public ChannelEvent(ChannelResponse.ChannelInfo channel) {
        this.channel = channel;
    }
}
