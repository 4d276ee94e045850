/*
 * An empty class; EstablishmentViewModel keeps one instance in its lock field.
 */
package app.establishments

class EstablishmentLock {

}
