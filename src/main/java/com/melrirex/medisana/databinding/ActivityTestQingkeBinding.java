/*
 * Collects thirteen widgets from one layout by ID, namely seven buttons, three text inputs, a line
 * chart and two text views, under a FrameLayout root rather than a scroll container. inflate turns
 * the layout resource into a view tree and calls bind, and bind can also be called directly on an
 * existing tree. bind looks up each ID in a fixed order, stops at the first one absent and throws,
 * and otherwise passes every view to the private constructor, which stores them. No text is read
 * from the input fields here; the fields only hand the widgets to callers.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;

/**
 * A view binding class for the view layout activity_test_qingke.xml.
 */
public final class ActivityTestQingkeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout, so this layout's top element must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTiWen;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edCode1;

  @NonNull
  public final EditText edPassWord;

  /**
   * The found view is assigned to MPAndroidChart's LineChart type, so a view with this ID of
   * another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvConnecting;

  /**
   * Reached only from bind, after all thirteen lookups returned non-null views.
   */
  private ActivityTestQingkeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnLink, @NonNull Button btnOne, @NonNull Button btnSend,
      @NonNull Button btnThree, @NonNull Button btnTiWen, @NonNull Button btnTwo,
      @NonNull EditText edCode, @NonNull EditText edCode1, @NonNull EditText edPassWord,
      @NonNull LineChart mLineChart, @NonNull TextView tvBssid, @NonNull TextView tvConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLink = btnLink;
    this.btnOne = btnOne;
    this.btnSend = btnSend;
    this.btnThree = btnThree;
    this.btnTiWen = btnTiWen;
    this.btnTwo = btnTwo;
    this.edCode = edCode;
    this.edCode1 = edCode1;
    this.edPassWord = edPassWord;
    this.mLineChart = mLineChart;
    this.tvBssid = tvBssid;
    this.tvConnecting = tvConnecting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestQingkeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestQingkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the root itself; parent, when given, only
    // provides layout params, and addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.activity_test_qingke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and every view beneath it for that ID.
   */
  @NonNull
  public static ActivityTestQingkeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Setting id before each search means that when a lookup returns null and breaks out, id names
    // that view for the error message below.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnOne;
      Button btnOne = rootView.findViewById(id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnThree;
      Button btnThree = rootView.findViewById(id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnTiWen;
      Button btnTiWen = rootView.findViewById(id);
      if (btnTiWen == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      Button btnTwo = rootView.findViewById(id);
      if (btnTwo == null) {
        break missingId;
      }

      // For example, if all seven buttons are present but edCode is missing, the break happens
      // here with id equal to R.id.edCode, and edCode1 onward are not searched.
      id = R.id.edCode;
      EditText edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.edCode1;
      EditText edCode1 = rootView.findViewById(id);
      if (edCode1 == null) {
        break missingId;
      }

      id = R.id.edPassWord;
      EditText edPassWord = rootView.findViewById(id);
      if (edPassWord == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.tvBssid;
      TextView tvBssid = rootView.findViewById(id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = rootView.findViewById(id);
      if (tvConnecting == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is another kind of view, even
      // after every child lookup has succeeded.
      return new ActivityTestQingkeBinding((FrameLayout) rootView, btnCancel, btnLink, btnOne,
          btnSend, btnThree, btnTiWen, btnTwo, edCode, edCode1, edPassWord, mLineChart, tvBssid,
          tvConnecting);
    }
    // getResourceName gives the ID's full resource name, which is appended to the message; only
    // the first missing ID is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
