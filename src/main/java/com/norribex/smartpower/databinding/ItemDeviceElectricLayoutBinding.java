/*
 * Maps the thirteen children of the item_device_electric_layout layout to final fields under an
 * OutlineConstraintLayout root. inflate creates the tree, attaching it by hand when asked, and
 * passes the layout root to bind. bind resolves each id in a fixed order and returns a binding
 * holding all thirteen views. Otherwise it throws a NullPointerException naming the first id it
 * could not find, and the checks after that id never run. Callers read the views through the
 * public fields and the root through getRoot.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class ItemDeviceElectricLayoutBinding implements ViewBinding {
    @NonNull
    private final OutlineConstraintLayout rootView;

    @NonNull
    public final Button btnCharging;

    /**
     * Declared as TextView, so the view with id btn_reconnect may be any TextView subclass,
     * including a Button; through this field only TextView methods are available.
     */
    @NonNull
    public final TextView btnReconnect;

    @NonNull
    public final ImageView ivConnectState;

    @NonNull
    public final ImageView ivSet;

    /**
     * A LinearLayoutCompat from androidx.appcompat, looked up by id like the leaf views and held
     * as the container itself.
     */
    @NonNull
    public final LinearLayoutCompat titlelin;

    @NonNull
    public final TextView tvConnectState;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvTitleConnect;

    @NonNull
    public final TextView tvTitleSite;

    @NonNull
    public final TextView tvTitleSn;

    @NonNull
    public final TextView tvValueSite;

    @NonNull
    public final TextView tvValueSn;

    /**
     * Private, so instances come only from bind once all thirteen lookups returned non-null.
     * Arguments arrive in the same order as the fields they fill.
     */
    private ItemDeviceElectricLayoutBinding(@NonNull OutlineConstraintLayout rootView,
            @NonNull Button btnCharging, @NonNull TextView btnReconnect,
            @NonNull ImageView ivConnectState, @NonNull ImageView ivSet,
            @NonNull LinearLayoutCompat titlelin, @NonNull TextView tvConnectState,
            @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
            @NonNull TextView tvTitleConnect, @NonNull TextView tvTitleSite,
            @NonNull TextView tvTitleSn, @NonNull TextView tvValueSite,
            @NonNull TextView tvValueSn) {
        this.rootView = rootView;
        this.btnCharging = btnCharging;
        this.btnReconnect = btnReconnect;
        this.ivConnectState = ivConnectState;
        this.ivSet = ivSet;
        this.titlelin = titlelin;
        this.tvConnectState = tvConnectState;
        this.tvDelete = tvDelete;
        this.tvDeviceName = tvDeviceName;
        this.tvTitleConnect = tvTitleConnect;
        this.tvTitleSite = tvTitleSite;
        this.tvTitleSn = tvTitleSn;
        this.tvValueSite = tvValueSite;
        this.tvValueSn = tvValueSn;
    }

    @Override
    @NonNull
    public OutlineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceElectricLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no container layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceElectricLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root for bind. The
        // manual addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_device_electric_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceElectricLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_charging;
            // The generic lookup is cast to Button at this assignment. A view with id btn_charging
            // of another type throws ClassCastException here instead of reaching the missing-view
            // path.
            Button btnCharging = ViewBindings.findChildViewById(rootView, id);
            if (btnCharging == null) {
                break missingId;
            }

            id = R.id.btn_reconnect;
            // The cast is to TextView, which also accepts a Button, so this check admits more view
            // types than the Button check above.
            TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = R.id.iv_connect_state;
            ImageView ivConnectState = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectState == null) {
                break missingId;
            }

            id = R.id.iv_set;
            ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
            if (ivSet == null) {
                break missingId;
            }

            id = R.id.titlelin;
            // A missing titlelin is reported even if text views further down are present, because
            // lookups stop at the first failure.
            LinearLayoutCompat titlelin = ViewBindings.findChildViewById(rootView, id);
            if (titlelin == null) {
                break missingId;
            }

            id = R.id.tv_connect_state;
            TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectState == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_title_connect;
            TextView tvTitleConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleConnect == null) {
                break missingId;
            }

            id = R.id.tv_title_site;
            TextView tvTitleSite = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSite == null) {
                break missingId;
            }

            id = R.id.tv_title_sn;
            TextView tvTitleSn = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSn == null) {
                break missingId;
            }

            id = R.id.tv_value_site;
            TextView tvValueSite = ViewBindings.findChildViewById(rootView, id);
            if (tvValueSite == null) {
                break missingId;
            }

            id = R.id.tv_value_sn;
            TextView tvValueSn = ViewBindings.findChildViewById(rootView, id);
            if (tvValueSn == null) {
                break missingId;
            }

            // The root is cast to OutlineConstraintLayout only here, after every child was found.
            // A wrong root type therefore surfaces as ClassCastException after all thirteen
            // lookups passed.
            return new ItemDeviceElectricLayoutBinding((OutlineConstraintLayout) rootView, btnCharging,
                    btnReconnect, ivConnectState, ivSet, titlelin, tvConnectState, tvDelete,
                    tvDeviceName, tvTitleConnect, tvTitleSite, tvTitleSn, tvValueSite, tvValueSn);
        }
        // Only a break reaches this line, so id holds the failed lookup. If only tv_value_sn is
        // absent, the message ends in com.norribex.smartpower:id/tv_value_sn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
