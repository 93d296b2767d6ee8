/*
 * Keeps one process-wide snapshot of the device's serving cell and signal strength. getInstance
 * creates the singleton on the application context, and startListen registers a
 * PhoneStateListener. That listener's signal callbacks refresh the cell identifiers and recompute
 * the dBm value, at most once a second. getGsmNetwork and getCdmaNetwork serve the cached
 * identifiers and refresh them themselves once they are 15 seconds old, while getAllCellInfo and
 * getRegisteredCellInfo query TelephonyManager directly. stop unregisters the listener and drops
 * the singleton.
 */
package com.tallano.location.toolkit.telephony;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tallano.location.toolkit.util.Logger;

import java.util.List;

public class DefaultTelephonyStatusMonitor implements TelephonyStatusMonitor {

    /**
     * Set by getInstance and cleared by stop, so a call after stop builds a new monitor with a new
     * listener.
     */
    private static DefaultTelephonyStatusMonitor instance = null;
    
    private TelephonyManager telephonyManager = null;
    private Context context;
    private CellLocation cellLocation = null;
    /**
     * These identifiers are filled by refreshCellInfo through the parse methods, and 0 means
     * unknown. getCdmaNetwork and getGsmNetwork return null while every identifier in their group
     * is 0.
     */
    private int cdmaBaseStationId = 0;
    private int cdmaSystemId = 0;
    private int cdmaNetworkId = 0;
    private int gsmCellId = 0;
    private int gsmLac = 0;
    private int mcc = 0;
    private int mnc = 0;
    /**
     * Built once in the constructor and kept for the object's life, but it is attached to
     * TelephonyManager only by registerTelePhone.
     */
    private final PalPhoneStateListener listener;
    private int cdmaLongitude = 0;
    private int cdmaLatitude = 0;
    /**
     * Shared between the listener callback and callers: parseSignalStrength and parseLteCellInfo
     * write it, and both signal getters return it.
     */
    private int signalStrength = 0; // 默认0，表示无效信号

    // LTE 基站信息
    private int lteCi = 0;          // LTE 小区ID
    private int ltePci = 0;         // LTE 物理小区ID
    private int lteTac = 0;         // LTE 跟踪区码

    /**
     * Starts at 0 and is reset to 0 by clearState, so the next getter call always refreshes
     * because the elapsed time is far above 15000 ms.
     */
    private long lastUpdateTime = 0;
    private static final long CACHE_DURATION_MS = 15000; // 15秒缓存
    /**
     * Fixed at construction. When true, getNetworkType reports CDMA, getCdmaNetwork returns canned
     * values and refreshCellInfo does nothing.
     */
    private boolean isEmulator = false;
    /**
     * The interval test is a strict greater-than, so two signal events exactly 1000 ms apart
     * trigger only one refresh.
     */
    private long lastSignalTime = 0; // 信号更新节流
    private static final long SIGNAL_UPDATE_INTERVAL = 1000; // 1秒更新间隔
    private boolean serviceAvailable = false;

    /**
     * Order matters: context must be set before initTelephonyManager because the permission checks
     * read it. The listener is built here but not registered.
     */
    private DefaultTelephonyStatusMonitor(Context context) {
        this.context = context.getApplicationContext(); // 持有ApplicationContext
        checkEmulator();
        initTelephonyManager();
        listener = new PalPhoneStateListener(this);
    }

    private void checkEmulator() {
        try {
            // 检查是否是模拟器
            isEmulator = "google_sdk".equals(Build.PRODUCT) ||
                    "sdk".equals(Build.PRODUCT);
        } catch (Exception e) {
            isEmulator = false;
        }
    }

