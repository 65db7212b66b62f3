/*
 * Converts images and files to and from Base64 text and computes MD5 digests as hex. encodeBitmap
 * and stringToBitmap pair up through the shared data-URI prefix. imageToBase64 and sendImage work
 * on bare Base64 without that prefix, so stringToBitmap returns null for imageToBase64 output. The
 * methods keep no state and can be called in any order.
 */
package com.norribex.smartpower.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 对图像处理的方法集合
 *
 */

public class CodeHelp {



    /**
     * Prefix written by encodeBitmap and required by stringToBitmap; a string without it is not
     * decoded.
     */
    private static final String imageHead = "data:image/jpeg;base64,";



    /**
     * 获取MD5码
     */
    public static String md5(String str) {
            // Null and empty input both return "" instead of a digest.
            if(TextUtils.isEmpty(str)){
                return "";
            }
            byte[] digest = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes() without an argument uses the platform default charset, so non-ASCII
                // text hashes whatever bytes that charset produces.
                digest = md.digest(str.getBytes());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte such as -1 into 255, so toHexString gives
                // "ff" instead of "ffffffff".
                int i = b & 0xff;
                String hexstring = Integer.toHexString(i);
                // Bytes below 16 give one digit, for example 10 gives "a". Padding to "0a" keeps
                // each byte two characters wide, so the digest is always 32 characters.
                if(hexstring.length()==1){
                    //补0
                    hexstring = 0+hexstring;
                }
                sb.append(hexstring);
            }

            // The result is uppercase, while getFileMD5 returns lowercase hex.
            return sb.toString().toUpperCase();
    }

    /**
     * 将位图对象转换成 Base64Str
     *
     * @param bit
     * @return
     */
    public static String encodeBitmap(Bitmap bit) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps no alpha channel. Base64.DEFAULT also inserts line breaks into
        // the encoded text.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return imageHead + Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    /**
     * describe:将字符串转换为位图
     * @param  st
     * @return android.graphics.Bitmap
     */
    public static Bitmap stringToBitmap(String st) {
        Bitmap bitmap = null;
        try {
            // A string without the prefix leaves bitmap null. A null argument throws inside the
            // try, is caught, and also returns null.
            if (st.startsWith(imageHead)) {
                // replace removes every occurrence of the prefix, not only the leading one.
                String code = st.replace(imageHead, "");
                byte[] bytes = Base64.decode(code,Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * describe: 将图片返回
     * @param  string
     * @return android.graphics.Bitmap
     */
    public Bitmap sendImage(String string){
        // Expects bare Base64 without the data-URI prefix. Unlike the other helpers, it needs an
        // instance to call.
        byte[] bytes = Base64.decode(string,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
    }

    /**
     * 把图片变成Base64
     *
     * @param imgFile
     *            图片路径
     * @return
     */
    public static String imageToBase64(String imgFile) {
        if(TextUtils.isEmpty(imgFile)){
            return null;
        }
        // 将图片文件转化为字节数组字符串，并对其进行Base64编码处理

        FileInputStream in = null;
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            // The buffer is sized from available() and filled with a single read call.
            data = new byte[in.available()];
            in.read(data);
            // The output is line-wrapped and has no data-URI prefix.
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, including a missing file, is logged and falls through to return null.
            // The finally block closes the stream either way.
            e.printStackTrace();
        }finally {
            if(in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    /**
     *  base64 转为文件
     */
    public static boolean base64ToFile(String base64,String outputPath){
        // Malformed Base64 makes decode throw before the try below, so that exception reaches the
        // caller instead of becoming false.
        byte[] bytes = Base64.decode(base64,Base64.DEFAULT);//将字符串转换成二进制
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] < 0) {//调整异常数据
                bytes[i] += 256;
            }
        }
        OutputStream out = null;

        try {
            // Opening the stream creates or truncates the file at outputPath. The method returns
            // true only after write and flush succeed, and the finally block closes the stream in
            // every case.
            out = new FileOutputStream(outputPath);
            out.write(bytes);
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *  获得文件的  MD5值
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Directories and nonexistent paths return null before any hashing starts.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, so large files are hashed without loading them whole into
            // memory.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while opening or reading returns null, and the finally block still closes
            // the stream.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        byte[] bytes = digest.digest();

        return bytesToHexString(bytes);
    }

    /**
     * Writes two lowercase hex digits per byte, so {0x0a, (byte)0xff} gives "0aff". Null or empty
     * input returns null.
     */
    private static String bytesToHexString(byte[] bytes){
        StringBuilder stringBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


}
