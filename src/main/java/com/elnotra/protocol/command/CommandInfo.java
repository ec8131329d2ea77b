/*
 * Plain data for one remote command, plus mapCode, which turns a raw button status value into an
 * index from 1 to 4.
 */
package com.elnotra.protocol.command;

/**
 * @ClassName: CommandInfo
 * @Description: 遥控器信息类
 */
public final class CommandInfo {
    /**
     * 类型
     */
    public int type;
    /**
     * 标志
     */
    public int flags;
    /**
     * 按键标签
     */
    public String label;
    /**
     * 按键值
     */
    public String value;
    /**
     * 按键状态, {@link #mapCode}
     */
    public int status;
    /**
     * 超时
     */
    public int timeout;
    /**
     * 子命令
     */
    public SubCommand[] subCommands;

    /**
     * 将原始按钮状态值映射成索引值.
     */
    public static int mapCode(int value) {
        // 0x01 gives 1, 0x02 gives 3, and 0x05, 0x0A or 0x0B give 2. 0x00, 0x3C, 0x5A and every
        // unlisted value reach default and give 4.
        switch (value) {
            /**
             * 正常
             */
            case 0x01:
                return 1;
            /**
             * 灰色
             */
            case 0x02:
                return 3;
            /**
             * 长按
             */
            case 0x05:
            case 0x0A:
            case 0x0B:
                return 2;
            /**
             * 正确但未学习
             */
            case 0x00:
            case 0x3C:
            case 0x5A:
            default:
                return 4;
        }
    }

}
