// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: manager configuration.
package cn.icomon.icdevicemanager.model.other;

import android.content.Context;

public class ICDeviceManagerConfig {
    public Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
