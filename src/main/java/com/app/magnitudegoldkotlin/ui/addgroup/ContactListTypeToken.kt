/*
 * Gives Gson the generic ArrayList<ContactModel> type for parsing picked contacts.
 */
package com.app.magnitudegoldkotlin.ui.addgroup

import com.google.gson.reflect.TypeToken
import com.talvatec.data.ContactModel

import java.util.ArrayList

class ContactListTypeToken : TypeToken<ArrayList<ContactModel>>()
