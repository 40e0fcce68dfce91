/*
 * Exercises the SystemServiceManager singleton: callbacks and the status pushed on shutdown, the
 * display, the status set by requests and cleared by a matching response, configuration text,
 * offline items and the system time. All tests share the one instance, so status and registrations
 * persist across tests, and the tests that check the status set it first.
 */
package com.vallanix.systemserviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vallanix.systemserviceproxy.SystemServiceConst.VALLANIX_SYSTEM_MODEL;
import com.vallanix.systemserviceproxy.SystemServiceConst.VALLANIX_SYSTEM_STATUS;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceManagerTest {

    private final SystemServiceManager manager = SystemServiceManager.getInstance();

    /**
     * getSystemStatus returns a byte, so the enum code is narrowed to compare like with like.
     */
    private static byte status(VALLANIX_SYSTEM_STATUS status) {
        return (byte) status.getValue();
    }

    @Test
    public void connects() {
        assertTrue(manager.conectsystemService());
    }

    @Test
    public void notifiesRegisteredCallbacksOnly() {
        List<VALLANIX_SYSTEM_STATUS> received = new ArrayList<>();
        // The callback receives a raw status code and stores its constant, so the asserts compare
        // constants.
        ISystemServiceCallback callback = status -> received.add(VALLANIX_SYSTEM_STATUS.getType(status));
        byte model = (byte) VALLANIX_SYSTEM_MODEL.SYS_MODLE_RADIO.getValue();

        assertFalse(manager.registSystemServiceCallback(null, model));
        assertTrue(manager.registSystemServiceCallback(callback, model));
        assertTrue(manager.requestShutdown());
        // One shutdown delivers SYS_STATUS_POWEROFF once to the callback registered for the radio
        // model.
        assertEquals(List.of(VALLANIX_SYSTEM_STATUS.SYS_STATUS_POWEROFF), received);

        // Registration is keyed by model: removing under BT instead of radio fails.
        assertFalse(manager.unregistSystemServiceCallback(callback, (byte) VALLANIX_SYSTEM_MODEL.SYS_MODLE_BT.getValue()));
        assertTrue(manager.unregistSystemServiceCallback(callback, model));
        // A second removal finds nothing and fails.
        assertFalse(manager.unregistSystemServiceCallback(callback, model));
        assertTrue(manager.requestShutdown());
        // The removed callback gets nothing from the second shutdown.
        assertEquals(1, received.size());
    }

    @Test
    public void turnsTheDisplayOffAndOn() {
        assertTrue(manager.requestDisplayOff());
        assertFalse(manager.getDisplayStatus());
        assertTrue(manager.requestDisplayOn());
        assertTrue(manager.getDisplayStatus());
    }

    @Test
    public void powerAndUpdateRequestsSetTheStatus() {
        // Each request overwrites the status: restart with 1 gives PRESTART, update gives UPDATA
        // and power action gives FAKESHUT.
        assertTrue(manager.requestRestart((byte) 1));
        assertEquals(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_PRESTART), manager.getSystemStatus());
        assertTrue(manager.requestUpdata());
        assertEquals(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_UPDATA), manager.getSystemStatus());
        assertTrue(manager.requestPowerAction());
        assertEquals(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_FAKESHUT), manager.getSystemStatus());
    }

    @Test
    public void responsStatusAcceptsOnlyTheCurrentStatus() {
        // Sets POWEROFF so the test does not rest on status left by other tests.
        manager.requestShutdown();
        byte startOk = (byte) SystemServiceConst.RES_START_OK;

        // A response naming a status other than the current one is refused and the status is kept.
        assertFalse(manager.responsStatus(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_UPDATA), startOk));
        assertEquals(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_POWEROFF), manager.getSystemStatus());
        // A response for the current status with RES_START_OK returns the system to NORMAL.
        assertTrue(manager.responsStatus(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_POWEROFF), startOk));
        assertEquals(status(VALLANIX_SYSTEM_STATUS.SYS_STATUS_NORMAL), manager.getSystemStatus());
    }

    @Test
    public void keepsConfigurationAndOfflineItems() {
        // Config text is stored under its type and read back unchanged; type 0x13 is refused and
        // has nothing stored.
        assertTrue(manager.setSystemConfigInfo("radio=1;bt=0", (byte) SystemServiceConst.SYS_CONFIG_MODLE));
        assertEquals("radio=1;bt=0", manager.getSystemConfigInfo((byte) SystemServiceConst.SYS_CONFIG_MODLE));
        assertFalse(manager.setSystemConfigInfo("x", (byte) 0x13));
        assertNull(manager.getSystemConfigInfo((byte) 0x13));

        assertEquals(0, manager.getOffLineConfigInfo("bt"));
        assertEquals(-1, manager.getOffLineConfigInfo("usb"));
    }

    @Test
    public void setsTheSystemTime() {
        assertTrue(manager.setSystemTime(new byte[] {26, 12, 16, 20, 0, 0}));
        // A six-byte array is accepted, while an empty one is refused.
        assertFalse(manager.setSystemTime(new byte[0]));
    }
}
