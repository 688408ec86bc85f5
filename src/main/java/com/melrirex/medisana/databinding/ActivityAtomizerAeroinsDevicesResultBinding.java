/*
 * Holds typed references to the views of the activity_atomizer_aeroins_devices_result layout: a
 * LinearLayout root, three text views and the nested title bar, which is wrapped as a
 * TitleViewBinding. The constructor is private, so callers get an instance only from inflate or
 * bind. inflate builds the view tree and hands it to bind. bind looks up every required child and
 * throws before constructing anything if one is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityAtomizerAeroinsDevicesResultBinding implements ViewBinding {
    public final TextView btnSave;
    /**
     * This is the same object getRoot returns. bind casts the root to LinearLayout, so a layout
     * whose top element has another type fails with a ClassCastException.
     */
    private final LinearLayout rootView;
    public final TitleViewBinding topLL;
    public final TextView tvModel;
    public final TextView tvTime;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityAtomizerAeroinsDevicesResultBinding(LinearLayout linearLayout, TextView btnSave, TitleViewBinding topLL, TextView tvModel, TextView tvTime) {
        this.rootView = linearLayout;
        this.btnSave = btnSave;
        this.topLL = topLL;
        this.tvModel = tvModel;
        this.tvTime = tvTime;
    }

    public static ActivityAtomizerAeroinsDevicesResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAtomizerAeroinsDevicesResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attaching is
        // always left to the explicit addView below. Because of that, parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_atomizer_aeroins_devices_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAtomizerAeroinsDevicesResultBinding bind(View rootView) {
        // rootId is reassigned before each lookup, so on failure it still names the view that was
        // missing. For example, if btnSave and topLL exist but tvModel does not, the message ends
        // with the resource name for id/tvModel.
        int rootId = R.id.btnSave;
        TextView btnSave = (TextView) rootView.findViewById(rootId);
        if (btnSave != null) {
            rootId = R.id.topLL;
            View topLLView = rootView.findViewById(rootId);
            if (topLLView != null) {
                TitleViewBinding topLL = TitleViewBinding.bind(topLLView);
                rootId = R.id.tvModel;
                TextView tvModel = (TextView) rootView.findViewById(rootId);
                if (tvModel != null) {
                    rootId = R.id.tvTime;
                    TextView tvTime = (TextView) rootView.findViewById(rootId);
                    if (tvTime != null) {
                        return new ActivityAtomizerAeroinsDevicesResultBinding((LinearLayout) rootView, btnSave, topLL, tvModel, tvTime);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
