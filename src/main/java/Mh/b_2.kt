// Adapter: the shrunk name Mh.b_2 of Ktor's HttpClientEngine.
package Mh

typealias b_2 = io.ktor.client.engine.HttpClientEngine
