/*
 * Wires the three menu rows of this tab and opens the matching screen through an ARouter path when
 * one is tapped. Each path string must match the route declared on its target activity.
 */
package com.norribex.smartpower.fragment;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.FragmentMineBinding;

public class MineFragment extends BaseVBFragment<FragmentMineBinding> implements View.OnClickListener {

    @Override
    protected void initUI() {
        viewBinding.actionSet.setOnClickListener(this);
        viewBinding.actionFeedBack.setOnClickListener(this);
        viewBinding.actionAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with any other id match no case and do nothing.
        switch (v.getId()) {
            case R.id.action_set:
                ARouter.getInstance().build("/app/set_activity").navigation();
                break;
            case R.id.action_feedBack:
                ARouter.getInstance().build("/app/feed_back_activity").navigation();
                break;
            case R.id.action_about:
                ARouter.getInstance().build("/app/about_activity").navigation();
                break;
        }
    }

}
