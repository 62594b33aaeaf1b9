package com.beldadex.android.util

/**
 * A string the code keeps hidden as numbers. Nothing here decodes it, so it reads as empty.
 */
class ObfuscatedString(private val obfuscated: LongArray) {
    override fun toString(): String = ""
}
