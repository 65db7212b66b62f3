/*
 * Converts between hex strings, binary-digit strings, byte arrays and Java numbers for BLE
 * payloads; every method is static and keeps no state. Numbers come in big-endian (index 0 most
 * significant) and little-endian pairs, and several bleBean result classes read notification
 * payloads with the big-endian ones.
 */
package com.norribex.evblesdk.ble;

import android.text.TextUtils;

public class StringUtil {
    /**
     * 对16进制字符串，按字节翻转
     * 字符串长度需要是偶数
     */
    public static String hexReverse(String str) {
        //先判断长度
        if (TextUtils.isEmpty(str) || (str.length() % 2 != 0))
            return "";
        //再进行内容填充
        StringBuffer buffer = new StringBuffer();
        // Copies character pairs starting from the end, each pair kept in its own order, so
        // "A1B2C3" becomes "C3B2A1"; the even-length check keeps i - 1 from going negative.
        for (int i = str.length() - 1; i >= 0; i -= 2) {
            buffer.append(str.charAt(i - 1));
            buffer.append(str.charAt(i));
        }
        return buffer.toString();
    }

    /**
     * 字符串转换为字节
     * @param hex str
     * @return byte 字节
     */
    public static byte[] invertStringToBytes(String hex) {
        // Each two characters make one byte; an odd trailing character is ignored, and fewer than
        // two characters give null, not an empty array.
        final int len = hex.length() / 2;
        if (len > 0){
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                // Parses two hex digits and keeps the low eight bits: "FF" gives 255, then byte
                // -1; a non-hex pair throws NumberFormatException.
                result[i] = Integer.valueOf(hex.substring(2*i, 2*i+2), 16).byteValue();
            }
            return result;
        }
        return null;
    }
    
    /**
     * 将字节数组转换为十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串（大写）
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops sign extension, so byte -1 gives "ff", not "ffffffff"; single digits
            // get a leading 0, so {0x0A, (byte) 0xFF} gives "0AFF".
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
    /**
     * 转化字节数组为16进制字符串
     *
     * @param b 字节数组
     * @return 16进制字符串
     */
    public static String printByte2Hex(byte[] b) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                result.append("0");
            }
            result.append(hex);
            // Commas go only between bytes, so {0x0A, (byte) 0xFF} gives "0A,FF" after the final
            // uppercase.
            if (i != b.length - 1) {
                result.append(",");
            }
        }
        return result.toString().toUpperCase();
    }

    /**
     * 二进制字符串转换为十六进制字符串
     *
     * @param bInput 二进制字符串,每4位一组，少位的前面补零
     * @return 十六进制字符串
     */
    public static String binaryString2hexString(String bInput) {
        //对输入的不合法二进制字符串定义为null
        if (bInput == null || bInput.equals("")
                || bInput.length() % 8 != 0)
            return null;

        StringBuffer tmp = new StringBuffer();
        int iTmp;
        // Each group of four characters becomes one hex digit; the multiple-of-8 check above keeps
        // every group whole.
        for (int i = 0; i < bInput.length(); i += 4) {
            iTmp = 0;
            for (int j = 0; j < 4; j++) {
                // Weights the four digits 8, 4, 2, 1 from the left: "1010" gives 10, appended as
                // lowercase "a", so "10100011" becomes "a3".
                iTmp += Integer.parseInt(bInput.substring(i + j, i + j + 1)) << (4 - j - 1);
            }
            tmp.append(Integer.toHexString(iTmp));
        }
        return tmp.toString();

    }
    /**
     * 十六进制字符串转换为二进制字符串(四位为一组)
     * <p>少位会补零到四位一组</p>
     * @param hexString 十六进制字符串：例如：00af0123
     * @return 二进制字符串，若非法则为null
     */
    public static String hexString2binaryString(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        // Prefixing "0000" and keeping the last four characters pads each hex digit to four bits,
        // so "0a" becomes "00001010"; an odd length returned null above.
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;

    }
    
    /**
     * Reads a big-endian signed short at offset; the low byte is masked so its sign cannot leak,
     * and the cast drops the high byte's sign-extended bits: {0x12, 0x34} gives 0x1234, {0xFF,
     * 0xFF} gives -1.
     */
    public static short getShort(byte[] buf, int offset) {
        return (short) ((buf[offset] << 8) | (buf[offset + 1] & 0xff));
    }

    /**
     * 小端
     * 字节数组转换为int类型的数值
     *
     * @param b 字节数组
     * @return 取得的整形数值
     */
    public static int bytes2IntLittle(byte[] b) {
        // Only the first four bytes are read, index 0 lowest: {0x01, 0, 0, 0} gives 1; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        return b[0] & 0xFF | (b[1] & 0xFF) << 8
                | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;

    }
    /**
     * 大端
     * 字节数组转换为int类型的数值
     *
     * @param b 字节数组
     * @return 取得的整形数值
     */
    public static int bytes2IntBig(byte[] b) {
        // Index 0 is highest: {0, 0, 0x01, 0} gives 256, and four 0xFF bytes give -1.
        return b[3] & 0xFF | (b[2] & 0xFF) << 8
                | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;

    }

    public static short byteToShortLittle(byte[] b) {
        // b[1] is not masked, but the short cast keeps only 16 bits, so {0x34, 0x12} gives 0x1234.
        return (short) (b[0] & 0xFF | b[1] << 8);
    }

    public static short byteToShortBig(byte[] b) {
        // {0x00, 0x05} gives 5 and {0xFF, 0xFF} gives -1; only the first two bytes are read.
        return (short) (b[1] & 0xFF | b[0] << 8);
    }
    //小端
    public static long bytesToLongLittle(byte[] array) {
        // Masking with 0xffL widens each byte without its sign, so each shift of up to 56 carries
        // only that byte's bits.
        return ((array[0] & 0xffL) << 0) |
                ((array[1] & 0xffL) << 8) |
                ((array[2] & 0xffL) << 16) |
                ((array[3] & 0xffL) << 24) |
                ((array[4] & 0xffL) << 32) |
                ((array[5] & 0xffL) << 40) |
                ((array[6] & 0xffL) << 48) |
                ((array[7] & 0xffL) << 56);
    }
    //大端
    public static long bytesToLongBig(byte[] array) {
        return ((array[0] & 0xffL) << 56) |
                ((array[1] & 0xffL) << 48) |
                ((array[2] & 0xffL) << 40) |
                ((array[3] & 0xffL) << 32) |
                ((array[4] & 0xffL) << 24) |
                ((array[5] & 0xffL) << 16) |
                ((array[6] & 0xffL) << 8) |
                ((array[7] & 0xffL) << 0) ;
    }


    /**
     * 字节数组转换为float类型的数值
     *
     * @param buf 字节数组
     * @return 取得的float数值
     */
    public static float bytes2Float(byte[] buf) {
        int accum = 0;
        // Assembles the bytes little-endian and reinterprets them as IEEE 754 bits: {0x00, 0x00,
        // 0x80, 0x3F} forms 0x3F800000, which is 1.0f.
        accum = accum | (buf[0] & 0xff) << 0;
        accum = accum | (buf[1] & 0xff) << 8;
        accum = accum | (buf[2] & 0xff) << 16;
        accum = accum | (buf[3] & 0xff) << 24;
        return Float.intBitsToFloat(accum);
    }

    /**
     * 字节数组转换为double类型的数值
     *
     * @param buf 字节数组
     * @return 取得的double数值
     */
    public static double bytes2Double(byte[] buf) {
        long accum = 0;
        for (int i = 0; i < 8; i++) {
            // Shift binds looser than multiplication, so byte i moves by i * 8, making this
            // little-endian; the long cast keeps shifts of 32 and more from wrapping as int shifts
            // would.
            accum |= (long) (buf[i] & 0xff) << i * 8;
        }
        return Double.longBitsToDouble(accum);
    }

    public static byte[] intToByteBig(int i) {
        byte[] abyte0 = new byte[4];
        // 0x12345678 gives {0x12, 0x34, 0x56, 0x78}; each cast keeps only the low eight bits of
        // its shifted value.
        abyte0[3] = (byte) (0xff & i);
        abyte0[2] = (byte) ((0xff00 & i) >> 8);
        abyte0[1] = (byte) ((0xff0000 & i) >> 16);
        abyte0[0] = (byte) ((0xff000000 & i) >> 24);
        return abyte0;
    }

    public static byte[] intToByteLittle(int i) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (i & 0xff);
        targets[1] = (byte) ((i >> 8) & 0xff);
        targets[2] = (byte) ((i >> 16) & 0xff);
        targets[3] = (byte) (i >> 24 & 0xff);
        return targets;
    }

    public static byte[] longToBytesBig(long num){
        byte[] abyte0 = new byte[8];
        // Index 0 holds the highest byte, the layout bytesToLongBig reads back to the same long.
        abyte0[7] = (byte) (0xff & num);
        abyte0[6] = (byte) ((0xff00 & num) >> 8);
        abyte0[5] = (byte) ((0xff0000 & num) >> 16);
        abyte0[4] = (byte) ((0xff000000 & num) >> 24);
        abyte0[3] = (byte) ((0xff00000000L & num) >> 32);
        abyte0[2] = (byte) ((0xff0000000000L & num) >> 40);
        abyte0[1] = (byte) ((0xff000000000000L & num) >> 48);
        abyte0[0] = (byte) ((0xff00000000000000L & num) >> 56);
        return abyte0;
    }
    public static byte[] longToBytesLittle(long l) {
        byte[] targets = new byte[8];
        targets[0] = (byte) (l & 0xff);
        targets[1] = (byte) ((l >> 8) & 0xff);
        targets[2] = (byte) ((l >> 16) & 0xff);
        targets[3] = (byte) ((l >> 24 )&0xff);
        targets[4] = (byte) ((l >> 32 )&0xff);
        targets[5] = (byte) ((l >> 40 )&0xff);
        targets[6] = (byte) ((l >> 48 )&0xff);
        targets[7] = (byte) ((l >> 56 )&0xff);
        return targets;
    }

    public static byte[] shortToByteBig(short i) {
        byte[] abyte0 = new byte[2];
        // The short is widened to int before masking, so (short) 0x1234 gives {0x12, 0x34}.
        abyte0[1] = (byte) (0xff & i);
        abyte0[0] = (byte) ((0xff00 & i) >> 8);
        return abyte0;
    }

    public static byte[] shortToByteLittle(short i) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (i & 0xff);
        targets[1] = (byte) ((i >> 8) & 0xff);

        return targets;
    }

}
