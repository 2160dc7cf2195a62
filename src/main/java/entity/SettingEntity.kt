package entity

import config.ConfigRepository

/** The settings store, resolvable as a [ConfigRepository] (a single of SetupLambda kind 4). */
class SettingEntity : ConfigRepository
