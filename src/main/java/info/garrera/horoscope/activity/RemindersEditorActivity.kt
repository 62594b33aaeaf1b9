/*
 * Rebuilds the reminder rows from RemindersManager on each onResume, so a return from
 * ReminderConfigActivity shows its edits, and adds an add button as the last row. Tapping a row
 * opens the editor with that reminder's id. A row's frame removes the reminder and its view at
 * once, and changes are committed in onPause.
 */
package info.garrera.horoscope.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.databinding.ReminderItemInListBinding
import info.garrera.horoscope.databinding.RemindersAddNewReminderActionButtonBinding
import info.garrera.horoscope.databinding.RemindersListContainerBinding
import info.garrera.horoscope.reminders.HoroscopeReminder
import info.garrera.horoscope.reminders.RemindersManager

/**
 * The reminders list: a tap on a reminder edits it, its remove button removes it, the last row
 * adds one.
 */
class RemindersEditorActivity : BaseActivityWithDrawer() {

    private lateinit var listBinding: RemindersListContainerBinding

    /**
     * Looked up on each access rather than kept.
     */
    private val remindersManager: RemindersManager
        get() = RemindersManager.getInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarView.setTitleRes(R.string.Reminders)
        listBinding = RemindersListContainerBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
    }

    override fun onResume() {
        super.onResume()
        // Cleared first so a resume does not append a second copy of the rows.
        listBinding.listContainer.removeAllViews()
        // Takes a copy of the keys, then casts each one to String and expects a reminder for it.
        remindersManager.getKeys().toList().forEach { addRow(remindersManager.getReminder(it as String)!!) }
        RemindersAddNewReminderActionButtonBinding.inflate(layoutInflater, listBinding.listContainer, true)
            .container.setOnClickListener { startActivity(Intent(this, ReminderConfigActivity::class.java)) }
    }

    override fun onPause() {
        remindersManager.commitChanges()
        super.onPause()
    }

    private fun addRow(reminder: HoroscopeReminder) {
        val row = ReminderItemInListBinding.inflate(layoutInflater, listBinding.listContainer, true)
        // The drawable is looked up by the sign's name, and getIdentifier returns 0 when none
        // matches.
        row.icon.setImageResource(resources.getIdentifier(reminder.sign, "drawable", packageName))
        row.root.findViewById<TextView>(R.id.reminder_item_sign).text = Resources.getSignTitle(this, reminder.sign)
        row.time.setTime(reminder.time.hours, reminder.time.minutes)
        row.container.setOnClickListener {
            startActivity(Intent(this, ReminderConfigActivity::class.java).putExtra("reminder_id", reminder.id))
        }
        row.frame.setOnClickListener {
            remindersManager.removeReminder(reminder)
            // Only this row's view is removed, so the list is not rebuilt.
            listBinding.listContainer.removeView(row.root)
        }
    }
}
