/*
 * Turns numeric warning codes 1 to 12 into constants that carry a localized warning text and a
 * recovery text, both read from string resources through the application context. getWarnList maps
 * a list of codes through valueOfType and drops codes that have no constant.
 */
package com.norribex.smartpower.powerEnum;

import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;

import java.util.ArrayList;
import java.util.List;

public enum PowerWarnType {
    Warn1(1),
    Warn2(2),
    Warn3(3),
    Warn4(4),
    Warn5(5),
    Warn6(6),
    Warn7(7),
    Warn8(8),
    Warn9(9),
    Warn10(10),
    Warn11(11),
    Warn12(12);

    /**
     * Numeric warning code, equal to the constant's suffix, e.g. Warn7 holds 7.
     */
    private int type;
    /**
     * Both texts are resolved once, when the enum class is initialized, so they keep the language
     * active at that moment and do not follow a later locale change.
     */
    private String warnType;
    private String recoveryMethod;

    /**
     * Needs PowerApplication.getmContext() to return a usable Context before any use of this enum,
     * because all twelve constants are built on first access to the class. Each case reads
     * exceptionN and recoveryN for the same N.
     */
    PowerWarnType(int type) {
        this.type = type;

        switch (type) {
            case 1:
                warnType = PowerApplication.getmContext().getString(R.string.exception1);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery1);
                break;
            case 2:
                warnType = PowerApplication.getmContext().getString(R.string.exception2);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery2);
                break;
            case 3:
                warnType = PowerApplication.getmContext().getString(R.string.exception3);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery3);
                break;
            case 4:
                warnType = PowerApplication.getmContext().getString(R.string.exception4);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery4);
                break;
            case 5:
                warnType = PowerApplication.getmContext().getString(R.string.exception5);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery5);
                break;
            case 6:
                warnType = PowerApplication.getmContext().getString(R.string.exception6);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery6);
                break;
            case 7:
                warnType = PowerApplication.getmContext().getString(R.string.exception7);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery7);
                break;
            case 8:
                warnType = PowerApplication.getmContext().getString(R.string.exception8);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery8);
                break;
            case 9:
                warnType = PowerApplication.getmContext().getString(R.string.exception9);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery9);
                break;
            case 10:
                warnType = PowerApplication.getmContext().getString(R.string.exception10);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery10);
                break;
            case 11:
                warnType = PowerApplication.getmContext().getString(R.string.exception11);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery11);
                break;
            case 12:
                warnType = PowerApplication.getmContext().getString(R.string.exception12);
                recoveryMethod = PowerApplication.getmContext().getString(R.string.recovery12);
                break;
        }
    }

    /**
     * Returns null, not a default, for any code outside 1 to 12, e.g. 0 or 13.
     */
    public static PowerWarnType valueOfType(int type) {
        PowerWarnType[] types = PowerWarnType.values();
        for (int i = 0; i < types.length; i++)
            if (type == types[i].getType())
                return types[i];
        return null;
    }

    public int getType() {
        return type;
    }

    public String getWarnType() {
        return warnType;
    }

    public String getRecoveryMethod() {
        return recoveryMethod;
    }

    /**
     * A null or empty input returns a new empty list. Order and duplicates are kept and unknown
     * codes are skipped: [3, 99, 3] gives [Warn3, Warn3]. A null element fails when unboxed to
     * int.
     */
    public static List<PowerWarnType> getWarnList(List<Integer> list) {
        List<PowerWarnType> result = new ArrayList<>();
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                PowerWarnType type = valueOfType(list.get(i));
                if (type != null)
                    result.add(type);
            }
        return result;
    }
}
