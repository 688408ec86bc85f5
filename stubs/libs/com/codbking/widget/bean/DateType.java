// Stand-in for the codbking date picker dialog (com.codbking.widget), which no registry here serves: only the members this app calls.
package com.codbking.widget.bean;

/** Which columns the dialog shows: year, month, year+month, year+month+day, or hour+minute. */
public enum DateType {
    TYPE_Y,
    TYPE_M,
    TYPE_YM,
    TYPE_YMD,
    TYPE_HM
}
