/*
 * A plain Serializable holder of six text fields; SpeedHistoryStore writes a list of them as one
 * JSON array with Gson and reads it back, matching each field by its name.
 */
package appkit.history.core.data.db;

import java.io.Serializable;

/** One saved speed test, as the screen showed it. */
public class NetSpeedBean implements Serializable {
    /**
     * Every field is text, so numbers keep whatever formatting they had when set.
     */
    private String wifiName;
    private String upSpeed;
    private String downSpeed;
    private String nds;
    private String deviceType;
    /**
     * Renaming any field changes its JSON key, and entries saved under the old key read back with
     * that field null.
     */
    private String time;

    public String getWifiName() { return wifiName; }
    public void setWifiName(String wifiName) { this.wifiName = wifiName; }
    public String getUpSpeed() { return upSpeed; }
    public void setUpSpeed(String upSpeed) { this.upSpeed = upSpeed; }
    public String getDownSpeed() { return downSpeed; }
    public void setDownSpeed(String downSpeed) { this.downSpeed = downSpeed; }
    public String getNds() { return nds; }
    public void setNds(String nds) { this.nds = nds; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
