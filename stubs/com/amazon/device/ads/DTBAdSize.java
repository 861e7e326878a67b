// Stand-in for Amazon APS's DTBAdSize.
package com.amazon.device.ads;

public class DTBAdSize {
    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUuid) {
        }
    }
}
