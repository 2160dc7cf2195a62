package screen

/** The data a portfolio item's screen shows once its holder's data is fetched. */
class ScreenData
