/*
 * Checks the static sign methods of SystemServiceManager against one fixed file, and the code
 * lookups of the status and model enums. The setters write text to the file, while the getters
 * expect Base64 text of AES-128/ECB ciphertext of a JSON object. After each test the file and its
 * emptied directories are deleted, so write has to recreate them.
 */
package com.vallanix.systemserviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.vallanix.systemserviceproxy.SystemServiceConst.VALLANIX_SYSTEM_MODEL;
import com.vallanix.systemserviceproxy.SystemServiceConst.VALLANIX_SYSTEM_STATUS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignAndIdTest {

    /**
     * The path is absolute, so walking getParentFile upward always reaches /mnt and removeFiles
     * ends.
     */
    private static final File SIGN = new File("/mnt/sdcard/internal_sd/0/sign/sign.bin");

    @After
    public void removeFiles() {
        // Removes the file and the directories left empty, up to /mnt.
        for (File f = SIGN; !f.getPath().equals("/mnt"); f = f.getParentFile()) {
            // delete fails on a directory that still holds entries, so directories shared with
            // other files are kept.
            f.delete();
        }
    }

    @Test
    public void writesSignAndIdInCallOrder() throws Exception {
        assertFalse(SystemServiceManager.setHuSNSign(null));
        assertFalse(SIGN.exists());

        assertTrue(SystemServiceManager.setHuSNSign("SN-123"));
        assertTrue(SystemServiceManager.setHuIdSign("ID-456"));
        assertFalse(SystemServiceManager.setHuIdSign(null));
        // Both setters add to the same file in call order, and the rejected null id leaves it
        // unchanged: SN-123 then ID-456 gives SN-123ID-456.
        assertEquals("SN-123ID-456", new String(Files.readAllBytes(SIGN.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void readsSignAndIdOnlyFromAGoodFileAndCachesIt() throws Exception {
        write(encrypt("{\"supplier_sign\":\"S1\",\"device_sign\":\"D1\"}"));
        // Before the storage state is set to mounted, even a good file yields null.
        assertNull(SystemServiceManager.getHuSNSign());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SIGN.delete();
        assertNull(SystemServiceManager.getHuSNSign());

        // This is Base64 of plain JSON that lacks device_sign, not ciphertext, so the read is
        // expected to fail.
        write(Base64.getEncoder().encodeToString("{\"supplier_sign\":\"S1\"}".getBytes(StandardCharsets.UTF_8)));
        assertNull(SystemServiceManager.getHuIdSign());

        SIGN.delete();
        // The file was deleted first because the setters add to it, so the getters read exactly
        // this ciphertext.
        assertTrue(SystemServiceManager.setHuSNSign(encrypt("{\"supplier_sign\":\"S1\",\"device_sign\":\"D1\"}")));
        assertEquals("S1", SystemServiceManager.getHuSNSign());
        assertEquals("D1", SystemServiceManager.getHuIdSign());

        write(encrypt("{\"supplier_sign\":\"S2\",\"device_sign\":\"D2\"}"));
        // Overwriting the file with other signs changes nothing, so the first good read is cached.
        assertEquals("S1", SystemServiceManager.getHuSNSign());
        assertEquals("D1", SystemServiceManager.getHuIdSign());
    }

    @Test
    public void mapsStatusAndModeCodes() {
        assertEquals(VALLANIX_SYSTEM_STATUS.SYS_STATUS_POWEROFF, VALLANIX_SYSTEM_STATUS.getType(5));
        assertEquals(5, VALLANIX_SYSTEM_STATUS.SYS_STATUS_POWEROFF.getValue());
        assertEquals(VALLANIX_SYSTEM_STATUS.SYS_STATUS_MAX, VALLANIX_SYSTEM_STATUS.getType(8));
        // 9 is past SYS_STATUS_MAX's code 8, so it maps to no constant.
        assertNull(VALLANIX_SYSTEM_STATUS.getType(9));
        assertEquals(VALLANIX_SYSTEM_MODEL.SYS_MODLE_MAX, VALLANIX_SYSTEM_MODEL.getType(32));
        assertEquals(2, VALLANIX_SYSTEM_MODEL.SYS_MODLE_BT.getValue());
        // 27 lies below SYS_MODLE_MAX's 32 yet maps to nothing, so the model codes have gaps.
        assertNull(VALLANIX_SYSTEM_MODEL.getType(27));
    }

    /** Base64 text of the AES-128/ECB/PKCS5 ciphertext, the key being the MD5 of the key text. */
    private static String encrypt(String json) throws Exception {
        // MD5 yields 16 bytes, hence AES-128, the same key derivation as AESUtil.decrypt.
        byte[] key = MessageDigest.getInstance("MD5").digest("YOUR_AES_KEY_HERE".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void write(String text) throws Exception {
        // Files.write replaces any earlier content rather than adding to it.
        SIGN.getParentFile().mkdirs();
        Files.write(SIGN.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
