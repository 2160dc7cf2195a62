package report

/** Formats reports: one shared single of SetupLambda kind 5. */
class ReportFormatter
