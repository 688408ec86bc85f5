/*
 * Binds the activity_permission_mananger layout, whose root is a LinearLayout, to typed
 * references. These are two ConstraintLayout sections, two SwitchButton controls, two TextViews
 * and a nested TitleViewBinding for topLL. inflate produces the root and forwards it to bind. bind
 * resolves each ID in turn and either returns a fully populated instance or throws a
 * NullPointerException naming the first ID it did not find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.suke.widget.SwitchButton;

public final class ActivityPermissionManangerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout LL2;

    @NonNull
    public final ConstraintLayout analyseCL;

    @NonNull
    public final SwitchButton dataAnlyze;

    @NonNull
    public final SwitchButton dataPush;

    /**
     * Holds the root itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout registerFllayout;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TitleViewBinding topLL;

    private ActivityPermissionManangerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout LL2,
            @NonNull ConstraintLayout analyseCL, @NonNull SwitchButton dataAnlyze, @NonNull SwitchButton dataPush,
            @NonNull LinearLayout registerFllayout, @NonNull TextView titleOne, @NonNull TextView titleTwo,
            @NonNull TitleViewBinding topLL) {
        this.rootView = rootView;
        this.LL2 = LL2;
        this.analyseCL = analyseCL;
        this.dataAnlyze = dataAnlyze;
        this.dataPush = dataPush;
        this.registerFllayout = registerFllayout;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.topLL = topLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionManangerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionManangerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root that bind
        // expects rather than the parent; a non-null parent only informs the root's layout params.
        View root = inflater.inflate(R.layout.activity_permission_mananger, parent, false);
        // When attachToParent is true, parent must be non-null, since the view is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionManangerBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID, which is reported below.
        int id;
        // id is reassigned before every lookup, so after a break it names exactly the absent view:
        // for example R.id.dataPush when dataAnlyze was found but dataPush was not.
        missingId: {
            id = R.id.LL2;
            ConstraintLayout LL2 = rootView.findViewById(id);
            if (LL2 == null) {
                break missingId;
            }

            id = R.id.analyseCL;
            ConstraintLayout analyseCL = rootView.findViewById(id);
            if (analyseCL == null) {
                break missingId;
            }

            id = R.id.dataAnlyze;
            SwitchButton dataAnlyze = rootView.findViewById(id);
            if (dataAnlyze == null) {
                break missingId;
            }

            id = R.id.dataPush;
            SwitchButton dataPush = rootView.findViewById(id);
            if (dataPush == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so there is no ID check; a root that is
            // not a LinearLayout fails here with ClassCastException.
            LinearLayout registerFllayout = (LinearLayout) rootView;

            id = R.id.titleOne;
            TextView titleOne = rootView.findViewById(id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.titleTwo;
            TextView titleTwo = rootView.findViewById(id);
            if (titleTwo == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Wraps the found topLL view in its own binding, so callers reach the title bar's
            // children through topLL rather than through this class.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            return new ActivityPermissionManangerBinding((LinearLayout) rootView, LL2, analyseCL, dataAnlyze, dataPush,
                    registerFllayout, titleOne, titleTwo, binding_topLL);
        }
        // Builds the message from the resource name, such as a string ending in id/LL2, rather
        // than from the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
