package input

/**
 * One event of an input field as the input callbacks receive it (SetupLambda's default body takes
 * it and does nothing with it); no caller reads a member.
 */
interface InputEvent
