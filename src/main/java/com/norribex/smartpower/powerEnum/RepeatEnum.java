/*
 * Represents the weekdays numbered 1 for Monday through 7 for Sunday, each carrying a day name
 * read from string resources when the enum class is initialized.
 */
package com.norribex.smartpower.powerEnum;

import android.content.Context;

import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;

public enum RepeatEnum
{
    Monday("周一",1),
    Tuesday("周二",2),
    Wednesday("周三",3),
    Thursday("周四",4),
    Friday("周五",5),
    Saturday("周六",6),
    Sunday("周日",7);

    private String repeatText;

    private int repeatType;

    /**
     * The stored text is chosen by repeatType from the application context's resources; the
     * default case is not reached by the seven declared constants.
     */
    RepeatEnum(String repeatText,int repeatType)
    {
        this.repeatType = repeatType;
        // The application context must be available before the class is first used, since every
        // constant is built then.
        Context context =  PowerApplication.getmContext();
        switch (repeatType)
        {
            case 1:
                repeatText = context.getString(R.string.Monday);
                break;
            case 2:
                repeatText = context.getString(R.string.Tuesday);
                break;
            case 3:
                repeatText = context.getString(R.string.Wednesday);
                break;
            case 4:
                repeatText = context.getString(R.string.Thursday);
                break;
            case 5:
                repeatText = context.getString(R.string.Friday);
                break;
            case 6:
                repeatText = context.getString(R.string.Saturday);
                break;
            case 7:
                repeatText = context.getString(R.string.Sunday);
                break;
            default:
                repeatText = null;
                break;
        }
        this.repeatText = repeatText;
    }

    /**
     * Gives the localized day name, not the constant name, so use name() or getRepeatType() for
     * stable matching.
     */
    @Override
    public String toString()
    {
        return repeatText;
    }

    public int getRepeatType()
    {
        return repeatType;
    }
}
