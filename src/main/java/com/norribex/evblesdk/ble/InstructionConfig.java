/*
 * Builds and parses the byte frames exchanged with the device. splicePackage puts any content into
 * the same frame: a start byte, the protocol version, a four-byte length field, the command byte,
 * the content and an end byte. Each builder lays out its own content bytes and then hands them to
 * splicePackage. getNotifyResult undoes the framing: it checks the fixed bytes and the length,
 * then extracts the command and content into a NotifyResult. The command codes and unit ids
 * declared below are the values these frames and getUnitStr use.
 */
package com.norribex.evblesdk.ble;

import com.norribex.evblesdk.ble.bleBean.DevAlarmInfo;
import com.norribex.evblesdk.ble.bleBean.DevTime;
import com.norribex.evblesdk.ble.bleBean.NotifyResult;
import com.norribex.evblesdk.ble.bleBean.PW1200Switch;
import com.norribex.evblesdk.ble.bleEnum.PowerCalibration;
import com.norribex.evblesdk.ble.bleEnum.WeekEnum;

import java.util.Map;

//指令拼接类
public class InstructionConfig {

    //起始位
    public static final int HEAD = 0xd5;
    //结束位
    public static final int TAIL = 13;

    //约定的通讯协议版本
    public static final int PROTOCOL_VERSION = 5;

    //填充头尾
    private static byte[] splicePackage(byte[] contentBytes,int cmd){
        // A null content gives an 8-byte frame that has only the header, the command and the end
        // byte.
        if(contentBytes==null)contentBytes = new byte[0];
        // The frame is 8 bytes longer than the content: start and version bytes, four length
        // bytes, the command byte and the end byte. For example, 2 content bytes give a 10-byte
        // frame with the command at index 6, the content at 7–8 and the end byte at 9.
        byte[] writeByte = new byte[contentBytes.length+1+2+4+1];
        writeByte[0] = (byte) HEAD;
        writeByte[1] = (byte) PROTOCOL_VERSION;
        // The length field counts the content plus the command byte, so 2 content bytes are sent
        // as 3. getNotifyResult uses the same rule when it checks the frame length.
        byte[] intToByteBig = StringUtil.intToByteBig(contentBytes.length+1);
        System.arraycopy(intToByteBig,0,writeByte,2,intToByteBig.length);
        writeByte[6] = (byte) cmd;
        System.arraycopy(contentBytes,0,writeByte,7,contentBytes.length);
        writeByte[writeByte.length-1] = (byte) TAIL;
        return writeByte;
    }

    //根据不同命令获取要写入的字符
    public static byte[] getWriteBytes(String writeStr,int cmd){
        byte[] stringByte;
        // A null string gives empty content. Otherwise getBytes encodes with the platform default
        // charset.
        if (writeStr == null) stringByte = new byte[0];
        else stringByte = writeStr.getBytes();
        return splicePackage(stringByte, cmd);
    }

    //根据不同命令获取要写入的字符
    public static byte[] getWriteByte(byte[] stringByte,int cmd){
        return splicePackage(stringByte, cmd);
    }



    //根据不同命令获取要写入的字符 ( NFC卡注册 )
    public static byte[] getWriteByte(byte register,String id,int cmd){
        // id must not be null. The register byte goes first and the id bytes follow, so the id
        // "AB" gives 3 content bytes and an 11-byte frame.
        byte[] idBytes = id.getBytes();
        byte[] byteContent = new byte[idBytes.length+1];
        byteContent[0] = register;
        System.arraycopy(idBytes,0,byteContent,1,idBytes.length);

        return splicePackage(byteContent, cmd);
    }


    /**
     * 充电结束配置
     */
    public static byte[] getChargeEndControlWriteBytes(boolean type,Short chargeId,Short nfcId,int cmd){
        // The 5 content bytes are a mode byte followed by two 2-byte id slots. When type is true,
        // only a 0 mode byte is sent and both slots stay zero.
        byte[] content = new byte[5];
        if(type){
            content[0] = 0;
        }else {
            content[0] = 1;
            // chargeId wins over nfcId. Only one of them is written, chargeId into bytes 1–2 or
            // nfcId into bytes 3–4.
            if(chargeId!=null){
                byte[] contentChargeId = StringUtil.shortToByteBig(chargeId);
                System.arraycopy(contentChargeId, 0, content, 1, contentChargeId.length);
            }else if(nfcId!=null){
                byte[] contentNFCId = StringUtil.shortToByteBig(nfcId);
                System.arraycopy(contentNFCId, 0, content, 3, contentNFCId.length);
            }else {
                // A new Java array is already all zeros, and so are bytes 1–4, so this copy leaves
                // the content unchanged.
                byte[] bytes = new byte[4];
                System.arraycopy(bytes, 0, content, 1, bytes.length);
            }
        }
        return splicePackage(content, cmd);
    }


