package coin

/** The coins' repository type; [entity.CoinEntity] is the single bound to it (SetupLambda kind 4). */
interface CoinRepository
