/*
 * Empty class with no members; TellUsStateViewModel creates one as its repository.
 */
package app.tellus.listener

class TellUsRepository constructor(){
}
