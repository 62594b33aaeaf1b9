package info.garrera.horoscope.achievements.model

/**
 * code is the storage key and is also what toString prints. Renaming a code loses saved values,
 * and two entries sharing one code would share storage.
 */
enum class AchievementIdentifier(
    val code: String,
    val key: String,
) {
    /**
     * The first argument is named and the second positional; the order is code, then key.
     */
    Login(code = "l", "login"),

    /**
     * Track the total number of times you've opened the app.
     */
    TotalUses(code = "u_t", "usage-total"),

    /**
     * Track the number of consecutive days you've used the app.
     */
    ConsecutiveDays(code = "u_c", "usage-consecutive"),

    /**
     * Track the total amount of time you've spent reading horoscope content.
     */
    LongRead(code = "l_r", "long-read"),

    /**
     * Track the number of reminders you've set.
     */
    RemindersCreated(code = "r_cr", "reminders-created"),

    /**
     * Track the number of reminders you've opened.
     */
    ReminderOpened(code = "r_op", "reminders-opened"),

    /**
     * Track the number of favorites you've saved.
     */
    FavoritesSaved(code = "f_s", "favorites-saved"),

    /**
     * Track the number of favorites you've revisited.
     */
    FavoritesRevisited(code = "f_v", "favorites-visited"),

    /**
     * Track information from the user's profile.
     */
    FullProfile(code = "p_f", "profile-full"),

    ReturningReaders(code = "r_ret", "readers-returning"),

    MultiReaders(code = "r_mu", "readers-multi"),

    FirstTimeUsage(code = "f.t.u", "first.time.usage"),
    LastTimeUsage(code = "l.t.u", "last.time.usage"),
    LastDayUsage(code = "l.d.u", "last.day"),
    RunningConsecutiveDays(code = "c.d", "consecutive.days"),
    TotalUsageDays(code = "t.u.d", "total.usage.days"),

    UsesDaily(code = "u.d", "uses.daily"),

    MaxUsesDaily(code = "m.u.d", "max.uses.daily"),

    ;

    override fun toString(): String {
        return code
    }
}
