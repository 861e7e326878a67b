// Stand-in for Amazon APS's DTBAdNetwork.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
