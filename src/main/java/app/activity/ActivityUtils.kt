/*
 * Declares ActivityUtils as an empty class with no members.
 */
package app.activity

class ActivityUtils {


}
