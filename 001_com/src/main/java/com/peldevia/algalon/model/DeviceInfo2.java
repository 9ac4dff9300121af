package com.peldevia.algalon.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and app description sent once per upload batch. Every field starts as "", so toJson emits
 * every key even when a field was never set.
 */
public class DeviceInfo2 {
    private String deviceId = "";
    private String system = "Android";
    private String osName = "Android";
    private String osVersion = "";
    private String screenSize = "";
    private String language = "";
    private String imei = "";
    private String imsi = "";
    private String wifi = "";
    private String appVersion = "";
    private String deviceModel = "";
    private String carrier = "";
    private String network = "";
    private String longitude = "";
    private String latitude = "";
    private String channel = "";

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * A null passed to any setter drops that key from toJson, because JSONObject.put with a null
     * value removes the mapping.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getScreenSize() {
        return screenSize;
    }

    /**
     * Stored as one "WxH" string. For example, 1080 and 1920 become "1080x1920".
     */
    public void setScreenSize(int width, int height) {
        this.screenSize = width + "x" + height;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The short keys are the wire format. Renaming one changes what the server receives, for
     * example the carrier goes under "svc" and the network under "net".
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("did", deviceId);
            object.put("s", system);
            object.put("os", osName);
            object.put("osv", osVersion);
            object.put("r", getScreenSize());
            object.put("ln", language);
            object.put("imei", imei);
            object.put("imsi", imsi);
            object.put("wf", wifi);
            object.put("apv", appVersion);
            object.put("dvc", deviceModel);
            object.put("svc", carrier);
            object.put("net", network);
            object.put("lon", longitude);
            object.put("lat", latitude);
            object.put("chf", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

}
