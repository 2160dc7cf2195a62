package components

/** What a notice card tells: information, a warning or an error; it picks the card's colours. */
enum class NoticeType { Info, Warning, Error }
