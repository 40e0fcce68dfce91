package com.vallanix.systemserviceproxy;

/*************************************************************************
 *  @Description: Defined vallanix publish data type
 *      1. System mode
 *      2. System status
 *      3. System configuration
 *      4.Return message
 ************************************************************************/
public class SystemServiceConst
{
    /********** System status*********/
    public enum VALLANIX_SYSTEM_STATUS {
        /**
         * Initialize
         */
        SYS_STATUS_INITING(0),
        /**
         * Pre power-on processing
         */
        SYS_STATUS_PRESTART(1),
        /**
         * Prepare for vehicle sleep
         */
        SYS_STATUS_FAKESHUT(2),
        /**
         * Preparing for vehicle sleep
         */
        SYS_STATUS_FAKESHUTING(3),
        /**
         * Normal working condition state
         */
        SYS_STATUS_NORMAL(4),
        /**
         * Notify the shutdown state to deal with the matter
         */
        SYS_STATUS_POWEROFF(5),
        /**
         * Enter the local upgrade state prompt
         */
        SYS_STATUS_UPDATA(6),
        /**
         * Boot startup initialization ready
         */
        SYS_STATUS_READY(7),
        /**
         * Total 8
         */
        SYS_STATUS_MAX(8);


        /**
         * Numeric code used on the wire. getType matches on this value, not on ordinal().
         */
        private int mSvalue;

        private VALLANIX_SYSTEM_STATUS(int value)
        {
            mSvalue = value;
        }

        public int getValue() {
            return mSvalue;
        }

        /**
         * Linear search over all constants. It returns null when no constant carries val, so
         * callers must check for null. SYS_STATUS_MAX carries 8, so getType(8) returns it rather
         * than rejecting the value as out of range.
         */
        public static VALLANIX_SYSTEM_STATUS getType(int val)
        {
            for (VALLANIX_SYSTEM_STATUS type : values())
            {
                if(type.getValue() == val)
                    return type;
            }

            // Reached for any code other than 0–8.
            return null;
        }
    }

    /********** System mode **********/
    public enum VALLANIX_SYSTEM_MODEL {
        /**
         * Total 32 modes, use SYS_MODLE_ as prefix
         * Select source mode
         */
        SYS_MODLE_SORUCE(0),
        /**
         * Radio model
         */
        SYS_MODLE_RADIO(1),
        /**
         * Bluetooth mode
         */
        SYS_MODLE_BT(2),
        /**
         * USB model
         */
        SYS_MODLE_USB(3),
        /**
         * Camera model
         */
        SYS_MODLE_CAMERA(4),
        /**
         * Setting model
         */
        SYS_MODLE_SETTING(5),
        /**
         * VR model
         */
        SYS_MODLE_VR(6),
        /**
         * Upgrade model
         */
        SYS_MODLE_UPDATA(7),
        /**
         * System UI model
         */
        SYS_MODLE_SYSTEMUI(8),
        /**
         * Picture model
         */
        SYS_MODLE_PICTURE(9),
        /**
         * Video playback mode
         */
        SYS_MODLE_VIDEO(10),
        /**
         * Air conditioning mode
         */
        SYS_MODLE_HVAC(11),
        /**
         * Tire pressure detection model
         */
        SYS_MODLE_TPMS(12),
        /**
         * Share info model
         */
        SYS_MODLE_SHAREINFO(13),
        /**
         * Register key buttons
         */
        SYS_MODLE_KEYEVENT(14),
        /**
         * Navigation model
         */
        SYS_MODLE_NAVI(15),
        /**
         * Time model
         */
        SYS_MODLE_CLOCK(16),
        /**
         * System prompt model
         */
        SYS_MODLE_DIALOG(17),
        /** 设备管家*/
        SYS_MODLE_DEVICEMNG(18),
        /**
         * Service center model
         */
        SYS_MODLE_SERVICECENTER(19),
        /**
         * BCM model
         */
        SYS_MODLE_BCM(20),
        /**
         * MTR model
         */
        SYS_MODLE_MTR(21),
        /**
         * Input method model
         */
        SYS_MODLE_INPUTMETHOD(22),
        /**
         * Launcher mode
         */
        SYS_MODLE_LAUNCHER(23),
        /**
         * Push message model
         */
        SYS_MODLE_PUSHMSG(24),
        /**
         * Key processing
         */
        SYS_MODLE_KEYMANAGER(25),
        /**
         * Daemon model
         */
        SYS_MODLE_DAEMON(26),
        /**
         * Used to set the maximum value
         */
        SYS_MODLE_MAX(32);


