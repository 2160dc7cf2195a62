/*
 * Declares a memberless interface whose only shown implementation is the Default object.
 */
package app.animation

interface SingletonHolder {
    object Default : SingletonHolder
}
