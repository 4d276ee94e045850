/*
 * Gson type token that lets JSON be parsed into an ArrayList of ContactModel.
 */
package app.contact.select

import com.google.gson.reflect.TypeToken
import com.talvatec.data.ContactModel

class ContactListTypeToken : TypeToken<java.util.ArrayList<ContactModel>>()
