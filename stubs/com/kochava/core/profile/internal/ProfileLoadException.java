// Stand-in for Kochava core's ProfileLoadException (unchecked here: the tracker calls the profile getters without catching it).
package com.kochava.core.profile.internal;

public class ProfileLoadException extends RuntimeException {
    public ProfileLoadException(String message) {
        super(message);
    }
}