    //根据不同命令获取要写入的字符
    public static byte[] getWriteBytes(short writeType,int cmd){
        // The content is just the short as returned by StringUtil.shortToByteBig.
        byte[] stringByte  = StringUtil.shortToByteBig(writeType);
        return splicePackage(stringByte, cmd);
    }

    public static byte[] getWriteBytes(DevAlarmInfo devTime){

        // The layout is byte 0 for the weekday mask, bytes 1–3 for hour, minute and second, each
        // cut to one byte, and byte 4 for the start type.
        byte[] content = new byte[5];
        DevTime time = devTime.getTime();
        content[1] = (byte) time.getHour();
        content[2] = (byte) time.getMinute();
        content[3] = (byte) time.getSecond();

        byte week = 0;
        Map<WeekEnum,Boolean> weekBooleanMap = devTime.getFrequency();
        if(weekBooleanMap!=null&&weekBooleanMap.size()>0){
            WeekEnum [] weekEnums = WeekEnum.values();
            for (int i = 0; i < weekEnums.length; i++) {
                // A map that is not empty must have an entry for every WeekEnum value. A missing
                // entry gives null, and unboxing it throws.
                if(weekBooleanMap.get(weekEnums[i])){
                    //第一个枚举值对应最高位
                    int value  = 0x80 >> i;
                    week =(byte) (week | value);
                }
            }
        }

        content[0] = week;

        content[4] = (byte) devTime.getStartType();

        return splicePackage(content, InstructionConfig.CMD_TIMING_CONTROL);
    }

    public static byte[] getWriteBytes(PW1200Switch pw1200Switch){
        byte[] content = new byte[2];
        content[0] = (byte) pw1200Switch.getLight().getType();
        // Each output has its own bit, from the top: DC is 0x80, USB is 0x40 and AC is 0x20. DC
        // and AC together give 0xA0.
        byte outputFlags = 0x00;
        if(pw1200Switch.isDC()) outputFlags = (byte) (outputFlags|0x80);
        if(pw1200Switch.isUSB()) outputFlags = (byte) (outputFlags|0x40);
        if(pw1200Switch.isAC()) outputFlags = (byte) (outputFlags|0x20);
        content[1] = outputFlags;

        return splicePackage(content, InstructionConfig.CMD_SWITCH_SETTINGS);
    }

    public static byte[] getWriteBytes(PowerCalibration powerCalibration,short value){
        byte[] content = new byte[3];
        content[0] = (byte) powerCalibration.getType();
        // Only the first two bytes of the converted short are copied, into content bytes 1 and 2.
        byte[] valueBytes = StringUtil.shortToByteBig(value);
        content[1] = valueBytes[0];
        content[2] = valueBytes[1];
        return splicePackage(content, InstructionConfig.CMD_POWER_CALIBRATION);
    }

    public static byte[] getWriteBytes(int amount,int duration){
        byte[] content = new byte[8];
        // The amount fills content bytes 0–3 and the duration starts right after it. This fills
        // all 8 bytes only because each converted int has 4 bytes.
        byte[] amountBytes = StringUtil.intToByteBig(amount);
        byte[] durationBytes = StringUtil.intToByteBig(duration);
        System.arraycopy(amountBytes,0,content,0,amountBytes.length);
        System.arraycopy(durationBytes,0,content,amountBytes.length,durationBytes.length);
        return splicePackage(content,CMD_SET_TIME);
    }

    public static byte[] getWriteBytes(long amount,long duration,int typeCMD){
        // Both values are divided by 1000 with integer division and then cast to int, so 90500
        // becomes 90. A quotient above Integer.MAX_VALUE wraps when it is cast.
        int period1 = (int) (amount/1000);
        int period2 = (int) (duration/1000);
        byte[] content = new byte[8];
        byte[] amountBytes = StringUtil.intToByteBig(period1);
        byte[] durationBytes = StringUtil.intToByteBig(period2);
        System.arraycopy(amountBytes,0,content,0,4);
        System.arraycopy(durationBytes,0,content,4,4);
        return splicePackage(content,typeCMD);
    }

