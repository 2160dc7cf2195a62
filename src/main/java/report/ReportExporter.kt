package report

/** Exports reports: one shared single of SetupLambda kind 5. */
class ReportExporter
