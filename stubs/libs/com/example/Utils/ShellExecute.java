// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: shell helpers. Commands go to Android's
// su; where there is no Android system image (/system/bin/sh), nothing is run.
package com.example.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

public class ShellExecute {

    private static boolean onAndroid() {
        return new File("/system/bin/sh").exists();
    }

    /** Runs each command through su; true when su ran and exited with 0. */
    public static boolean chmodShell(Set<String> commands) {
        if (commands == null || commands.isEmpty() || !onAndroid()) {
            return false;
        }
        try {
            Process process = Runtime.getRuntime().exec("su");
            try (OutputStream out = process.getOutputStream()) {
                for (String command : commands) {
                    out.write((command + "\n").getBytes(StandardCharsets.UTF_8));
                }
                out.write("exit\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** "Enforcing", "Permissive" or "Disabled". */
    public static String getSELinuxMode() {
        if (onAndroid()) {
            try {
                Process process = Runtime.getRuntime().exec("getenforce");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line = reader.readLine();
                    if (line != null) {
                        return line;
                    }
                }
            } catch (Exception ignored) {
                // fall back to the kernel flag below
            }
        }
        File enforce = new File("/sys/fs/selinux/enforce");
        try {
            String flag = new String(Files.readAllBytes(enforce.toPath()), StandardCharsets.US_ASCII).trim();
            return "1".equals(flag) ? "Enforcing" : "Permissive";
        } catch (Exception e) {
            return "Disabled";
        }
    }
}
