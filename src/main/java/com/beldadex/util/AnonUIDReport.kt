package com.beldadex.util

/**
 * Reports that the anonymous uid [oldUid] was replaced by [newUid] at a sign-in through [provider],
 * so the old account's data can be cleaned up.
 */
class AnonUIDReport(private val oldUid: String?, private val newUid: String?, private val provider: String) :
    GoogleFormSender() {
    override fun fields() = mapOf("old_uid" to oldUid, "new_uid" to newUid, "provider" to provider)
}
