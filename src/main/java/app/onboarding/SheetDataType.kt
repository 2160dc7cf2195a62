package app.onboarding

/**
 * The kind of data an onboarding bottom sheet shows; the sheet hands it to its callback when
 * the user picks it (app.di.ModuleConfigurator kind 13 is such a callback).
 */
interface SheetDataType
