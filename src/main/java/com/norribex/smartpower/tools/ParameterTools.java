/*
 * Ordered lookup tables of measurement parameter keys for each data category, used to sort device
 * statistics, list a category's parameters and map a key to its display label. Each category has a
 * LinkedHashMap from lowercase key to label, and its insertion order defines display order. All
 * three public methods pick the table with the same switch over DataEnum.valueOfType. A value
 * outside the eight cases leaves no table, so sorting does nothing, getLocalName returns the key
 * unchanged and the parameter list is empty.
 */
package com.norribex.smartpower.tools;

import android.text.TextUtils;

import com.norribex.smartdb.table.DeviceStatistics;
import com.norribex.smartpower.powerEnum.DataEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 当前参数工具
 */
public class ParameterTools {

    /**
     * 电压电流
     *
     */
    private static LinkedHashMap<String , String> VoltAmpMap  = new LinkedHashMap<String , String>();
    static {
        // Insertion order is display order here: "urms" has index 0 and "apeakminus" index 14.
        VoltAmpMap.put("urms","Urms");
        VoltAmpMap.put("vrms","Vrms");
        VoltAmpMap.put("arms","Arms");
        VoltAmpMap.put("ucf","Ucf");
        VoltAmpMap.put("udc","Udc");
        VoltAmpMap.put("vdc","Vdc");
        VoltAmpMap.put("adc","Adc");
        VoltAmpMap.put("vcf","Vcf");
        VoltAmpMap.put("upeakplus","Upeak+");
        VoltAmpMap.put("vpeakplus","Vpeak+");
        VoltAmpMap.put("apeakplus","Apeak+");
        VoltAmpMap.put("acf","Acf");
        VoltAmpMap.put("upeakminus","Upeak-");
        VoltAmpMap.put("vpeakminus","Vpeak-");
        VoltAmpMap.put("apeakminus","Apeak-");
    }

    /**
     * 瞬变以及闪变
     */
    private static LinkedHashMap<String , String> FlickerMap  = new LinkedHashMap<String , String>();
    static {

        FlickerMap.put("pst1min","Pst(1min)");
        FlickerMap.put("pst","Pst.");
        FlickerMap.put("plt","Plt");
        FlickerMap.put("pinst","Pinst");

    }

    /**
     * 频率
     */
    private static LinkedHashMap<String , String> FrequencyMap  = new LinkedHashMap<String , String>();
    static {

        FrequencyMap.put("hz","Hz");
    }


    /**
     * 电压谐波
     */
    private static LinkedHashMap<String , String> VoltHarmonicMap  = new LinkedHashMap<String , String>();
    static {

        VoltHarmonicMap.put("vfund","Vfund");
        VoltHarmonicMap.put("voltdc","Volt DC");
        VoltHarmonicMap.put("thd%f","Volt THD%f");
        VoltHarmonicMap.put("thd%r","Volt THD%r");
        // The loop adds volth1 through volth50 after the four fixed keys, so volth1 has index 4
        // and volth50 index 53, for 54 entries in all.
        for(int i=1;i<=50;i++){
            VoltHarmonicMap.put("volth"+i,"Volt H"+i);
        }
    }

    /**
     * 电流谐波
     */
    private static LinkedHashMap<String , String> AmpHarmonicMap  = new LinkedHashMap<String , String>();
    static {

        AmpHarmonicMap.put("afund","Afund");
        AmpHarmonicMap.put("ampdc","Amp DC");
        AmpHarmonicMap.put("ampthd%f","Amp THD%f");
        AmpHarmonicMap.put("ampthd%r","Amp THD%r");
        // Same layout as the voltage table: amph1 has index 4 and amph50 index 53.
        for(int i=1;i<=50;i++){
            AmpHarmonicMap.put("amph"+i,"Amp H"+i);
        }
    }

    /**
     * 不平衡
     */
    private static LinkedHashMap<String , String> UnbalanceMap  = new LinkedHashMap<String , String>();
    static {
        UnbalanceMap.put("unbal","Unbal(%)");
    }

    /**
     * 电功率
     */
    private static LinkedHashMap<String , String> PowerMap  = new LinkedHashMap<String , String>();
    static {
        PowerMap.put("kw","kW");
        PowerMap.put("kva","kVA");
        PowerMap.put("kvar","kvar");
        PowerMap.put("kvaharm","kVA Harm");
        // Key and label are written as Unicode escapes, lowercase phi in the key and uppercase Phi
        // in the label, so a lookup must use the exact lowercase character.
        PowerMap.put("cos\u03C6","cos\u03A6");
        PowerMap.put("kvaunb","kVA Unb");
        PowerMap.put("kwfund","kW fund");
        PowerMap.put("kvafund","kVA fund");
        PowerMap.put("wafund","W fund");
    }

