package report

/** The store of reports: one shared single of SetupLambda kind 5. */
class ReportStore
