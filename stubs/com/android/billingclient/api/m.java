// Stand-in for Play Billing's InAppMessageResult under its shrunk name m.
package com.android.billingclient.api;

public class m {
}