    /**
     * 电能
     */
    private static LinkedHashMap<String , String> EnergyMap  = new LinkedHashMap<String , String>();
    static {
        EnergyMap.put("kvah","kVAh");
        EnergyMap.put("kvarh","kvarh");
        EnergyMap.put("kwh","kWh");
    }

    /**
     * 对参数进行排序
     * @param listDeviceStatistics 当前需要排序的数据列表
     * @param dataType 排序的参数类型
     */
    public static void sortParameter(List<DeviceStatistics> listDeviceStatistics, String dataType){
        LinkedHashMap<String , String> sortMap = null;
        // If valueOfType returns null, this switch throws NullPointerException before any table is
        // chosen.
        switch (DataEnum.valueOfType(dataType)){
            case VOLT_AMP:
                sortMap = VoltAmpMap;
                break;
            case FLICKER:
                sortMap = FlickerMap;
                break;
            case FREQUENCY:
                sortMap = FrequencyMap;
                break;
            case VOLT_HARMONIC:
                sortMap = VoltHarmonicMap;
                break;
            case AMP_HARMONIC:
                sortMap = AmpHarmonicMap;
                break;
            case VOLT_UNBALANCE:
                sortMap = UnbalanceMap;
                break;
            case POWER:
                sortMap = PowerMap;
                break;
            case ENERGY:
                sortMap = EnergyMap;
                break;
        }
        if(sortMap!=null){
            // The keys are copied to a list so indexOf gives each key's rank; indexOf scans
            // linearly, up to 54 entries per lookup for harmonics.
            List<String> keysList = new ArrayList<>(sortMap.keySet());
            Collections.sort(listDeviceStatistics, new Comparator<DeviceStatistics>() {
                @Override
                public int compare(DeviceStatistics o1, DeviceStatistics o2) {
                    // Names missing from the table get -1 and sort ahead of all known ones, for
                    // example an unknown name against "hz" gives -1 - 0 = -1; Collections.sort is
                    // stable, so ties keep their input order.
                    return keysList.indexOf(o1.getParameterName()) - keysList.indexOf(o2.getParameterName());
                }
            });
        }
    }

    public static String getLocalName(String dataType,String parameterName){
        LinkedHashMap<String , String> sortMap = null;
        switch (DataEnum.valueOfType(dataType)){
            case VOLT_AMP:
                sortMap = VoltAmpMap;
                break;
            case FLICKER:
                sortMap = FlickerMap;
                break;
            case FREQUENCY:
                sortMap = FrequencyMap;
                break;
            case VOLT_HARMONIC:
                sortMap = VoltHarmonicMap;
                break;
            case AMP_HARMONIC:
                sortMap = AmpHarmonicMap;
                break;
            case VOLT_UNBALANCE:
                sortMap = UnbalanceMap;
                break;
            case POWER:
                sortMap = PowerMap;
                break;
            case ENERGY:
                sortMap = EnergyMap;
                break;
        }
        if(sortMap!=null){
            String localParameterName = sortMap.get(parameterName);
            // Lookups are case-sensitive and an empty label also falls through, so for example
            // "URMS" comes back unchanged.
            if(!TextUtils.isEmpty(localParameterName))return localParameterName;
        }
        return parameterName;
    }


    public static List<String> getDataTypeAllParameter(String dataType){
        List<String> parameterList = new ArrayList<>();
        LinkedHashMap<String , String> sortMap = null;
        switch (DataEnum.valueOfType(dataType)){
            case VOLT_AMP:
                sortMap = VoltAmpMap;
                break;
            case FLICKER:
                sortMap = FlickerMap;
                break;
            case FREQUENCY:
                sortMap = FrequencyMap;
                break;
            case VOLT_HARMONIC:
                sortMap = VoltHarmonicMap;
                break;
            case AMP_HARMONIC:
                sortMap = AmpHarmonicMap;
                break;
            case VOLT_UNBALANCE:
                sortMap = UnbalanceMap;
                break;
            case POWER:
                sortMap = PowerMap;
                break;
            case ENERGY:
                sortMap = EnergyMap;
                break;
        }
        if(sortMap!=null){
           // The keys are copied into a new list, so the caller can change it without touching the
           // shared table.
           parameterList.addAll(sortMap.keySet());
        }
        return parameterList;
    }
}
