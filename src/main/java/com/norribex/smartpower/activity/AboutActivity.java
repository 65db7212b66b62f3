/*
 * Shows the about screen with the app's version name, read from the package manager, and three
 * text rows. Each row opens the shared web screen route with a page title and an address. The
 * agreement and privacy rows take their addresses from string resources, while the filing row uses
 * a fixed address. The filing row is made visible before its listener is attached.
 */
package com.norribex.smartpower.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.ActivityAboutBinding;

@Route(path = "/app/about_activity")
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.about);
        viewBinding.tvVersion.setText("V "+getVersion());
        viewBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewBinding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserAgreement();
            }
        });
        viewBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPrivacyPolicy();
            }
        });
        viewBinding.tvFiling.setVisibility(View.VISIBLE);
        viewBinding.tvFiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFiling();
            }
        });
    }

    private void toUserAgreement(){
        // All three link helpers build the same "/login/web_activity" route, putting the title
        // under "WebTitle" and the address under "WebUrl". Only the address differs between them.
        ARouter.getInstance().build("/login/web_activity")
                .withString("WebTitle", getString(R.string.pageDetail))
                .withString("WebUrl", getString(R.string.appPrivacyOneLink)).navigation();
    }

    private void toPrivacyPolicy(){
        ARouter.getInstance().build("/login/web_activity")
                .withString("WebTitle", getString(R.string.pageDetail))
                .withString("WebUrl", getString(R.string.appPrivacyTwoLink)).navigation();
    }
    private void toFiling(){
        ARouter.getInstance().build("/login/web_activity")
                .withString("WebTitle", getString(R.string.pageDetail))
                .withString("WebUrl", "https://beian.miit.gov.cn")
                .navigation();

    }

    /**
     * Reads versionName for this app's own package with no flags. If the lookup throws
     * NameNotFoundException, the stack trace is printed and null is returned, which the caller
     * appends to "V " unchanged.
     */
    private String getVersion() {

        PackageManager packageManager = getPackageManager();
        String PackageName = null;
        try {
            PackageName = packageManager.getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return PackageName;
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
