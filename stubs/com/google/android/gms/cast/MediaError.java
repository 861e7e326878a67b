// Stand-in for the Cast SDK's MediaError.
package com.google.android.gms.cast;

public class MediaError {
}
