// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: lists the serial device nodes.
package com.example.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComDeviceHelper {

    /** Paths of the serial ports in /dev (ttyS*, ttyUSB*, ttyGS*, ttyACM*), sorted. */
    public String[] getAllDevicesPath() {
        List<String> paths = new ArrayList<>();
        File[] nodes = new File("/dev").listFiles();
        if (nodes != null) {
            for (File node : nodes) {
                String name = node.getName();
                if (name.startsWith("ttyS") || name.startsWith("ttyUSB") || name.startsWith("ttyGS") || name.startsWith("ttyACM")) {
                    paths.add(node.getAbsolutePath());
                }
            }
        }
        String[] out = paths.toArray(new String[0]);
        Arrays.sort(out);
        return out;
    }
}
