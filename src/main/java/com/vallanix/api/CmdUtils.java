package com.vallanix.api;

/**
 * Runs shell commands, such as the sync after a write to sign.bin.
 */
public class CmdUtils {

    /**
     * 执行命令
     * @param commands 程序及其参数
     * @return 命令的退出码，无法执行时返回-1
     */
    public static int execCommand(String[] commands) {
        try {
            Process process = Runtime.getRuntime().exec(commands);
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
