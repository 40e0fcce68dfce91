/*
 * Reads sign.bin from a fixed external-storage path, Base64-decodes its text and passes the bytes
 * to AESUtil.decrypt with the class key, expecting JSON as the result. getSign and getId share the
 * static signJson cache: whichever runs first with an empty cache loads the file, and later calls
 * reuse the text. Each getter then parses the cached text and returns one field.
 */
package com.vallanix.api;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSignAndIdInformations {

    private static final String TAG = "ContentValues";
    private static final String SIGN_BIN_FILE_PATH = "/mnt/sdcard/internal_sd/0/sign/sign.bin";
    private static final String STORAGE_SIGN_SECRET_KEY = "YOUR_AES_KEY_HERE";

    /**
     * Shared decrypted JSON text. Null or empty means either not yet loaded or the last load
     * failed, and each getter retries the load in that case. Once it holds text it is never
     * reassigned, so later changes to sign.bin are not seen.
     */
    private static String signJson = null;

    /**
     * 读取外部存储中sign.bin的内容并解密
     *
     * @return 解密后的sign数据，失败时返回null
     */
    public static String getStorageSign() {
        String signId = null;
        FileInputStream fis = null;

        // When external storage is not mounted, the file is not touched and the method returns
        // null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(SIGN_BIN_FILE_PATH);

            if (!file.exists()) {
                Log.d(TAG, "getStorageSign: file sign.bin is not exists!");
                return null;
            }

            try {
                fis = new FileInputStream(file);

                int len = -1;
                byte[] b = new byte[1024];
                StringBuilder strBuilder = new StringBuilder();

                // Each chunk becomes a String on its own. This only works cleanly because the
                // content is Base64 text, which is ASCII, so 1024-byte boundaries never split a
                // character.
                while ((len=fis.read(b)) != -1) {
                    strBuilder.append(new String(b, 0, len));
                }
                signId = strBuilder.toString();
                Log.d(TAG, "getStorageSign: length=" + signId.length());

                if (signId == null) {
                    Log.d(TAG, "getStorageSign: sign.bin文件内容为空");
                    return null;
                }

                // Malformed Base64 makes Base64.decode throw IllegalArgumentException. The catch
                // below handles it, and the method returns null.
                signId = AESUtil.decrypt(Base64.decode(signId, Base64.DEFAULT), STORAGE_SIGN_SECRET_KEY);
                Log.d(TAG, "getStorageSign: decrypted=" + (signId != null));
                return signId;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 读取sign数据中的supplier_sign值
     * @return sign的值
     */
    public static String getSign() {

        if (TextUtils.isEmpty(signJson)) {
            signJson = getStorageSign();
        }

        if (TextUtils.isEmpty(signJson)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(signJson);
            Log.d(TAG, "getSign: has sign=" + jsonObject.has("supplier_sign"));
            // If supplier_sign is absent, optString returns an empty string, not null. Only
            // unparsable text returns null.
            return jsonObject.optString("supplier_sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取sign数据中的device_sign值
     * @return id
     */
    public static String getId() {

        if (TextUtils.isEmpty(signJson)) {
            signJson = getStorageSign();
        }

        if (TextUtils.isEmpty(signJson)) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(signJson);
            Log.d(TAG, "getId: has id=" + jsonObject.has("device_sign"));
            // Same rule as getSign: a missing device_sign gives an empty string.
            return jsonObject.optString("device_sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
