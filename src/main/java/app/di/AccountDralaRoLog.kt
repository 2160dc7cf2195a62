package app.di

import co.touchlab.kermit.Logger

/**
 * The account area's log, one per app (account Koin module): a Kermit logger writing under the
 * "Account" tag.
 */
class AccountDralaRoLog(val logger: Logger = Logger.withTag("Account"))
