package jalterel.buysell

/** An analytics message of quick trade: its body [msg] and the event name it goes out under ([topic]). */
data class MessageDtoWrapper(
    val msg: QtBuyEventDto,
    val topic: String,
)