    public static NotifyResult getNotifyResult(byte[] bytes){
        NotifyResult t = new NotifyResult();
        t.setResultData(bytes);
        // A valid frame needs at least 8 bytes. Shorter or null input gives a NotifyResult that
        // holds only the raw bytes and is not marked legal.
        if(bytes!=null&&bytes.length>7){
            // bytes[0] is signed, so HEAD (0xd5, which is 213) is cast to byte for the comparison
            // to succeed.
            boolean isLegalHead = (bytes[0])==(byte) InstructionConfig.HEAD;
            boolean isLegalProtocolVersion = bytes[1]==InstructionConfig.PROTOCOL_VERSION;
            boolean isLegalTail = (bytes[bytes.length-1]==InstructionConfig.TAIL);

            byte[] segmentTwo = new byte[4];
            System.arraycopy(bytes,2,segmentTwo,0,segmentTwo.length);
            int length = StringUtil.bytes2IntBig(segmentTwo);
            // The frame length must equal the length field plus 7. For example, a length field of
            // 3 matches a 10-byte frame. Because the frame has at least 8 bytes, a matching length
            // is at least 1.
            boolean isLegalLength = bytes.length==(length+7);

            t.setLegal(isLegalHead&&isLegalProtocolVersion&&isLegalTail&&isLegalLength);
            if(t.isLegal()){
                // The command is read by its position at index 6 and masked to 0–255. So 0xC3
                // gives 195, matching CMD_REAL_DATA, and CMD_ERROR sharing the value 0xD5 with
                // HEAD causes no mix-up.
                t.setCmd(bytes[6]&0xff);
                t.setLength(length);
                // The content is the length field minus the command byte, copied from index 7. A
                // length of 1 gives empty content.
                byte[] contentBytes = new byte[length-1];
                System.arraycopy(bytes,7,contentBytes,0,contentBytes.length);
                t.setContentData(contentBytes);
            }
        }
        return t;
    }

/*
       内置设备命令
 */
    /**
     * 密码
     */
    public static final int CMD_PASSWORD = 0x37;

    /**
     * 设备事件
     */
    public static final int CMD_DEVICE_EVENT = 0x51;
    //10：电流安全保护，20：欠压保护，30：过压保护，40：温度保护，50：漏电流保护，60：过流保护(KW)，70：最大功率保护(KW)，80：欠流保护，90：安全检测中保护，100：待机，110：开关机。
    //充电开始或结束时或历史记录回传成功时返回的事件信息
    //  120：充电开始，121：充电结束，122：历史记录回传成功


    /**
     * 设置设备时间
     */
    public static final int CMD_SET_TIME  = 0x52;

    /**
     * 获取序列号
     */
    public static final int CMD_GET_SN = 0x12;
    //ascii文本（18-28个字符）

    /**
     * 获取固件版本
     */
    public static final int CMD_GET_FIRMWARE_VERSION = 0x13;
    //ascii文本

    /**
     * 获取厂商ID
     */
    public static final int CMD_GET_VID = 0x55;
    //ascii文本

    /**
     * 获取产品ID
     */
    public static final int CMD_GET_PID = 0x54;
    //ascii文本

    /**
     * 获取key
     */
    public static final int CMD_GET_KEY = 0x53;

    /**
     * 最大电流设置
     */
    public static final int CMD_MAX_ELECTRIC = 0x56;

    /**
     * 最大功率设置
     */
    public static final int CMD_MAX_ELECTRIC_ENERGY = 0x67;

    /**
     * 获取历史记录数量
     */
    public static final int CMD_GET_AMOUNT_DATA = 0x48;

    /**
     * 获取历史记录
     */
    public static final int CMD_GET_LOGGER = 0x49;

    /**
     * 设置充电设备的充电模式（常用）
     */
    public static final int CMD_CHARGE_STATE = 0x42;
    //byte0  00：开始充电，01：暂停充电，02：恢复充电，03：停止充电，

    /**
     * WiFi状态
     */
    public static final int CMD_WIFI_STATE = 0x41;

    /**
     * 注册NFC卡
     */
    public static final byte NFC_CARD_DEVICE_ADD = 2;
    public static final byte NFC_CARD_APP_ADD = 1;
    public static final byte NFC_CARD_DELETE = 3;
    public static final byte NFC_CARD_SYNC = 4;
    /**
     * This code is written in decimal: 107 is 0x6B, a value no other command code here uses.
     */
    public static final int CMD_NFC_CARD_SETTING = 107;

    /**
     * 按时充电
     */
    public static final int CMD_TIMING_CONTROL = 0x44;

