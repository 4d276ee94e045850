/*
 * Carries a list of ObjUpdateFormStatu with user name and password strings, and no field has a
 * default.
 */
package com.talvatec.data

import java.util.ArrayList

data class ModelReqResolveStatus (

   var objUpdateFormStatus:ArrayList<ObjUpdateFormStatu>,
   var strPassword:String,
   var strUserName:String
)
