package pair

/**
 * The futures pair coordinator that the futures Koin module (SetupLambda's kind 13) defines as a
 * factory beside the pair and master view models; no caller uses a member of it yet.
 */
class PairCoordinator
