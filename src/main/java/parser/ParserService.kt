package parser

/** The app's payload parser: one shared single of the network module (SetupLambda kind 4). */
class ParserService
