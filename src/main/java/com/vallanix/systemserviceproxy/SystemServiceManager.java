package com.vallanix.systemserviceproxy;

import android.util.Log;

import com.vallanix.api.GetSignAndIdInformations;
import com.vallanix.api.SetSignAndIdInformations;

/*************************************************************************
 *  @Description: used to manage all system.
 * This class provides singleton methods for external calls
 ************************************************************************/
public class SystemServiceManager
{
    private static final String TAG = "ContentValues";

    /**
     * Static initializers run in source order, so this instance is built before the native library
     * below is loaded. The constructor must not call native methods.
     */
    private static SystemServiceManager mSystemServiceManager = new SystemServiceManager();

    static
    {
        // Runs on the first use of the class, including calls to the static helpers. If the
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError and no
        // method here is usable.
        System.loadLibrary("systemserviceproxy_jni");
    }

    private SystemServiceManager()
    {

    }

    /**
     * Always returns the single eagerly created instance.
     */
    public static SystemServiceManager getInstance()
    {
        return mSystemServiceManager;
    }

    /*************************************************************************
     *  @Description: Connect to the system service
     ************************************************************************/
    public native boolean conectsystemService();

    /*************************************************************************
     *  @Description: Register a system service callback.
     * Status changes are delivered through ISystemServiceCallback.systemStatusNotify
     *
     *  @param   callback: receives the system status notifications
     *           modelFlag: the registering model (SystemServiceConst.VALLANIX_SYSTEM_MODEL)
     ************************************************************************/
    public native boolean registSystemServiceCallback
    (ISystemServiceCallback callback, byte modelFlag);

    /*************************************************************************
     *  @Description: Unregister a system service callback
     *
     *  @param   callback: the registered callback
     *           modelFlag: the registering model (SystemServiceConst.VALLANIX_SYSTEM_MODEL)
     ************************************************************************/
    public native boolean unregistSystemServiceCallback
    (ISystemServiceCallback callback, byte modelFlag);

    /*************************************************************************
     *  @Description: The request to turn off the screen
     ************************************************************************/
    public native boolean requestDisplayOff();

    /*************************************************************************
     *  @Description: Request to turn on the screen
     ************************************************************************/
    public native boolean requestDisplayOn();

    /*************************************************************************
     *  @Description: Get the current LCD screen status
     ************************************************************************/
    public native boolean getDisplayStatus();

    /*************************************************************************
     *  @Description: Request to initiate a system shutdown
     ************************************************************************/
    public native boolean requestShutdown();

    /*************************************************************************
     *  @Description: Request to restart the system
     *
     *  @param  reason: restart reason
     ************************************************************************/
    public native boolean requestRestart(byte reason);


    /*************************************************************************
     *  @Description: Request to update
     ************************************************************************/
    public native boolean requestUpdata();

    /*************************************************************************
     *  @Description: Request a power action
     ************************************************************************/
    public native boolean requestPowerAction();

    /*************************************************************************
     *  @Description: Set a system configuration item
     *
     *  @param  info: value to set
     *          configItem: configuration item (SystemServiceConst.SYS_CONFIG_XX)
     ************************************************************************/
    public native boolean setSystemConfigInfo(String info, byte configItem);

    /*************************************************************************
     *  @Description: Get a system configuration item
     *
     *  @param  configItem: configuration item (SystemServiceConst.SYS_CONFIG_XX)
     ************************************************************************/
    public native String getSystemConfigInfo(byte configItem);

    /*************************************************************************
     *  @Description: Get an offline configuration value
     *
     *  @param  inputSrc: offline configuration source
     ************************************************************************/
    public native byte getOffLineConfigInfo(String inputSrc);

    /*************************************************************************
     *  @Description: Get system status
     *
     *  @return The system status defined by SystemServiceConst.VALLANIX_SYSTEM_STATUS
     ************************************************************************/
    public native byte getSystemStatus();

    /*************************************************************************
     *  @Description: Respond to a system status request
     *  param system_service_status system status
     *  param response response code (SystemServiceConst.RES_XX)
     ************************************************************************/
    public native boolean responsStatus(byte system_service_status,byte response);

    /*************************************************************************
     *  @Description: Set system time
     *  @param time time bytes
     ************************************************************************/
    public native boolean setSystemTime(byte[] time);

    /**
     * Null is rejected with false before any file access. Otherwise the id is appended through
     * SetSignAndIdInformations.setId, and any exception is printed and reported as false. Calling
     * this still initializes the class and therefore loads the native library.
     */
    public static boolean setHuIdSign(String strId)
    {
        Log.i(TAG, "setHuIdSign  strId is null = " + (null == strId));
        boolean ret = false;
        if (null == strId)
        {
            Log.i(TAG, "setHuIdSign paramter is NULL");
            return ret;
        }
        try
        {
            /* 写入sign文件 */
            ret = SetSignAndIdInformations.setId(strId);
            Log.i(TAG, "setId  " + ret);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Same contract as setHuIdSign, but the string is appended through
     * SetSignAndIdInformations.setSign.
     */
    public static boolean setHuSNSign(String strSn)
    {
        Log.i(TAG, "setHuSNSign  strSn is null = " + (null == strSn));
        boolean ret = false;
        if (null == strSn)
        {
            Log.i(TAG, "setHuSNSign paramter is NULL");
            return ret;
        }
        try
        {
            /* 写入sign文件 */
            ret = SetSignAndIdInformations.setSign(strSn);
            Log.i(TAG, "setSign  " + ret);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Returns supplier_sign. The result is null when the file cannot be read or parsed, and ""
     * when the key is missing. Values come from the JSON cached on the first successful read, so
     * later writes through the set helpers are not seen by this call.
     */
    public static String getHuSNSign()
    {
        String ret = null;
        try
        {
            ret = GetSignAndIdInformations.getSign();
            Log.i(TAG, "getSign  " + (ret != null));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Returns device_sign, with the same null, empty and caching behaviour as getHuSNSign.
     */
    public static String getHuIdSign()
    {
        String ret = null;
        try
        {
            ret = GetSignAndIdInformations.getId();
            Log.i(TAG, "getHuIdSign " + (ret != null));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }
}
