/*
 * An internal class with no members or behaviour of its own.
 */
package app.login

internal class WebServiceHolder
