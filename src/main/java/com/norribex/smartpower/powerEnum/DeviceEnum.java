/*
 * Maps each supported device model to its identifiers and display resources: the constructor picks
 * vid, pid, icon, name string and connection icon from the model string, and the static lookups
 * find a constant by model string or by pid. Both lookups scan in declaration order, compare
 * exact, case-sensitive strings and fall back to DT_7760 when nothing matches. isEVType builds on
 * valueOfType, so an unknown model is treated as DT_7760 and reported as not EV.
 */
package com.norribex.smartpower.powerEnum;

import com.norribex.smartpower.R;

public enum DeviceEnum
{
    DT_7760("DT-7760"),

    EV_230A("EV-230A"),
    EV_230B("EV-230B"),
    EV_230C("EV-230C"),
    EV_230D("EV-230D"),
    EV_230E("EV-230E"),

    EV_270A("EV-270A"),
    EV_270B("EV-270B"),
    EV_270C("EV-270C"),

    EV_230U32W("EV-230U32W"),
    EV_230U40W("EV-230U40W"),
    EV_230U50H("EV-230U50H"),
    EV_230E16W("EV-230E16W"),
    EV_230E32W("EV-230E32W"),
    EV_230C16W("EV-230C16W"),
    EV_230C32W("EV-230C32W"),
    EV_270U32W("EV-270U32W"),
    EV_270U40W("EV-270U40W"),
    EV_270U50H("EV-270U50H"),
    EV_270E16W("EV-270E16W"),
    EV_270E32W("EV-270E32W"),
    EV_270C16W("EV-270C16W"),
    EV_270C32W("EV-270C32W"),
    EV_280U80H("EV-280U80H"),

    PW1200("PW1200");

    /**
     * Model string matched by valueOfType; it is the constant's name with the underscore turned
     * into a hyphen, e.g. EV_230A holds "EV-230A".
     */
    private String type;

    /**
     * Set to "0389" for every constant.
     */
    private String vid;

    /**
     * Four-character code used by valueOfPid; each constant has a distinct value, so the reverse
     * lookup has one answer per pid.
     */
    private String pid;

    /**
     * Drawable id: device_type1 for DT_7760, device_type3 for PW1200 and device_type2 for every EV
     * model.
     */
    private int icon;

    /**
     * String resource id, not text, so callers resolve it through a Context; every EV model shares
     * device_charging_pile.
     */
    private int name;

    /**
     * Never assigned for DT_7760, so it stays 0 there, and callers using it as a resource id must
     * handle that case.
     */
    private int connectIcon;

