/*
 * Appends caller text to sign.bin under a fixed directory and, after a successful write, runs the
 * sync command through CmdUtils.execCommand. setSign and setId follow the same path: each logs the
 * input length, calls its local writer with the fixed directory and file name, and syncs only when
 * the writer returns true. Both writers append to the same file, so each call adds bytes after the
 * existing content instead of replacing it.
 */
package com.vallanix.api;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class SetSignAndIdInformations {

    private static final String TAG = "ContentValues";

    //二进制文件存放路径
    private static final String targetFilePath = "/mnt/sdcard/internal_sd/0/sign";
    //二进制文件名字
    private static final String targetbin = "sign.bin";
    //同步命令
    private static String[] sync = {"sync"};

    /**
     * 保存sign
     * @param str sign
     * @return 成功后 返回true
     */
    public static boolean setSign(String str) {
        Log.i(TAG, "setSign: length = " + (str == null ? 0 : str.length()));
        //追加写入sign.bin
        boolean res = localSetSign(str, targetFilePath, targetbin);
        Log.d(TAG, "localSetSign res = " + res);
        if (res) {
            // Runs only after a successful write. Its outcome is not checked and does not change
            // the returned value.
            CmdUtils.execCommand(sync);
        } else {
            Log.i(TAG, "localSetSign is failed");
        }

        return res;
    }

    /**
     * 保存id
     * @param str id
     * @return 成功后返回 true
     */
    public static boolean setId(String str) {
        Log.d(TAG, "setId: length = " + (str == null ? 0 : str.length()));
        //追加写入sign.bin
        boolean res = localSetId(str, targetFilePath, targetbin);
        Log.d(TAG, "localSetId res = " + res);
        if (res) {
            CmdUtils.execCommand(sync);
        } else {
            Log.i(TAG, "localSetId is failed");
        }

        return res;
    }

    /**
     * Creates targetPath if missing; a failed mkdirs returns false before any file is opened. It
     * then writes strSn's bytes in the platform default charset. The result is true only when
     * writing finishes without an exception; a null strSn throws inside the try and yields false.
     */
    public static boolean localSetSign(String strSn, String targetPath, String targetName) {
        boolean res = false;
        String target = targetPath + "/" + targetName;
        Log.d(TAG, "localSetSign target = " + target);
        File file = new File(targetPath);
        /* create the parent directory if it doesn't exist */
        if (!file.exists()) {
            // if create directory failed, give up.
            if (!file.mkdirs()) {
                Log.e(TAG, "localSetSign cannot create directory.");
                return res;
            }
        }

        // The true argument selects append mode, so repeated calls concatenate. For example,
        // writing "ab" then "cd" leaves "abcd" in the file.
        try (FileOutputStream fileOutputStream = new FileOutputStream(target, true)) {
            byte[] bytes = strSn.getBytes();
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
            // The try-with-resources closes the stream again afterwards; a second close of an
            // already closed FileOutputStream has no effect.
            fileOutputStream.close();
            res = true;
        } catch (Exception e) {
            Log.e(TAG, " Exception ..... ");
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same steps as localSetSign, but for strId and the same target file. Text written through the
     * two methods therefore ends up in one file, in call order.
     */
    public static boolean localSetId(String strId, String targetPath, String targetName) {
        boolean res = false;
        String target = targetPath + "/" + targetName;
        Log.d(TAG, "localSetId target = " + target);
        File file = new File(targetPath);
        /* create the parent directory if it doesn't exist */
        if (!file.exists()) {
            // if create directory failed, give up.
            if (!file.mkdirs()) {
                Log.e(TAG, "localSetSign cannot create directory.");
                return res;
            }
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(target, true)) {
            byte[] bytes = strId.getBytes();
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
            fileOutputStream.close();
            res = true;
        } catch (Exception e) {
            Log.e(TAG, " Exception ..... ");
            e.printStackTrace();
        }
        return res;
    }

}
