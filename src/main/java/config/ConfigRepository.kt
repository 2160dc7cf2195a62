package config

/** The app configuration's repository type; [entity.SettingEntity] is the single bound to it (SetupLambda kind 4). */
interface ConfigRepository
