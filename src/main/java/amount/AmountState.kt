package amount

/**
 * The state of an amount field as the amount callbacks receive it (SetupLambda's kind 25 and
 * di.module.ModuleConfigurator's kind 20 take it and do nothing with it); no caller reads a member.
 */
interface AmountState
