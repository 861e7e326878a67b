/*
 * Field-less event; its arrival alone is the signal.
 */
package com.evnenex.dol.data.event;

public class SubscriptionRefreshedEvent {
}