    /**
     * Runs once per constant during enum initialization and picks the field values by comparing
     * the model string against each branch in turn. A constant whose string matched no branch
     * would keep null vid and pid and zero ids, and valueOfPid would then throw on its null pid,
     * so each new constant needs its own branch here.
     */
    DeviceEnum(String type)
    {
        this.type = type;
        if ("DT-7760".equals(type))
        {
            vid = "0389";
            pid = "0016";
            icon = R.mipmap.device_type1;
            name = R.string.device_dt7760;
        }
        else if ("EV-230A".equals(type))
        {
            // Every EV branch has this same shape and differs only in pid; only DT-7760 and PW1200
            // carry a different icon, name and connection icon.
            vid = "0389";
            pid = "0030";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230B".equals(type))
        {
            vid = "0389";
            pid = "0031";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230C".equals(type))
        {
            vid = "0389";
            pid = "0032";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230D".equals(type))
        {
            vid = "0389";
            pid = "0033";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230E".equals(type))
        {
            vid = "0389";
            pid = "0034";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270A".equals(type))
        {
            vid = "0389";
            pid = "gn64";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270B".equals(type))
        {
            vid = "0389";
            pid = "p21r";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270C".equals(type))
        {
            vid = "0389";
            pid = "10rx";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("PW1200".equals(type))
        {
            // The only model whose icon, name and connection icon all differ from the
            // charging-pile set.
            vid = "0389";
            pid = "f9l7";
            icon = R.mipmap.device_type3;
            name = R.string.outdoor_power_supply;
            connectIcon = R.mipmap.icon_pw1200;
        }
        else if ("EV-230U32W".equals(type))
        {
            vid = "0389";
            pid = "38di";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230U40W".equals(type))
        {
            vid = "0389";
            pid = "mw35";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230U50H".equals(type))
        {
            vid = "0389";
            pid = "ip49";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230E16W".equals(type))
        {
            vid = "0389";
            pid = "93j9";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230E32W".equals(type))
        {
            vid = "0389";
            pid = "eg21";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230C16W".equals(type))
        {
            vid = "0389";
            pid = "8c80";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-230C32W".equals(type))
        {
            vid = "0389";
            pid = "g692";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270U32W".equals(type))
        {
            vid = "0389";
            pid = "b9h6";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270U40W".equals(type))
        {
            vid = "0389";
            pid = "66vt";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270U50H".equals(type))
        {
            vid = "0389";
            pid = "13x2";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270E16W".equals(type))
        {
            vid = "0389";
            pid = "6v4h";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270E32W".equals(type))
        {
            vid = "0389";
            pid = "6sz1";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270C16W".equals(type))
        {
            vid = "0389";
            pid = "cz62";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-270C32W".equals(type))
        {
            vid = "0389";
            pid = "350n";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
        else if ("EV-280U80H".equals(type))
        {
            vid = "0389";
            pid = "h43i";
            icon = R.mipmap.device_type2;
            name = R.string.device_charging_pile;
            connectIcon = R.mipmap.ic_charge_pile;
        }
    }

    /**
     * Linear scan over values() that returns the first constant whose model string equals the
     * argument. Null or unknown input, e.g. "EV-999", returns DT_7760 rather than null, so a
     * caller cannot tell a miss from a real DT-7760.
     */
    public static DeviceEnum valueOfType(String type)
    {
        DeviceEnum[] des = DeviceEnum.values();
        for(int i = 0; i < des.length; i++)
            if(des[i].getType().equals(type))
                return des[i];
        return DT_7760;
    }

    /**
     * Same scan keyed by pid: "gn64" yields EV_270A, while an unknown pid falls back to DT_7760.
     * The stored pid is the receiver of equals, so a null argument is simply a miss.
     */
    public static DeviceEnum valueOfPid(String pid)
    {
        for(DeviceEnum de : DeviceEnum.values())
            if(de.pid.equals(pid))
                return de;
        return DT_7760;
    }

    public String getType()
    {
        return type;
    }

    public String getVid()
    {
        return vid;
    }

    public String getPid()
    {
        return pid;
    }

    public int getIcon()
    {
        return icon;
    }

    public int getName()
    {
        return name;
    }

    public int getConnectIcon()
    {
        return connectIcon;
    }

    /**
     * True for every constant except DT_7760 and PW1200. Tracing "PW1200" gives PW1200 and false;
     * an unknown string maps to DT_7760 and also gives false. A new EV constant must be added to
     * this chain to be recognized.
     */
    public static boolean isEVType(String type)
    {
        DeviceEnum de = DeviceEnum.valueOfType(type);
        // Identity comparison is reliable here because each enum constant exists exactly once.
        return de == DeviceEnum.EV_230A ||
                de == DeviceEnum.EV_230B ||
                de == DeviceEnum.EV_230C ||
                de == DeviceEnum.EV_230D ||
                de == DeviceEnum.EV_230E ||
                de == DeviceEnum.EV_270A ||
                de == DeviceEnum.EV_270B ||
                de == DeviceEnum.EV_270C ||
                de == DeviceEnum.EV_230U32W ||
                de == DeviceEnum.EV_230U40W ||
                de == DeviceEnum.EV_230U50H ||
                de == DeviceEnum.EV_230E16W ||
                de == DeviceEnum.EV_230E32W ||
                de == DeviceEnum.EV_230C16W ||
                de == DeviceEnum.EV_230C32W ||
                de == DeviceEnum.EV_270U32W ||
                de == DeviceEnum.EV_270U40W ||
                de == DeviceEnum.EV_270U50H ||
                de == DeviceEnum.EV_270E16W ||
                de == DeviceEnum.EV_270E32W ||
                de == DeviceEnum.EV_270C16W ||
                de == DeviceEnum.EV_270C32W ||
                de == DeviceEnum.EV_280U80H;
    }
}
