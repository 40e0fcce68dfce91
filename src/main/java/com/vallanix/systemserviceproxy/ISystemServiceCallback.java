package com.vallanix.systemserviceproxy;

/*************************************************************************
 *  @Description:
 *  System service callback.
 *  Register it through SystemServiceManager.registSystemServiceCallback
 *  to be notified when the system status changes.
 *
 *  @param status the new system status (SystemServiceConst.VALLANIX_SYSTEM_STATUS)
 ************************************************************************/
public interface ISystemServiceCallback
{
    /**
     * status is a raw byte. Map it with VALLANIX_SYSTEM_STATUS.getType, which returns null for
     * unknown codes.
     */
    void systemStatusNotify(byte status);
}
