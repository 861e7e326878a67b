/*
 * Event holding an int frequency parsed from text, 0 when unparsable.
 */
package com.evnenex.dol.data.event;

public class FeatureUnlockEvent {
    public int frequency;

    public FeatureUnlockEvent(String frequency) {
        try {
            // For example, "12" gives 12, while "", "1.5" or null throw NumberFormatException and
            // give 0.
            this.frequency = Integer.parseInt(frequency);
        } catch (NumberFormatException e) {
            this.frequency = 0;
        }
    }
}
