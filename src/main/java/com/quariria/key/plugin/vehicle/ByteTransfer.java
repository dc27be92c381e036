/*
 * Turns signed bytes into non-negative ints: byteToInt masks one byte to 0 to 255, and
 * byteArrayToInt joins the first four bytes big-endian.
 */
package com.quariria.key.plugin.vehicle;

/**
 * Describe:字节 Integer 转换
 * 主要是因为byte是有符号的，超过 127 后会显示为负数，所以拿Integer更好看
 */

public class ByteTransfer {

    public static int byteToInt(byte value){
        return value & 0xFF;
    }

    public static int byteArrayToInt(byte[] bytes){
        int value=0;
        //由高位到低位
        for(int i=0;i<4;i++){
            int shift=4-1-i;
            value+=(bytes[i]&0xFF)<<shift*8; //往高位游
        }

        return value;
    }


}
