/*
 * Enum pairing each relation type constant with the string identifier held in type.
 */
package socket.repository

enum class JalteRelType(val type: String) {
    QT_TRENDING("qt-trending"),
    QT_PAIR("qt-instant-trade-rate");

    companion object {
    }
}
