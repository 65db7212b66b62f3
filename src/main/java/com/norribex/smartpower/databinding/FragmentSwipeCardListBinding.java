/*
 * Binds the views of the fragment_swipe_card_list layout to typed, final fields. inflate builds
 * the view tree and passes its root to bind, which resolves each required child by id in a fixed
 * order. bind then returns a binding, or throws naming the first id missing from the tree.
 * clSwipeCardList and getRoot both return the root view, so the list container needs no lookup of
 * its own.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;
import com.suke.widget.SwitchButton;

public final class FragmentSwipeCardListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardControl;

    @NonNull
    public final ConstraintLayout clSwipeCardList;

    @NonNull
    public final RecyclerView rvSwipeCard;

    /**
     * SwitchButton comes from the com.suke.widget library; the binding only stores the reference
     * and sets no listener on it.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView tvChargeTips;

    @NonNull
    public final TextView tvLeft;

    private FragmentSwipeCardListBinding(@NonNull ConstraintLayout rootView,
            @NonNull com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardControl,
            @NonNull ConstraintLayout clSwipeCardList, @NonNull RecyclerView rvSwipeCard,
            @NonNull SwitchButton switchButton, @NonNull TextView tvChargeTips,
            @NonNull TextView tvLeft) {
        this.rootView = rootView;
        this.clSwipeCardControl = clSwipeCardControl;
        this.clSwipeCardList = clSwipeCardList;
        this.rvSwipeCard = rvSwipeCard;
        this.switchButton = switchButton;
        this.tvChargeTips = tvChargeTips;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwipeCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root is inflated without container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwipeCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater returns the layout root, never the parent, which bind
        // needs. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_swipe_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwipeCardListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This lookup runs before the root cast below. If the control view is absent, its
            // missing-view exception wins even when the root is not a ConstraintLayout.
            id = R.id.cl_swipe_card_control;
            com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardControl = ViewBindings.findChildViewById(rootView, id);
            if (clSwipeCardControl == null) {
                break missingId;
            }

            // The list container is the root itself, so the same object reaches the constructor
            // twice, once as rootView and once as clSwipeCardList.
            ConstraintLayout clSwipeCardList = (ConstraintLayout) rootView;

            id = R.id.rv_swipe_card;
            // The RecyclerView is only located here; this class sets no adapter or layout manager
            // on it.
            RecyclerView rvSwipeCard = ViewBindings.findChildViewById(rootView, id);
            if (rvSwipeCard == null) {
                break missingId;
            }

            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tv_charge_tips;
            TextView tvChargeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTips == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            return new FragmentSwipeCardListBinding((ConstraintLayout) rootView, clSwipeCardControl,
                    clSwipeCardList, rvSwipeCard, switchButton, tvChargeTips, tvLeft);
        }
        // Produces a message such as "Missing required view with ID:
        // com.norribex.smartpower:id/tv_left".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
