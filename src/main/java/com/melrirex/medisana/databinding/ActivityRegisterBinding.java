/*
 * Binds the activity_register layout, rooted in a FrameLayout, to typed fields for its text
 * inputs, checkbox, labels and containers. inflate inflates the layout without attaching it, adds
 * it to a parent if asked, and then calls bind. bind may also be called on a root inflated
 * elsewhere. Each required view is resolved by ID in a fixed order, and the first one not found
 * stops binding with a NullPointerException. Several fields are camelCase forms of snake_case IDs,
 * which matters when reading the error text.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final EditText etLoginPwd;

    @NonNull
    public final EditText etLoginUser;

    @NonNull
    public final EditText etRegisterCode;

    /**
     * Points at the root FrameLayout itself; bind sets it without an ID lookup.
     */
    @NonNull
    public final FrameLayout registerFllayout;

    @NonNull
    public final LinearLayout tpocBackLlayout;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserXy;

    @NonNull
    public final TextView tvUserYinSi;

    @NonNull
    public final LinearLayout xieyiLL;

    /**
     * Private; bind is its only caller and passes references that each exist in the bound tree.
     */
    private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
            @NonNull CheckBox cbCheck, @NonNull EditText etLoginPwd, @NonNull EditText etLoginUser,
            @NonNull EditText etRegisterCode, @NonNull FrameLayout registerFllayout,
            @NonNull LinearLayout tpocBackLlayout, @NonNull TextView tvBottomText, @NonNull TextView tvGetCode,
            @NonNull TextView tvTitle, @NonNull TextView tvUserXy, @NonNull TextView tvUserYinSi,
            @NonNull LinearLayout xieyiLL) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbCheck = cbCheck;
        this.etLoginPwd = etLoginPwd;
        this.etLoginUser = etLoginUser;
        this.etRegisterCode = etRegisterCode;
        this.registerFllayout = registerFllayout;
        this.tpocBackLlayout = tpocBackLlayout;
        this.tvBottomText = tvBottomText;
        this.tvGetCode = tvGetCode;
        this.tvTitle = tvTitle;
        this.tvUserXy = tvUserXy;
        this.tvUserYinSi = tvUserYinSi;
        this.xieyiLL = xieyiLL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the result must be attached by the caller,
        // for example with setContentView(getRoot()) in an activity.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout root rather than the parent, which the
        // FrameLayout cast in bind relies on.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // This branch requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // The ID is btn_login while the field is btnLogin, so an error for this view reports
            // btn_login, not the field name.
            id = R.id.btn_login;
            TextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cbCheck;
            CheckBox cbCheck = rootView.findViewById(id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.et_login_pwd;
            EditText etLoginPwd = rootView.findViewById(id);
            if (etLoginPwd == null) {
                break missingId;
            }

            id = R.id.et_login_user;
            EditText etLoginUser = rootView.findViewById(id);
            if (etLoginUser == null) {
                break missingId;
            }

            // Same naming split: et_register_code is reported if the view behind etRegisterCode is
            // absent.
            id = R.id.et_register_code;
            EditText etRegisterCode = rootView.findViewById(id);
            if (etRegisterCode == null) {
                break missingId;
            }

            // Cast from the root without a lookup; a root other than a FrameLayout throws
            // ClassCastException here.
            FrameLayout registerFllayout = (FrameLayout) rootView;

            // Checked after the registerFllayout cast, so with a FrameLayout root and this view
            // absent, the error names tpoc_back_llayout.
            id = R.id.tpoc_back_llayout;
            LinearLayout tpocBackLlayout = rootView.findViewById(id);
            if (tpocBackLlayout == null) {
                break missingId;
            }

            id = R.id.tvBottomText;
            TextView tvBottomText = rootView.findViewById(id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUserXy;
            TextView tvUserXy = rootView.findViewById(id);
            if (tvUserXy == null) {
                break missingId;
            }

            id = R.id.tvUserYinSi;
            TextView tvUserYinSi = rootView.findViewById(id);
            if (tvUserYinSi == null) {
                break missingId;
            }

            id = R.id.xieyiLL;
            LinearLayout xieyiLL = rootView.findViewById(id);
            if (xieyiLL == null) {
                break missingId;
            }

            // rootView and registerFllayout both receive the same FrameLayout.
            return new ActivityRegisterBinding((FrameLayout) rootView, btnLogin, cbCheck, etLoginPwd, etLoginUser,
                    etRegisterCode, registerFllayout, tpocBackLlayout, tvBottomText, tvGetCode, tvTitle, tvUserXy,
                    tvUserYinSi, xieyiLL);
        }
        // Reached only through a break, with id set to the first absent view. For example, if only
        // xieyiLL is missing, every earlier lookup passes and the message ends in id/xieyiLL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
