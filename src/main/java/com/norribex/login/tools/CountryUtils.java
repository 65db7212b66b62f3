/*
 * Maps country identifiers to Locale objects and labels using the R.array.CountryCodes resource.
 * Each entry is split on commas into an identifier and a region code. Lookups prefer an explicit
 * region code and fall back to the device default locale.
 */
package com.norribex.login.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norribex.login.R;

import java.util.Locale;

public class CountryUtils {
    public static Locale getLocaleFormCode(Context mContext,String countryId,String countryCode){
        Locale newLocale=null;
        if(!TextUtils.isEmpty(countryCode)){
            return new Locale("",countryCode);
        }

        Locale currentLocale= Locale.getDefault();
        String strs[] = mContext.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < strs.length; i++) {
            String[] splits = strs[i].split(",");
           // A match on both the identifier and the default region returns the default locale
           // itself, which keeps its language, and ends the scan. Other identifier matches keep
           // overwriting, so entries x,AA and x,BB with default region CC give region BB. No match
           // leaves null.
           if(splits[0].equals(countryId)&&splits[1].equals(currentLocale.getCountry())){
               newLocale=currentLocale;
               break;
           }else if (splits[0].equals(countryId)){
               newLocale=new Locale("",splits[1]);
           }

        }
        return newLocale;
    }
    public static void setLocaleInfo(Locale locale,String countryId,TextView view_countryId,TextView view_countryName){
        if (locale.getCountry().equals("RU")) {
            view_countryId.setText("8");
        } else {
            view_countryId.setText("+" + countryId);
        }
        view_countryName.setText(locale.getDisplayCountry() + " + " + countryId);
    }

    public static String getUserLoginCountryCode(Context mContext,String countryCode){
        String _countryCode=countryCode;
        if (TextUtils.isEmpty(_countryCode)) {
            Locale currentLocale = Locale.getDefault();
            String strs[] = mContext.getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < strs.length; i++) {
                String[] splits = strs[i].split(",");
                // The first entry whose region equals the default locale's supplies the
                // identifier. With no match, the empty input comes back unchanged.
                if(splits[1].equals(currentLocale.getCountry())){
                    _countryCode=splits[0];
                    break;
                }
            }
        }
        return _countryCode;
    }

}
