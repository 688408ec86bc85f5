/*
 * Binds the fragment_about_us layout: bind collects six TextViews from under the LinearLayout root
 * and stores them with it, and inflate creates the tree first. Fields are final and set only in
 * the private constructor, so the references stay fixed for the instance's lifetime.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAboutUsAddress;

  @NonNull
  public final TextView tvAboutUsEmail;

  @NonNull
  public final TextView tvAboutUsTel;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvAboutUsUrl;

  private FragmentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAboutUsAddress, @NonNull TextView tvAboutUsEmail,
      @NonNull TextView tvAboutUsTel, @NonNull TextView tvAboutUsTitle,
      @NonNull TextView tvAboutUsUrl) {
    this.rootView = rootView;
    this.tvAboutUs = tvAboutUs;
    this.tvAboutUsAddress = tvAboutUsAddress;
    this.tvAboutUsEmail = tvAboutUsEmail;
    this.tvAboutUsTel = tvAboutUsTel;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvAboutUsUrl = tvAboutUsUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attaching is left to the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in the order tv_about_us, address, email, tel, title, url; if two are missing,
      // only the earlier one is named in the exception.
      TextView tvAboutUs = rootView.findViewById(R.id.tv_about_us);
      if (tvAboutUs == null) {
        id = R.id.tv_about_us;
        break missingId;
      }
      TextView tvAboutUsAddress = rootView.findViewById(R.id.tv_about_us_address);
      if (tvAboutUsAddress == null) {
        id = R.id.tv_about_us_address;
        break missingId;
      }
      TextView tvAboutUsEmail = rootView.findViewById(R.id.tv_about_us_email);
      if (tvAboutUsEmail == null) {
        id = R.id.tv_about_us_email;
        break missingId;
      }
      TextView tvAboutUsTel = rootView.findViewById(R.id.tv_about_us_tel);
      if (tvAboutUsTel == null) {
        id = R.id.tv_about_us_tel;
        break missingId;
      }
      TextView tvAboutUsTitle = rootView.findViewById(R.id.tv_about_us_title);
      if (tvAboutUsTitle == null) {
        id = R.id.tv_about_us_title;
        break missingId;
      }
      TextView tvAboutUsUrl = rootView.findViewById(R.id.tv_about_us_url);
      if (tvAboutUsUrl == null) {
        id = R.id.tv_about_us_url;
        break missingId;
      }
      // The root must be a LinearLayout; reaching this line means all six lookups found a view.
      return new FragmentAboutUsBinding((LinearLayout) rootView, tvAboutUs, tvAboutUsAddress,
          tvAboutUsEmail, tvAboutUsTel, tvAboutUsTitle, tvAboutUsUrl);
    }
    // Turns the stored int id into its package:id/name string for the exception message, for
    // example naming tv_about_us_tel if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
