/*
 * Groups several lists of ReplayResponse nested items with two titles and the integer values type,
 * open_mode and mType3ReplayVideoType for one list entry. All fields are public and start null or
 * zero.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ReplayItem {
    public List<ReplayResponse.ReplayDDTO.ReplayListDTO> mReplayListData;
    public List<ReplayResponse.ReplayDDTO.ReplyRecDTO.ReplyRecData> mReplayRecData;
    public int mType3ReplayVideoType;
    public List<ReplayResponse.ReplayDDTO.ChannelDTO> mVipChannelData;
    public String moreTitle;
    public int open_mode;
    public String secdisplayname;
    public int type;
}
