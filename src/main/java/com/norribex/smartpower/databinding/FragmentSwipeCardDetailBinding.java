/*
 * Binds the views of the fragment_swipe_card_detail layout to typed, final fields so callers skip
 * repeated id lookups. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required child by id in a fixed order, then either
 * returns a filled binding or throws naming the first id it could not find. The root view is
 * reachable both through getRoot and through clSwipeCardDetail, which hold the same object.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.smartpower.R;

public final class FragmentSwipeCardDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot and passed to the constructor a second time as clSwipeCardDetail, so the
     * two always hold the same instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSwipeCardDetail;

    @NonNull
    public final com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardTop;

    @NonNull
    public final com.norribex.cembasemodule.view.OutlineLinearLayout llSwipeCardCharge;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvCardName1;

    @NonNull
    public final TextView tvCardNumber;

    private FragmentSwipeCardDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSwipeCardDetail,
            @NonNull com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardTop,
            @NonNull com.norribex.cembasemodule.view.OutlineLinearLayout llSwipeCardCharge,
            @NonNull TextView tvCardName, @NonNull TextView tvCardName1,
            @NonNull TextView tvCardNumber) {
        this.rootView = rootView;
        this.clSwipeCardDetail = clSwipeCardDetail;
        this.clSwipeCardTop = clSwipeCardTop;
        this.llSwipeCardCharge = llSwipeCardCharge;
        this.tvCardName = tvCardName;
        this.tvCardName1 = tvCardName1;
        this.tvCardNumber = tvCardNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwipeCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwipeCardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root and the
        // parent only shapes layout params. Attaching is done by hand below, and a true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_swipe_card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwipeCardDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // No lookup is needed because the container is the root itself. This cast throws
            // ClassCastException before any child is searched if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout clSwipeCardDetail = (ConstraintLayout) rootView;

            id = R.id.cl_swipe_card_top;
            // findChildViewById searches the views beneath rootView, not rootView itself. A view
            // with this id but another type passes the null check and fails the cast at this
            // assignment instead.
            com.norribex.cembasemodule.view.OutlineConstraintLayout clSwipeCardTop = ViewBindings.findChildViewById(rootView, id);
            if (clSwipeCardTop == null) {
                break missingId;
            }

            id = R.id.ll_swipe_card_charge;
            com.norribex.cembasemodule.view.OutlineLinearLayout llSwipeCardCharge = ViewBindings.findChildViewById(rootView, id);
            if (llSwipeCardCharge == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tv_card_name1;
            TextView tvCardName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName1 == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }

            return new FragmentSwipeCardDetailBinding((ConstraintLayout) rootView, clSwipeCardDetail,
                    clSwipeCardTop, llSwipeCardCharge, tvCardName, tvCardName1, tvCardNumber);
        }
        // Only a break reaches here, so id still holds the failed lookup. For example, when only
        // tv_card_number is absent the message ends in com.norribex.smartpower:id/tv_card_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
