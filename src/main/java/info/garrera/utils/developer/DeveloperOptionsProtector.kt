package info.garrera.utils.developer

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler

class DeveloperOptionsProtector(private val context: Context) {

    /**
     * Lazy, so preferences are first touched when the unlock state is read.
     */
    private val _prefHandler by lazy {
        PrefHandler.getInstance(context)
    }

    private val passwordValidator = DeveloperOptionsPasswordValidator()

    /**
     * An absent key reads as false, so the default state is locked.
     */
    private fun isUnlocked(): Boolean =
        _prefHandler.getBoolean("developer_options_unlocked", false)

    private fun setUnlocked(value: Boolean) {
        _prefHandler.putBoolean("developer_options_unlocked", value)
    }

    /**
     * Asynchronous: completion runs later from a button callback, not before this returns.
     */
    private fun showPasswordDialog(completion: (String?) -> Unit) {
        val input = EditText(context)

        AlertDialog.Builder(context)
            .setTitle("Please enter password")
            .setPositiveButton(R.string.ok) { dialog, which -> onPasswordConfirmed(completion, input, dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> onPasswordCancelled(completion, dialog, which) }
            .setView(input)
            .create()
            .show()
    }

    private fun onPasswordConfirmed(
        completion: (String?) -> Unit,
        input: EditText,
        dialog: DialogInterface?,
        which: Int
    ) {
        // Only cancel sends null; an empty field still goes through password validation.
        completion(input.text?.toString())
    }

    private fun onPasswordCancelled(
        completion: (String?) -> Unit,
        dialog: DialogInterface?,
        which: Int
    ) {
        completion(null)
    }

    /**
     * Checks whether the user is allowed to access developer options.
     *
     * If already unlocked, calls back with `true`.
     * Otherwise, prompts for a password:
     * - If valid, stores unlock state and calls back with `true`.
     * - If cancelled or invalid, calls back with `false`.
     *
     * @param completion Callback with `true` if access is allowed, `false` otherwise.
     */
    fun check(completion: (Boolean) -> Unit) {
        if (isUnlocked()) {
            completion(true)
        } else {
            showPasswordDialog { input ->
                if (input != null) {
                    val isValid = passwordValidator.isValidPassword(input)
                    // Reached only while locked, so writing false on a wrong password leaves the
                    // state as it was.
                    setUnlocked(isValid)
                    completion(isValid)
                } else {
                    // Cancel leaves the stored unlock state untouched.
                    completion(false)
                }
            }
        }
    }
}
