package common

/** Who asked for a wallet load: [USER_INPUT] is the user (a screen opening, a refresh, a placed order). */
enum class ExchangeType {
    USER_INPUT,
}