        /**
         * Codes are not ordinals. SYS_MODLE_MAX has ordinal 27 but value 32, so always use
         * getValue() when sending a mode.
         */
        private int mMvalue;

        private VALLANIX_SYSTEM_MODEL(int value)
        {
            mMvalue = value;
        }

        public int getValue()
        {
            return mMvalue;
        }

        /**
         * Returns null for 27–31 and anything outside 0–26 or 32. All codes fit in a byte, which
         * is the type registSystemServiceCallback takes. Java does not narrow an int constant when
         * it is passed as an argument, so callers must cast to byte.
         */
        public static VALLANIX_SYSTEM_MODEL getType(int val)
        {
            for (VALLANIX_SYSTEM_MODEL type : values())
            {
                if(type.getValue() == val)
                    return type;
            }

            return null;

        }
    }

    /********** System configuration **********/

    /**
     * System related modes (off-line configuration items)
     */
    public static final int SYS_CONFIG_MODLE = 0x0;
    /**
     * MPU程序版本信息
     */
    public static final int SYS_CONFIG_MPU = 0x1;
    /**
     * MCU程序版本信息
     */
    public static final int SYS_CONFIG_MCU = 0x2;
    /**
     * OS系统版本信息
     */
    public static final int SYS_CONFIG_OS = 0x3;
    /**
     * uuid信息
     */
    public static final int SYS_CONFIG_UUID = 0x4;
    /**
     * device id 信息
     */
    public static final int SYS_CONFIG_DEVID = 0x5;
    /**
     * 序列号信息
     */
    public static final int SYS_CONFIG_SERNUM = 0x6;

    /**
     * 硬件版本信息
     */
    public static final int SYS_CONFIG_HARDVER = 0x7;
    /**
     * 触摸屏版本信息
     */
    public static final int SYS_CONFIG_TOUCHVER = 0x8;
    /**
     * MCU固件版本信息
     */
    public static final int SYS_CONFIG_MCUSVNVER = 0x9;
    /**
     * BSP内部版本信息
     */
    public static final int SYS_CONFIG_BSPVER = 0xa;
    /**
     * BSP SVN版本信息
     */
    public static final int SYS_CONFIG_BSPSVNVER = 0xb;
    /**
     * MPU SVN版本信息
     */
    public static final int SYS_CONFIG_MPUSVNVER = 0xc;
    /**
     * MPU 与 MCU 通信版本信息
     */
    public static final int SYS_CONFIG_MPUMCUCOMVER = 0xd;
    /**
     * MEM值
     */
    public static final int SYS_CONFIG_MEM= 0xe;

    /**
     * 软件版本信息
     */
    public static final int SYS_CONFIG_VER= 0xf;

    /**
     * 车辆VIN值
     */
    public static final int SYS_CONFIG_VIN= 0x10;
    /**
     * Produce Date
     */
    public static final int SYS_CONFIG_PDID= 0x11;
    /**
     * 用于tbox平台管理的标识符
     */
    public static final int SYS_CONFIG_UUID2= 0x12;

    /* response */
    public static final int RES_START_OK = 0x80;
    /**
     * 0x80 and 0x81 do not fit a signed byte. Cast for responsStatus, they become -128 and -127,
     * so any comparison against a received byte must cast the same way.
     */
    public static final int RES_SHUT_OK  = 0x81;
}
