/*
 * Maps the integer codes 0, 1 and 2 to NONE, BLe and HTTP. getEnum searches linearly, and any
 * unknown code, for example 5, yields NONE.
 */
package com.norribex.smartpower.powerEnum;

public enum CommunicationEnum {
    NONE(0),BLe(1),HTTP(2);
    
    private int type;

    CommunicationEnum(int type) {
        this.type = type;
    }

    public static CommunicationEnum getEnum(int type){
        for (CommunicationEnum communicationEnum:values()) {
            if (communicationEnum.getType() == type){
                return communicationEnum;
            }
        }
        return NONE;
    }

    public int getType() {
        return type;
    }

}
