/*
 * Builds a list of device contacts from the contacts provider in three queries: contacts keyed by
 * id, then phone rows and email rows filtered to those ids. The phone and email pairs are merged
 * into the Contact objects. Only the first contact seen for each display name is kept, and the
 * result is sorted by name. All reads go through the application's content resolver, which
 * requires contacts read permission.
 */
package de.fenrotia.handhelp.utils

import android.provider.ContactsContract
import de.fenrotia.handhelp.app.HandHelpApp

class ContactUtils {
    class Contact{
        var id: String = ""
        var name: String? = null
        var number: String? = null
        /**
         * getContacts fills this with the same value as number.
         */
        var home_number: String? = null
        var email: String? = null
    }

    fun getContacts(): List<Contact> {
        val contactsMap = mutableMapOf<String, Contact>()
        try {
            // Rows arrive sorted by display name. A failure here is logged and swallowed, which
            // leaves whatever contacts were read up to that point.
            HandHelpApp.INSTANCE.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER),
                    null,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )
                ?.use { cursor ->
                    val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                    val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    while (cursor.moveToNext()) {

                        val contact_id = cursor.getString(idIndex)
                        val name = cursor.getString(nameIndex)
                        val contact = Contact()
                        contact.id = contact_id
                        contact.name = name
                        contactsMap[contact_id] = contact

                    }

                }
        } catch(e: Exception){
            HandHelpApp.INSTANCE.logExceptionToAppCenter("${ContactUtils::class}: getContactListToDisplay()", e)
            e.printStackTrace()
        }

        // The phone and email queries below run outside the try, so their exceptions reach the
        // caller.
        val contactsID = contactsMap.keys.toTypedArray()

        val contactPhoneMap = getContactPhone(contactsID)
        val contactEmailMap = getContactEmail(contactsID)

        // Associate phone numbers and email addresses with contacts
        for ((contact_id, phone) in contactPhoneMap) {
            val contact = contactsMap[contact_id]
            contact?.number = phone
            contact?.home_number=phone
        }
        for ((contact_id, email) in contactEmailMap) {
            val contact = contactsMap[contact_id]
            contact?.email = email
        }

        // The map keeps insertion order, which follows the name-sorted query. For two contacts
        // both named Anna, with ids 3 and 7 in that order, only id 3 survives. One contact with a
        // null name is also kept.
        val seenNames = HashSet<String?>()
        val contactsList = ArrayList<Contact?>()

        for (contactItem in contactsMap.values) {
            if (seenNames.add(contactItem.name)) {
                contactsList.add(contactItem)
            }
        }

        // Sort the contacts by name
        contactsList.sortBy{it!!.name}
        // The sort places a null name first. No entry is null at this point, so this call only
        // gives the list the non-null Contact type.
        val contacts = contactsList.filterNotNull()
        return contacts
    }

    private fun getContactPhone(contactsID: Array<String>): List<Pair<String, String>> {
        val contactPhoneMap = mutableListOf<Pair<String, String>>()
        // The ids are joined into an IN clause: ids 3 and 7 give CONTACT_ID in (3,7). Each phone
        // row yields one (id, number) pair, and duplicates are included.
        val phoneCursor = HandHelpApp.INSTANCE.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} in (${contactsID.joinToString(",")})",
            null,
            null
        )
        phoneCursor?.use {
            while (it.moveToNext()) {
                val contactId = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                val phoneNumber = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                contactPhoneMap.add(Pair(contactId, phoneNumber))
            }
        }
        return contactPhoneMap
    }

    private fun getContactEmail(contactsID: Array<String>): List<Pair<String, String>> {
        val contactEmailMap = mutableListOf<Pair<String, String>>()
        // This follows the same pattern as getContactPhone, using the address column of each email
        // data row.
        val emailCursor = HandHelpApp.INSTANCE.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA),
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} in (${contactsID.joinToString(",")})",
            null,
            null
        )
        emailCursor?.use {
            while (it.moveToNext()) {
                val contactId = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID))
                val email = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                contactEmailMap.add(Pair(contactId, email))
            }
        }
        return contactEmailMap
    }
}
