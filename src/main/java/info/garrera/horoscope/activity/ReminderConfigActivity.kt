/*
 * Edits one HoroscopeReminder. The spinner lists the titles of Resources.zodiacSigns() in that
 * list's order, so a spinner position is an index into it. The time picker follows the device's
 * 24-hour setting. With a reminder_id extra that RemindersManager resolves, the form is prefilled
 * and saving changes that reminder; otherwise saving adds a new one. Every save commits the
 * manager and finishes, and on Android 13 and later the notification permission is asked for if it
 * is not yet granted.
 */
package info.garrera.horoscope.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TimePicker
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.reminders.HoroscopeReminder
import info.garrera.horoscope.reminders.RemindersManager

/**
 * Picks the sign and time of a new reminder, or of the one the "reminder_id" extra names.
 */
class ReminderConfigActivity : BaseActivityWithDrawer() {

    private lateinit var signSpinner: Spinner

    private lateinit var timePicker: TimePicker

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.reminder_config, baseBinding.mainContainer, true)
        signSpinner = findViewById(R.id.reminder_config_sign)
        timePicker = findViewById(R.id.reminder_config_time)
        val signs = Resources.zodiacSigns()
        // The titles keep the order of signs, which both the prefill and save rely on.
        signSpinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, signs.map { Resources.getSignTitle(this, it) }
        )
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this))
        // An id that resolves to no reminder gives null, so the screen acts as a new reminder.
        val reminder = intent.getStringExtra("reminder_id")?.let { RemindersManager.getInstance(this).getReminder(it) }
        toolbarView.setTitleRes(if (reminder == null) R.string.reminders_new else R.string.reminders_edit)
        reminder?.let {
            // indexOf gives -1 if the stored sign is not in the list.
            signSpinner.setSelection(signs.indexOf(it.sign))
            timePicker.currentHour = it.time.hours
            timePicker.currentMinute = it.time.minutes
        }
        findViewById<View>(R.id.reminder_config_save).setOnClickListener { save(reminder) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Uses request code 0, and the result is not handled here.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    @Suppress("DEPRECATION")
    private fun save(reminder: HoroscopeReminder?) {
        val manager = RemindersManager.getInstance(this)
        // The selected position maps back through the same list the titles came from.
        val sign = Resources.zodiacSigns()[signSpinner.selectedItemPosition]
        val time = HoroscopeReminder.Time(timePicker.currentHour, timePicker.currentMinute)
        if (reminder == null) {
            manager.addReminder(HoroscopeReminder(sign, time))
        } else {
            reminder.sign = sign
            reminder.time = time
            // The change is marked before the update, and commitChanges below writes it.
            manager.markChanged()
            manager.updateReminder(reminder)
        }
        manager.commitChanges()
        finish()
    }
}
