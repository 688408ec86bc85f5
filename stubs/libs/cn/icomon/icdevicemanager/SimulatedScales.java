// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: the simulated radio behind the
// ICDeviceManager stand-in. No scale is present where the app is built and tested, so a test or run registers
// scales here: a scan reports them, addDevice connects to them, and each scripted weighing (weight plus
// impedances) is turned by the manager into an ICWeightData for the current user and sent to the delegate.
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedScales {

    /** A weighing as the scale measures it: kilograms, impedances in ohms, time in epoch seconds. */
    public static final class Weighing {
        final double weightKg;
        final double[] impedances;
        final long timeSeconds;

        Weighing(double weightKg, long timeSeconds, double[] impedances) {
            this.weightKg = weightKg;
            this.timeSeconds = timeSeconds;
            this.impedances = impedances;
        }
    }

    public static final class Scale {
        final String mac;
        final String name;
        final ICConstant.ICDeviceType type;
        final int rssi;
        final List<Weighing> history = new ArrayList<>();
        final List<Weighing> weighings = new ArrayList<>();

        Scale(String mac, String name, ICConstant.ICDeviceType type, int rssi) {
            this.mac = mac;
            this.name = name;
            this.type = type;
            this.rssi = rssi;
        }

        /** A live weighing, sent once the app has added (connected) the scale. */
        public Scale weighing(double weightKg, double... impedances) {
            weighings.add(new Weighing(weightKg, System.currentTimeMillis() / 1000, impedances));
            return this;
        }

        /** An offline record kept by the scale, sent after connecting and before live weighings. */
        public Scale history(double weightKg, long timeSeconds, double... impedances) {
            history.add(new Weighing(weightKg, timeSeconds, impedances));
            return this;
        }
    }

    private static final Map<String, Scale> SCALES = new LinkedHashMap<>();

    private SimulatedScales() {
    }

    public static synchronized Scale register(String mac, String name, ICConstant.ICDeviceType type, int rssi) {
        Scale scale = new Scale(mac, name, type, rssi);
        SCALES.put(mac, scale);
        return scale;
    }

    public static synchronized void reset() {
        SCALES.clear();
        ICDeviceManager.shared().forgetAll();
    }

    static synchronized Scale find(String mac) {
        return mac == null ? null : SCALES.get(mac);
    }

    static synchronized List<Scale> inRange() {
        return new ArrayList<>(SCALES.values());
    }

    /** The scale drops the link. */
    public static void disconnect(String mac) {
        ICDeviceManager.shared().lostConnection(mac);
    }
}
