// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: measurement type the app's
// delegate receives but never reads; no member is called.
package cn.icomon.icdevicemanager.model.data;

public class ICCoordData {
}