    /**
     * Fine location is required on every version, and below Android 11 READ_PHONE_STATE is
     * required as well. Most readers check this first, so a revoked permission turns their results
     * into 0, null, false or an empty string at the next call.
     */
    private boolean hasLocationPermission() {
        if (context == null) return false;
        
        // 至少需要定位权限
        boolean hasFineLocation = ContextCompat.checkSelfPermission(context, 
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            
        // Android 11+ 不再检查READ_PHONE_STATE权限
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 
            hasFineLocation : 
            (hasFineLocation && ContextCompat.checkSelfPermission(context, 
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Runs only while telephonyManager is null, so the later calls from getAllCellInfo and
     * getRegisteredCellInfo retry only after a failed lookup. The manager is kept even without
     * permission; only the initial CellLocation needs permission, and any exception leaves
     * cellLocation null.
     */
    private void initTelephonyManager() {
        if (telephonyManager == null && context != null) {
            try {
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && hasLocationPermission()) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Logger.e("CONTROL_SERVICE", "无定位权限，无法获取基站");
                        return;
                    }
                    // This location is captured here and renewed by each refreshCellInfo; it is
                    // reused by getNetworkType until stop() clears it.
                    cellLocation = telephonyManager.getCellLocation();
                }
            } catch (Exception e) {
                Logger.e("WzException", "初始化TelephonyManager失败");
            }
        }
    }

    /**
     * 注册电话状态监听
     */
    public void registerTelePhone() {
        // Called from startListen. It does nothing without a manager or without permission, and it
        // subscribes only to signal strength and service state.
        if (telephonyManager != null && listener != null && hasLocationPermission()) {
            // 监听信号强度和服务状态变化
            telephonyManager.listen(listener, 
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }

    /**
     * 获取当前对象
     */
    public synchronized static DefaultTelephonyStatusMonitor getInstance(
            Context context) {
        // A null context does not fail: it returns the current instance, which is null before the
        // first successful call or after stop.
        if (context == null) {
            Logger.e("CONTROL_SERVICE", "Context不能为空");
            return instance;
        }
        // Only the first non-null context builds the monitor; contexts passed later are ignored.
        if (instance == null) {
            instance = new DefaultTelephonyStatusMonitor(context);
        }
        return instance;
    }

    /**
     * 获取网络信号强度
     *
     * @return 信号强度 dBm值（通常为负值）
     */
    public int getSignalStrength() {
        return this.signalStrength;
    }

    /**
     * 获取当前设备的网络类型
     *
     * @return <b>1：</b>表示GSM网络, <b>2：</b>表示CDMA网络, <b>0：</b>表示出错或无法识别
     */
    @Override
    public int getNetworkType() {
        // The emulator check comes before the permission check, so an emulator reports 2
        // (PHONE_TYPE_CDMA) even without permission.
        if (isEmulator) {
            // 在模拟器中，默认返回CDMA网络类型（测试模式）
            return 2;  // 假设模拟器使用 CDMA 网络
        }

        if (telephonyManager == null || !hasLocationPermission()) {
            return 0;  // 网络不可用或无权限
        }

        // 1. 优先检测移动信号基站类型 (GSM/CDMA)
        CellLocation location = cellLocation;
        if (location == null) {
            try {
                location = telephonyManager.getCellLocation();
            } catch (Exception e) {
                Logger.e("WzException", "获取CellLocation失败");
                return 0;
            }
        }
        
        if (location != null) {
            if (location instanceof GsmCellLocation) {
                return TelephonyManager.PHONE_TYPE_GSM;  // GSM网络
            } else if (location instanceof CdmaCellLocation) {
                return TelephonyManager.PHONE_TYPE_CDMA;  // CDMA网络
            }
        }

        // 2. 根据网络制式判断
        try {
            // Reached only when no CellLocation can be had, and any network type not listed below,
            // such as UMTS, ends at 0.
            int networkType = telephonyManager.getNetworkType();
            
            // CDMA/EVDO 视为 CDMA 类型
            if (networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                return TelephonyManager.PHONE_TYPE_CDMA;
            }

            // LTE、GSM、5G 视为 GSM 类型
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE || networkType == TelephonyManager.NETWORK_TYPE_GSM || networkType == TelephonyManager.NETWORK_TYPE_NR) {
                return TelephonyManager.PHONE_TYPE_GSM;
            }
        } catch (Exception e) {
            Logger.e("WzException", "获取NETWORK_TYPE失败");
        }
        
        return 0;  // 无法识别的网络类型
    }

    /**
     * 获取设备CDMA网络基站信息
     *
     * @return CDMA 基站信息
     */
    @Override
    public CdmaNetworkInfo getCdmaNetwork() {
        // The canned emulator data is returned before any permission check or refresh.
        if (isEmulator) {
            // 返回模拟器的CDMA基站数据
            return new CdmaNetworkInfo(2,55,5777,-87);
        }
        if (!hasLocationPermission()) {
            return null;
        }
        if (getNetworkType() == TelephonyManager.PHONE_TYPE_CDMA) {
            // For example, after a refresh at t = 100000 ms, calls up to 114999 ms reuse the
            // cached ids, and the first call at 115000 ms or later refreshes.
            if (System.currentTimeMillis() - lastUpdateTime >= CACHE_DURATION_MS) {
                refreshCellInfo();
            }
            
            // A refresh that found no CDMA cell leaves all three ids at 0, so this returns null
            // until a later refresh finds one. The signal passed along is whatever the last
            // listener event or LTE parse stored.
            if (cdmaSystemId != 0 || cdmaNetworkId != 0 || cdmaBaseStationId != 0) {
                signalStrength = getCellTowerSignalStrength();
                return new CdmaNetworkInfo(cdmaSystemId, cdmaNetworkId,
                        cdmaBaseStationId, signalStrength);
            }
        }
        return null;
    }

    /**
     * 获取设备GSM网络基站信息
     *
     * @return GSM 基站信息
     */
    @Override
    public GsmNetworkInfo getGsmNetwork() {
        // There is no emulator branch here; on an emulator getNetworkType reports CDMA, so this
        // method returns null.
        if (!hasLocationPermission()) {
            return null;
        }
        if (getNetworkType() == TelephonyManager.PHONE_TYPE_GSM) {
            if (System.currentTimeMillis() - lastUpdateTime >= CACHE_DURATION_MS) {
                refreshCellInfo();
            }
            
            // MCC and MNC come from the SIM operator or the registered LTE cell, while LAC and CID
            // come from GsmCellLocation. The record can therefore mix both sources, and any one
            // nonzero value is enough to return it.
            if (mcc != 0 || mnc != 0 || gsmLac != 0 || gsmCellId != 0) {
                signalStrength = getCellTowerSignalStrength();
                return new GsmNetworkInfo(mcc, mnc, gsmLac,
                        gsmCellId, signalStrength);
            }
        }
        return null;
    }

    /**
     * 更新小区信息
     */
    private void refreshCellInfo() {
        // On an emulator or without permission it returns at once, leaving the previous values and
        // lastUpdateTime as they were, so callers that reach it retry on every call.
        if (telephonyManager == null || isEmulator || !hasLocationPermission()) return;
        // Clearing first means ids from a previous cell never survive a refresh that finds
        // nothing. signalStrength and the LTE fields are not reset here.
        resetCellState();
        
        CellLocation location = null;
        try {
            location = telephonyManager.getCellLocation();
        } catch (Exception e) {
            Logger.e("WzException", "获取CellLocation失败");
        }
        // A null lookup falls back to the cached location instead of discarding it.
        if (location != null) {
            cellLocation = location;
        } else {
            location = cellLocation;
        }
        
        switch (getNetworkType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                parseGsmLocation((GsmCellLocation) location);
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                parseCdmaLocation((CdmaCellLocation) location);
                break;
            default:
                break;
        }

        // 获取所有基站信息,更新 LTE 基站信息
        parseAllCellInfo();

        // The timestamp is set even when nothing was found, so an empty result is also cached for
        // 15 s.
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * 重置状态
     */
    private void resetCellState() {
        // Clears only the CDMA and GSM identifiers and coordinates. clearState adds signal
        // strength, the service flag and the timestamp.
        cdmaNetworkId = 0;
        cdmaSystemId = 0;
        cdmaBaseStationId = 0;
        mnc = 0;
        mcc = 0;
        gsmLac = 0;
        gsmCellId = 0;
        cdmaLatitude = 0;
        cdmaLongitude = 0;
    }

    /**
     * 解析GSM基站信息
     */
    private void parseGsmLocation(GsmCellLocation gsmLocation) {
        if (gsmLocation != null) {
            try {
                gsmCellId = gsmLocation.getCid();
                gsmLac = gsmLocation.getLac();
                // A CID or LAC of -1 or Integer.MAX_VALUE becomes 0, the class's value for
                // unknown.
                if (gsmCellId == Integer.MAX_VALUE || gsmCellId < 0) gsmCellId = 0;
                if (gsmLac == Integer.MAX_VALUE || gsmLac < 0) gsmLac = 0;

                String operator = telephonyManager.getSimOperator();
                // The SIM operator string is MCC followed by MNC. Strings shorter than five
                // characters leave both at the 0 set by resetCellState.
                if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
                    try {
                        // MCC通常是3位，MNC可能是2-3位
                        String mccStr = operator.substring(0, 3);
                        // For example, "12345" gives mcc 123 and mnc 45, "123456" gives mnc 456,
                        // and "12305" parses to mnc 5 because the leading zero is lost.
                        String mncStr = operator.substring(3);
                        
                        mcc = Integer.parseInt(mccStr);
                        mnc = Integer.parseInt(mncStr);

                        Logger.e("CONTROL_SERVICE", "MCC: " + mcc + ", MNC: " + mnc);
                    } catch (NumberFormatException e) {
                        // A non-numeric operator clears only MCC and MNC; the CID and LAC parsed
                        // above are kept.
                        Logger.e("WzException", "解析MCC/MNC失败");
                        mnc = 0;
                        mcc = 0;
                    }
                }
            } catch (Exception e) {
                // Any other failure clears all four GSM values.
                Logger.e("WzException", "解析GSM基站信息失败");
                mnc = 0;
                mcc = 0;
                gsmLac = 0;
                gsmCellId = 0;
            }
        } else {
            mnc = 0;
            mcc = 0;
            gsmLac = 0;
            gsmCellId = 0;
        }
    }

    /**
     * 解析CDMA基站信息
     */
    private void parseCdmaLocation(CdmaCellLocation cdmaLocation) {
        if (cdmaLocation != null) {
            try {
                cdmaBaseStationId = cdmaLocation.getBaseStationId();
                cdmaSystemId = cdmaLocation.getSystemId();
                cdmaNetworkId = cdmaLocation.getNetworkId();
                cdmaLongitude = cdmaLocation.getBaseStationLongitude();
                cdmaLatitude = cdmaLocation.getBaseStationLatitude();

                // Negative ids become 0, while latitude and longitude are stored without clamping.
                if (cdmaBaseStationId < 0) cdmaBaseStationId = 0;
                if (cdmaSystemId < 0) cdmaSystemId = 0;
                if (cdmaNetworkId < 0) cdmaNetworkId = 0;
            } catch (Exception e) {
                Logger.e("WzException", "解析CDMA基站信息失败");
                cdmaNetworkId = 0;
                cdmaSystemId = 0;
                cdmaBaseStationId = 0;
            }
        } else {
            cdmaNetworkId = 0;
            cdmaSystemId = 0;
            cdmaBaseStationId = 0;
        }
    }

    /**
     * 解析所有基站信息
     */
    private void parseAllCellInfo() {
        // getAllCellInfo needs API 17. Below it, MCC, MNC and signal keep whatever the location
        // parse and the listener produced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        
        try {
            // 重用已存在的telephonyManager实例
            List<android.telephony.CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            if (cellInfos != null && !cellInfos.isEmpty()) {
                for (android.telephony.CellInfo cellInfo : cellInfos) {
                    // Only the first registered cell is examined. The loop stops there even when
                    // that cell is not LTE, so a registered GSM or CDMA cell changes nothing.
                    if (cellInfo.isRegistered()) {
                        if (cellInfo instanceof android.telephony.CellInfoLte) {
                            parseLteCellInfo((android.telephony.CellInfoLte) cellInfo);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("WzException", "解析CellInfo失败");
        }
    }

    /**
     * Overwrites mcc, mnc and signalStrength with the registered LTE cell's values, and those
     * values then show up in getGsmNetwork's record.
     */
    private void parseLteCellInfo(android.telephony.CellInfoLte lteCellInfo) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                android.telephony.CellIdentityLte identity = lteCellInfo.getCellIdentity();
                // This local variable shadows the field, hence the explicit this.signalStrength
                // below.
                android.telephony.CellSignalStrengthLte signalStrength = lteCellInfo.getCellSignalStrength();
                
                lteCi = identity.getCi();
                ltePci = identity.getPci();
                lteTac = identity.getTac();
                
                // 更新 MCC 和 MNC
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the string getters are used: a null string keeps the previous
                    // value, and a non-numeric one throws into the catch, which clears only the
                    // LTE ids.
                    if (identity.getMccString() != null) {
                        mcc = Integer.parseInt(identity.getMccString());
                    }
                    if (identity.getMncString() != null) {
                        mnc = Integer.parseInt(identity.getMncString());
                    }
                } else {
                    mcc = identity.getMcc();
                    mnc = identity.getMnc();
                }

                // 更新信号强度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and later RSSI is used instead of the dBm value. Either way,
                    // readings at or below -140 or equal to Integer.MAX_VALUE become 0, so -141
                    // becomes 0 while -95 is kept.
                    this.signalStrength = signalStrength.getRssi();
                } else {
                    this.signalStrength = signalStrength.getDbm();
                }
                // 验证信号强度的有效性
                if (this.signalStrength <= -140 || this.signalStrength == Integer.MAX_VALUE) {
                    this.signalStrength = 0;
                }

                Logger.e("CONTROL_SERVICE", "LTE - CI: " + lteCi +
                          ", PCI: " + ltePci +
                          ", TAC: " + lteTac);
            }
        } catch (Exception e) {
            Logger.e("WzException", "解析LTE基站信息失败");
            lteCi = 0;
            ltePci = 0;
            lteTac = 0;
        }
    }

    @Override
    public synchronized void stop() {
        // Unregisters with LISTEN_NONE. The listener's outer reference stays set, and the cached
        // ids remain until clearState is called.
        if (telephonyManager != null && listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        cellLocation = null;
        // Clearing the static field lets getInstance build a fresh monitor. Anyone still holding
        // this object keeps using it with its listener detached.
        instance = null;
    }

    /**
     * A static nested class holding an explicit reference, so destroy can cut the link; once outer
     * is null, both callbacks return immediately.
     */
    static class PalPhoneStateListener extends PhoneStateListener {
        private DefaultTelephonyStatusMonitor outer;
        public PalPhoneStateListener(DefaultTelephonyStatusMonitor outer) {
            this.outer = outer;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Locks on the listener, so only callbacks on this listener are serialized with each
            // other.
            synchronized (this) {
                if (outer == null || !outer.hasLocationPermission()) return;
                try {
                    long currentTime = System.currentTimeMillis();
                    // For example, lastSignalTime starts at 0, so the first event always passes.
                    // Events at t and t + 1000 ms give one refresh, while an event at t + 1001 ms
                    // gives a second.
                    if (currentTime - outer.lastSignalTime > SIGNAL_UPDATE_INTERVAL) {
                        outer.lastSignalTime = currentTime;
                        // The refresh runs before the signal parse, so a dBm value taken from the
                        // LTE cell is normally overwritten below. Only the GSM branch with an
                        // invalid ASU keeps it.
                        outer.refreshCellInfo(); // 更新基站信息
                        parseSignalStrength(outer,signalStrength);
                    }
                } catch (Exception e) {
                    Logger.e("WzException", "处理信号强度失败");
                }
            }
        }

        private void parseSignalStrength(DefaultTelephonyStatusMonitor outer,SignalStrength signalStrength) {
            // 根据网络类型获取信号强度
            int networkType = outer.getNetworkType();
            if (networkType == TelephonyManager.PHONE_TYPE_CDMA) {
                outer.signalStrength = signalStrength.getCdmaDbm();
                // CDMA信号强度范围通常为：< -100 dBm差，-100到-60 dBm良好，> -60 dBm优秀
                if (outer.signalStrength <= -128 || outer.signalStrength == Integer.MAX_VALUE) {
                    outer.signalStrength = 0;
                }
            } else if (networkType == TelephonyManager.PHONE_TYPE_GSM) {
                // GSM信号强度范围 0-31，需要转换为dBm
                int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                // ASU 0 to 31 maps linearly to dBm: 0 gives -113, 15 gives -83 and 31 gives -51. A
                // value of 99 or one out of range keeps the current value only when the registered
                // cell is LTE, and stores 0 otherwise.
                if (gsmSignalStrength != 99 && gsmSignalStrength >= 0 && gsmSignalStrength <= 31) {
                    outer.signalStrength = -113 + 2 * gsmSignalStrength;
                } else if (!(outer.getRegisteredCellInfo(outer.context) instanceof android.telephony.CellInfoLte)) {
                    outer.signalStrength = 0;
                }
            } else {
                // 其他网络类型
                if (Build.VERSION.SDK_INT >= 18) {
                    outer.signalStrength = signalStrength.getCdmaDbm(); // 同样读取CDMA dBm值
                    if (outer.signalStrength <= -140 || outer.signalStrength == Integer.MAX_VALUE) {
                        outer.signalStrength = 0;
                    }
                } else {
                    outer.signalStrength = 0;
                }
            }

            Logger.e("CONTROL_SERVICE", "信号强度(dBm): " + outer.signalStrength);
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            if (outer != null) {
                // This callback is neither throttled nor permission-checked, and only
                // STATE_IN_SERVICE counts as available.
                outer.serviceAvailable = serviceState.getState() == ServiceState.STATE_IN_SERVICE;
                Logger.e("CONTROL_SERVICE", "网络服务状态: " +
                    (outer.serviceAvailable ? "可用" : "不可用"));
            }
        }

        /**
        * 在不需要时调用此方法来主动清理引用
        */
        public void destroy() {
            // After this call, both callbacks return without doing anything.
            outer = null;
        }
    }

    /**
     * 获取当前网络基站信号强度
     *
     * @return 信号强度 dBm值
     */
    @Override
    public int getCellTowerSignalStrength() {
        // Returns the same field as getSignalStrength, holding whatever the last listener event or
        // LTE parse stored, with 0 meaning invalid.
        return this.signalStrength;
    }

    @Override
    public void clearState() {
        // Unlike resetCellState, this also clears the refresh timestamp, so the next getter call
        // refreshes at once. cellLocation and the listener registration are left untouched.
        resetCellState();
        lastUpdateTime = 0;
        signalStrength = 0;
        serviceAvailable = false;
    }

    @Override
    public void startListen() {
        // Permission is checked here and again in registerTelePhone; without it nothing is
        // registered and no signal updates arrive.
        if (hasLocationPermission()) {
            registerTelePhone();
        } else {
            Logger.e("CONTROL_SERVICE", "缺少必要权限，无法启动基站监听");
        }
    }

    @Override
    public boolean isNetworkLocationAllowed() {
        return hasLocationPermission();
    }

    @Override
    public String getDeviceID() {
        // Returns an empty string without permission, on API 29 and later, without a manager, or
        // on any exception; only older versions read the platform device id.
        if(!hasLocationPermission() || context == null){
            return "";
        }
        try {
            // Android 10+ 限制获取IMEI等标识符
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Logger.e("CONTROL_SERVICE", "Android 10+ 禁止获取DeviceId");
                return "";
            }
            return telephonyManager != null ? telephonyManager.getDeviceId() : "";
        } catch (Exception e) {
            Logger.e("WzException", "获取DeviceId失败");
            return "";
        }
    }

    @Override
    public String getDeviceNumber() {
        if(!hasLocationPermission()){
            return "";
        }
        try {
            // Whatever getLine1Number returns is passed through, including null.
            return telephonyManager != null ? telephonyManager.getLine1Number() : "";
        } catch (Exception e) {
            Logger.e("WzException", "获取手机号失败");
            return "";
        }
    }


    @Override
    public boolean isOnCall() {
        if(!hasLocationPermission() || telephonyManager == null){
            return false;
        }
        try {
            // Both ringing and off-hook count as being on a call.
            return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception e) {
            Logger.e("WzException", "检测通话状态失败");
            return false;
        }
    }

    @Override
    public CellInfo getRegisteredCellInfo(Context context) {
        if(context == null || !hasLocationPermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            return null;
        }
        try {
            // Builds the manager lazily. If that fails it stays null, the call below throws, and
            // the catch turns the failure into a null result.
            if(telephonyManager == null){
                initTelephonyManager();
            }
            List<CellInfo> cellInfo = telephonyManager.getAllCellInfo();
            if(cellInfo != null) {
                for (CellInfo cellInfo1 : cellInfo) {
                    // Returns the first registered entry, or null when no entry is registered.
                    if (cellInfo1.isRegistered()) {
                        return cellInfo1;
                    }
                }
            }
        }catch (Exception e){
            Logger.e("WzException", "获取注册小区信息失败");
        }
        return null;
    }

    @Override
    public List<CellInfo> getAllCellInfo(Context context) {
        if(context == null || !hasLocationPermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            return null;
        }
        try {
            if(telephonyManager == null){
                initTelephonyManager();
            }
            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            // Moves the first registered cell to index 0 of the list the platform returned, so
            // element 0 is the serving cell whenever one is registered. CellInfoHelper relies on
            // this order to keep that cell's record when duplicates occur.
            if(cellInfos != null && !cellInfos.isEmpty()){
                CellInfo target = null;
                for (CellInfo cellInfo : cellInfos) {
                    if (cellInfo.isRegistered()) {
                        target = cellInfo;
                        break;
                    }
                }

                if(target != null){
                    // 移除该元素
                    cellInfos.remove(target);

                    // 将其放置在列表第一位
                    cellInfos.add(0, target);
                }
            }
            // An empty list is returned as it is; null comes only from the guards and the catch.
            return cellInfos;
        }catch (Exception e){
            Logger.e("WzException", "获取所有小区信息失败");
            return null;
        }
    }
}
