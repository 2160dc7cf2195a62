/*
 * Exception with a fixed message saying a Koin application is already started.
 */
package bl

class d_2 :
    Exception("A Koin Application has already been started")
