// Stand-in for Connect SDK's ConnectableDevice: keeps its identity fields; it offers no capability.
package com.connectsdk.device;

import com.connectsdk.service.capability.MediaControl;

public class ConnectableDevice {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String serviceId;
    private String connectedServiceNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getConnectedServiceNames() {
        return connectedServiceNames;
    }

    /**
     * Always null here; Connect SDK returns the capability when one of the device's services
     * supports it.
     */
    public <T> T getCapability(Class<T> capabilityClass) {
        return null;
    }

    public MediaControl getMediaControl() {
        return null;
    }

    public void disconnect() {
    }
}
