// Stand-in for Amazon APS's AdError.
package com.amazon.device.ads;

public class AdError {
}
