// Stands in for Airship's com.urbanairship.contacts.Contact (urbanairship-core), not served by Maven Central.
package com.urbanairship.contacts

class Contact {
    var namedUserId: String? = null
        private set

    fun identify(externalId: String) {
        namedUserId = externalId
    }

    fun reset() {
        namedUserId = null
    }
}
