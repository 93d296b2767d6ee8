/*
 * Guesses whether the app runs on an emulator or virtual device by trying four separate heuristics
 * and returning true as soon as any one of them matches. The checks run from cheapest to
 * costliest: Build constants, then system properties read by reflection, then known files, then a
 * scan of /proc/cpuinfo. File access therefore happens only when the earlier checks find nothing.
 * Every value passes through lower, which turns null into an empty string, and read failures in
 * the property and cpuinfo checks count as no match.
 */
package com.galnera.application.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

public final class DeviceEnvUtils {

    private DeviceEnvUtils() {
    }

    /**
     * The short-circuit || stops at the first check that returns true, so the later checks are
     * skipped on a match.
     */
    public static boolean isEmulator() {
        return checkByBuild()
                || checkBySystemProperties()
                || checkByKnownFiles()
                || checkByCpuInfo();
    }

    private static boolean checkByBuild() {
        // Each Build value is lowercased, with null turned into "", so the tests below ignore case
        // and an empty value matches none of them.
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        String manufacturer = lower(Build.MANUFACTURER);
        String board = lower(Build.BOARD);
        String bootloader = lower(Build.BOOTLOADER);
        String host = lower(Build.HOST);

        // One matching substring in any field is enough; for example, a HARDWARE of "Ranchu"
        // becomes "ranchu" and matches. The brand test needs both parts: the brand contains
        // android and the device contains x86.
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox")
                || fingerprint.contains("test-keys")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for x86")
                || model.contains("android sdk built for arm64")
                || model.contains("droid4x")
                || model.contains("ttvm")
                || model.contains("nox")
                || model.contains("virtual")
                || manufacturer.contains("genymotion")
                || manufacturer.contains("netease")
                || manufacturer.contains("microvirt")
                || manufacturer.contains("unknown")
                || brand.startsWith("generic")
                || (brand.contains("android") && device.contains("x86"))
                || device.startsWith("generic")
                || product.contains("sdk")
                || product.contains("emulator")
                || product.contains("simulator")
                || product.contains("vbox")
                || product.contains("nox")
                || product.contains("sdk_x86")
                || product.contains("vbox86p")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86")
                || hardware.contains("nox")
                || board.contains("nox")
                || bootloader.contains("nox")
                || host.contains("android-build");
    }

    private static boolean checkBySystemProperties() {
        // A property comes back as "" when reflection fails, so an unreadable property matches
        // nothing.
        String qemu          = lower(getSystemProperty("ro.kernel.qemu"));
        String boardPlatform = lower(getSystemProperty("ro.product.board"));
        String baseband      = lower(getSystemProperty("gsm.version.baseband"));
        String hypervisor    = lower(getSystemProperty("ro.boot.hypervisor"));
        String cpuAbi        = lower(getSystemProperty("ro.product.cpu.abi"));

        // qemu must equal "1" exactly, while the others match on substrings; for example, a cpu
        // abi of "x86_64" contains "x86" and returns true.
        return "1".equals(qemu)
                || boardPlatform.contains("goldfish")
                || boardPlatform.contains("ranchu")
                || baseband.contains("1.0.0.0")
                || hypervisor.contains("kvm")
                || hypervisor.contains("qemu")
                || cpuAbi.contains("x86");
    }

    private static boolean checkByKnownFiles() {
        // The paths are tested one by one, and the first path that exists ends the scan with true.
        String[] files = new String[]{
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace",
                "/system/bin/qemu-props",
                "/system/bin/androVM-prop",
                "/system/bin/microvirtd",
                "/system/bin/nox-prop",
                "/system/bin/ttVM-prop",
                "/system/etc/init.nox.rc",
                "/system/lib/libhoudini.so"
        };

        for (String path : files) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkByCpuInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lowercasing first lets a line such as "GenuineIntel" match "intel".
                String value = lower(line);

                if (value.contains("intel")
                        || value.contains("amd")
                        || value.contains("virtual")
                        || value.contains("qemu")
                        || value.contains("hypervisor")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            // ignore
        } finally {
            // Closed in finally, so the reader is released both on an early return of true and
            // after an exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                    // ignore
                }
            }
        }

        // Reached after a full scan with no match or after any read error, so an unreadable file
        // counts as not an emulator.
        return false;
    }

    private static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is hidden, so it is reached through reflection
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            // SystemProperties.get is static, so invoke gets a null receiver; any failure, such as
            // a missing class or method, falls through to return "".
            return (String) method.invoke(null, key);
        } catch (Exception ignored) {
            // ignore
        }

        return "";
    }

    /**
     * Locale.ROOT keeps lowercasing independent of the device language, so locale-specific letter
     * rules cannot break the ASCII matches.
     */
    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
