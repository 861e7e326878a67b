// Stand-in for Amazon APS's DTBAdResponse.
package com.amazon.device.ads;

public class DTBAdResponse {
}
