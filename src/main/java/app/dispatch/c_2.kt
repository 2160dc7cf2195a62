// Adapter: the shrunk name app.dispatch.c_2 of appcompat's AppCompatActivity (the base of BaseCountryActivity).
package app.dispatch

typealias c_2 = androidx.appcompat.app.AppCompatActivity
