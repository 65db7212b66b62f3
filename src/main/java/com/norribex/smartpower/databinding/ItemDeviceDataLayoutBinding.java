/*
 * Maps the eleven children of the item_device_data_layout layout to final fields under an
 * OutlineConstraintLayout root: one ImageView and ten TextViews. inflate builds the tree, using
 * the parent only for layout params, and forwards the root to bind. bind checks each id in a fixed
 * order and returns a binding only when all are present. The first absent id ends the search and
 * is reported by name in a NullPointerException, and getRoot returns the root typed as
 * OutlineConstraintLayout.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.OutlineConstraintLayout;
import com.norribex.smartpower.R;

public final class ItemDeviceDataLayoutBinding implements ViewBinding {
    /**
     * Typed as OutlineConstraintLayout, so bind must cast the layout root to that type and throws
     * ClassCastException if it is anything else.
     */
    @NonNull
    private final OutlineConstraintLayout rootView;

    @NonNull
    public final ImageView ivSet;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvHistoryTime;

    /**
     * Each tvTitle and tvValue view has its own field. The binding sets no text on any of them; it
     * only holds the references for the caller to fill.
     */
    @NonNull
    public final TextView tvTitleCount;

    @NonNull
    public final TextView tvTitleHistory;

    @NonNull
    public final TextView tvTitleSite;

    @NonNull
    public final TextView tvTitleSn;

    @NonNull
    public final TextView tvValueCount;

    @NonNull
    public final TextView tvValueSite;

    @NonNull
    public final TextView tvValueSn;

    /**
     * Parameter order matches the argument order in bind's constructor call, which passes the
     * views in lookup order. Reordering parameters means changing that call too, or TextViews of
     * the same type would silently swap.
     */
    private ItemDeviceDataLayoutBinding(@NonNull OutlineConstraintLayout rootView,
            @NonNull ImageView ivSet, @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
            @NonNull TextView tvHistoryTime, @NonNull TextView tvTitleCount,
            @NonNull TextView tvTitleHistory, @NonNull TextView tvTitleSite,
            @NonNull TextView tvTitleSn, @NonNull TextView tvValueCount,
            @NonNull TextView tvValueSite, @NonNull TextView tvValueSn) {
        this.rootView = rootView;
        this.ivSet = ivSet;
        this.tvDelete = tvDelete;
        this.tvDeviceName = tvDeviceName;
        this.tvHistoryTime = tvHistoryTime;
        this.tvTitleCount = tvTitleCount;
        this.tvTitleHistory = tvTitleHistory;
        this.tvTitleSite = tvTitleSite;
        this.tvTitleSn = tvTitleSn;
        this.tvValueCount = tvValueCount;
        this.tvValueSite = tvValueSite;
        this.tvValueSn = tvValueSn;
    }

    @Override
    @NonNull
    public OutlineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with a null parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root that bind expects.
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_device_data_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceDataLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these checks decides which id the message names when several are
            // missing. For example, if iv_set and tv_delete are both absent, only iv_set is
            // reported because the break skips the rest.
            id = R.id.iv_set;
            // findChildViewById searches below rootView, never rootView itself. A view with this
            // id but not an ImageView passes the null check and fails the cast at this assignment.
            ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
            if (ivSet == null) {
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

            id = R.id.tv_history_time;
            TextView tvHistoryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTime == null) {
                break missingId;
            }

            id = R.id.tv_title_count;
            TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.tv_title_history;
            TextView tvTitleHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHistory == null) {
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

            id = R.id.tv_value_count;
            TextView tvValueCount = ViewBindings.findChildViewById(rootView, id);
            if (tvValueCount == null) {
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

            // The root cast happens only after all eleven lookups succeed. A layout with every id
            // present but a different root type fails here with ClassCastException rather than the
            // missing-view exception.
            return new ItemDeviceDataLayoutBinding((OutlineConstraintLayout) rootView, ivSet,
                    tvDelete, tvDeviceName, tvHistoryTime, tvTitleCount, tvTitleHistory, tvTitleSite,
                    tvTitleSn, tvValueCount, tvValueSite, tvValueSn);
        }
        // getResourceName gives the package:type/name form, e.g.
        // "com.norribex.smartpower:id/tv_value_sn" for the last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
