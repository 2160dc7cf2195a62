package listeners

/**
 * Marks a screen that handles its own view clicks (its header's buttons arrive through
 * [ButtonClickListener.onButtonClick], its web page's through its JavaScript bridge): the bank web
 * view (DraroTiaActivity) is one.
 */
interface ClickHandler
