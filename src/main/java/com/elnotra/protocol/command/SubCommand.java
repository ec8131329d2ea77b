package com.elnotra.protocol.command;

/**
 * @ClassName: SubCommand
 * @Description: 按键命令, one key of a remote placed on a key of the standard remote
 */
public final class SubCommand {
    /**
     * 按键位置 (the standard remote's key code)
     */
    public int code;
    /**
     * 按键名称
     */
    public String label;
    /**
     * 载波频率
     */
    public int freq;
    /**
     * 红外数据: marks and spaces in microseconds, two bytes each, big-endian
     */
    public byte[] value;
}