    /**
     * 开关控制
     */
    public static final int CMD_SWITCH_CONTROL = 0x43;

    /**
     * 设置SSID
     */
    public static final int CMD_SSID = 0x36;

    /**
     * 设置OCPP Server的ip和port
     */
    public static final int CMD_OCPP_IP = 0x47;

    /**
     * 按功率停止
     */
    public static final int CMD_AMOUNT_STOP = 0x46;

    /**
     * 按时间停止
     */
    public static final int CMD_DURATION_STOP = 0x45;

    /*
    遥测回传
     */
    public static final int CMD_REAL_DATA = 0xC3;
    //byte 0状态（00：正在运行）
    //byte1-2 输电线缆温度
    //byte3-4 散热温度
    //byte5-6 电压温度
    //byte7-8 电压
    //byte9 波形（正弦波00 or 等幅波 01）
    //byte10-11 充电功率
    //byte12-15 当前充电时长(s)
    //byte16-19 当前充电电能(w)
    //byte20-21 实时电流
    //byte22-23 最大/小功率



    /*
    设备错误返回
     */
    public static final int CMD_ERROR = 0xD5;
    //byte0 异常码（00：断流异常，01：电压异常）

    /*
    检查固件版本
     */
    public static final int CMD_CHECK_FIRMWARE = 0x59;

    /*
    固件升级
     */
    public static final int CMD_FIRMWARE_UPGRADE = 0x60;

    /*
    传输固件MD5
     */
    public static final int CMD_SEND_MD5 = 0x57;

    /*
    传输固件
     */
    public static final int CMD_SEND_FIRMWARE = 0x58;

    /*
    设置充满模式
     */
    public static final int CMD_CHARGE_END_MODE = 0x61;

    /*
    获取设备状态（充电中或这空气断路器关闭的时候使用）
     */
    public static final int CMD_GET_DEVICE_SETTING = 0x63;

    /*
    PW1200熄灭屏幕
     */
    public static final int CMD_Set_OFF_SCREEN = 0x64;

    /*
    PW1200设置持续待机
     */
    public static final int CMD_SET_STANDBY = 0x65;

    /*
    PW1200按钮音效设置
     */
    public static final int CMD_SET_BUTTON_SOUND = 0x66;

    /*
    PW1200设置快慢充
     */
    public static final int CMD_SET_FAST_OR_SLOW = 0x68;

    /*
    PW1200开关设置
     */
    public static final int CMD_SWITCH_SETTINGS = 0x69;

    /*
    PW1200功率校准
     */
    public static final int CMD_POWER_CALIBRATION = 0x70;

    /*
    PW1200获取设备状态（充电中或这空气断路器关闭的时候使用）
     */
    public static final int CMD_POWER_GET_DEVICE_SETTING = 0x71;

    /*
    NFC充电控制
     */
    public static final int CMD_CHARGE_NFC_CONTROL = 0x6a;

    /*
        内置设备单位
     */
    public static final int unit_second  = 31;
    /**
     * The switch in getUnitStr uses these ids as case labels. That only compiles because they are
     * static final constants.
     */
    public static final int unit_Temp_C  = 34;
    public static final int unit_Temp_F  = 35;
    public static final int unit_Temp_K  = 36;
    public static final int unit_Power_KW  = 59;
    public static final int unit_Power_W  = 120;
    public static final int unit_Power_KWH  = 99;
    public static final int unit_Voltage_V = 116;
    public static final int unit_Voltage_mV = 115;
    public static final int unit_Electric_A = 112;
    public static final int unit_Electric_mA = 105;
    public static final int unit_Percentage = 119;


    /**
     * Returns null for any id that is not one of the unit constants, so callers must handle null.
     */
    public static String getUnitStr(int unitId){
        switch (unitId){
            case unit_second:{
                return "S";
            }
            case unit_Temp_C:{
                return "\u2103";
            }
            case unit_Temp_F:{
                return "°F";
            }
            case unit_Temp_K:{
                return "k";
            }
            case unit_Power_KW:{
                return "kw";
            }
            case unit_Power_W:{
                return "w";
            }
            case unit_Power_KWH:{
                return "kwh";
            }case unit_Voltage_V:{
                return "V";
            }
            case unit_Voltage_mV:{
                return "mV";
            }case unit_Electric_A:{
                return "A";
            }
            case unit_Electric_mA:{
                return "mA";
            }case unit_Percentage:{
                return "%";
            }
        }
        return null;
    }

}
