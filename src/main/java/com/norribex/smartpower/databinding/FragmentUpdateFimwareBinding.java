/*
 * Holds typed references to the views of the fragment_update_fimware layout, whose root is a
 * RelativeLayout. inflate creates the tree and always hands the layout root to bind. bind resolves
 * seven children by id in declaration order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it could not find. No field points at the
 * root, so it is reached only through getRoot.
 */
package com.norribex.smartpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.cembasemodule.view.CEMUpdateView;
import com.norribex.smartpower.R;

public final class FragmentUpdateFimwareBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout so getRoot can return that type without a cast at call sites; bind
     * casts the root only after every child was found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvStatus;

    /**
     * CEMUpdateView is a type from the cembasemodule package; the binding stores the reference and
     * calls nothing on it.
     */
    @NonNull
    public final CEMUpdateView updateView;

    @NonNull
    public final LinearLayout viewInfo;

    private FragmentUpdateFimwareBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
            @NonNull TextView tvInfo, @NonNull TextView tvLog, @NonNull TextView tvSize,
            @NonNull TextView tvStatus, @NonNull CEMUpdateView updateView,
            @NonNull LinearLayout viewInfo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tvInfo = tvInfo;
        this.tvLog = tvLog;
        this.tvSize = tvSize;
        this.tvStatus = tvStatus;
        this.updateView = updateView;
        this.viewInfo = viewInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateFimwareBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateFimwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params here. Attachment happens by hand
        // so that bind receives the layout root, and a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.fragment_update_fimware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateFimwareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_action;
            // The generic result is cast to Button at this assignment. A view with id btn_action
            // of another type throws ClassCastException rather than taking the missing-view path.
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.updateView;
            CEMUpdateView updateView = ViewBindings.findChildViewById(rootView, id);
            if (updateView == null) {
                break missingId;
            }

            id = R.id.view_info;
            LinearLayout viewInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewInfo == null) {
                break missingId;
            }

            // The root cast comes last. A layout with all seven ids but a root other than a
            // RelativeLayout fails here with ClassCastException.
            return new FragmentUpdateFimwareBinding((RelativeLayout) rootView, btnAction, tvInfo,
                    tvLog, tvSize, tvStatus, updateView, viewInfo);
        }
        // Turns the id left by the failed lookup into a name such as
        // com.norribex.smartpower:id/view_info for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
