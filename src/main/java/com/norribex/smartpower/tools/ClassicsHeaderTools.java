/*
 * Copies localized strings from the app resources into the static label fields of the refresh
 * library's ClassicsHeader and ClassicsFooter. Every pull-to-refresh header and footer then shows
 * text from the app's own resources. The fields are static and shared by all instances, so init
 * has to run before those views are built. A change of language after that needs another call,
 * because each string is resolved only when init runs.
 */
package com.norribex.smartpower.tools;

import android.content.Context;

import com.norribex.smartpower.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ClassicsHeaderTools {
    public static void init(Context context){
        // Each getString call resolves against the passed context's configuration, so the labels
        // follow that context's language when init is called.
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = context.getString(R.string.header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = context.getString(R.string.header_update);

        ClassicsHeader.REFRESH_HEADER_UPDATE = context.getString(R.string.header_update);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = context.getString(R.string.header_secondary);


        // Footer labels cover the load-more direction, including the text shown when there is no
        // more data.
        ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.footer_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = context.getString(R.string.footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED= context.getString(R.string.footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING =context.getString(R.string.footer_nothing);

    }
}
