package com.melrirex.medisana.widget

import android.app.Dialog
import android.content.Context
import com.applikeysolutions.cosmocalendar.dialog.OnDaysSelectionListener
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays
import com.applikeysolutions.cosmocalendar.view.CalendarView
import com.melrirex.medisana.R

/**
 * Dialog holding a month calendar (layout dialog_sleepmonitor_calendar); picking a day goes to
 * the listener.
 */
class CalendarDialog(context: Context, listener: OnDaysSelectionListener) : Dialog(context) {

    private val calendarView: CalendarView

    init {
        setContentView(R.layout.dialog_sleepmonitor_calendar)
        calendarView = findViewById(R.id.calendar_view)
        calendarView.setOnDaysSelectionListener(listener)
    }

    /**
     * Days (timestamps) to mark in the given colours.
     */
    fun addConnectedDays(connectedDays: ConnectedDays) {
        calendarView.addConnectedDays(connectedDays)
    }

    fun setWeekDayTitleTextColor(color: Int) {
        calendarView.setWeekDayTitleTextColor(color)
    }
}
