package com.beldadex.util

import android.content.Context

/**
 * Base of a companion object that makes one instance of its class from the first argument it is
 * given, and returns that instance ever after. When the argument is a Context, the instance
 * belongs to its application: a new Application (as a test runner makes for each test) gets a new
 * instance.
 */
open class SingletonHolder<out T : Any, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null
    private var application: Context? = null

    fun getInstance(arg: A): T = synchronized(this) {
        val app = (arg as? Context)?.applicationContext
        instance?.takeIf { app == null || app === application }
            ?: creator(arg).also {
                instance = it
                application = app
            }
    }
}
