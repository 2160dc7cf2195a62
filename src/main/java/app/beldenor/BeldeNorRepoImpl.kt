/*
 * Reads and updates a BeldeNorStatus through BeldeNorApi and wraps each result in a Flow built by
 * buildFlow. A read goes through up to three steps: an optional in-memory cache, a support check
 * whose answer is kept in isSupported, and a status fetch whose mapped result is cached. An update
 * sends the status code and maps the number the API returns to a status. An update never touches
 * the cache or the support flag. Both methods map 1 to 6 onto CodeOne through CodeSix and any
 * other number to Unknown.
 */
package app.beldenor

import app.api.BeldeNorApi
import app.core.OutcomeOf as Outcome
import app.core.buildFlow
import app.core.toBooleanOrFalse
import app.beldenor.model.BeldeNorStatus
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow

class BeldeNorRepoImpl(
    private val api: BeldeNorApi,
    logger: Logger,
) : BeldeNorRepo {
  private val logger = logger.withTag("BeldeNorRepo")
  /**
   * Only getBeldeNorStatus writes this. updateBeldeNorStatus leaves it unchanged.
   */
  private var cachedStatus: BeldeNorStatus? = null
  private var isSupported: Boolean? = null

  /**
   * Reports the status the API returns, not the one passed in: if the API returns 2, the result is
   * CodeTwo even when CodeFive was sent.
   */
  override fun updateBeldeNorStatus(status: BeldeNorStatus): Flow<Outcome<BeldeNorStatus>> =
    buildFlow {
      logger.d {
        "updateBeldeNorStatus - status: $status"
      }

      when (
        val result =
          api.updateBeldeNorStatus(
            beldeNorService = status.code,
          )
      ) {
        is B3.a_2.b_2 -> {
          val response = result.a
          // When the value is missing, this reports a generic failure instead of mapping it to
          // Unknown.
          if (response.value == null) {
            logger.d {
              "updateBeldeNorStatus - error: $response"
            }
            emit(
              Outcome.Failure("An error has occurred, please try again."),
            )
          } else {
            logger.d {
              "updateBeldeNorStatus - error: $response"
            }
            emit(
              Outcome.Success(
                when (response.value!!.value) {
                  1 -> BeldeNorStatus.CodeOne
                  2 -> BeldeNorStatus.CodeTwo
                  3 -> BeldeNorStatus.CodeThree
                  4 -> BeldeNorStatus.CodeFour
                  5 -> BeldeNorStatus.CodeFive
                  6 -> BeldeNorStatus.CodeSix
                  else -> BeldeNorStatus.Unknown
                },
              ),
            )
          }
        }
        is B3.a_2.a_3 -> {
          logger.d {
            "updateBeldeNorStatus - error: ${result.a}"
          }
          // Passes on the API's own message, unlike the fixed text used when the value is missing.
          emit(
            Outcome.Failure(result.a.message),
          )
        }
      }
    }

  /**
   * With useCache set to false, the status is fetched again, but the support check still runs only
   * while isSupported is null.
   */
  override fun getBeldeNorStatus(useCache: Boolean): Flow<Outcome<BeldeNorStatus>> =
    buildFlow {
      logger.d {
        "getBeldeNorStatus - useCache: $useCache"
      }

      // Check if the cache is enabled and the cached status exists
      if (useCache && cachedStatus != null) {
        logger.d {
          "getBeldeNorStatus - returning from cache : $cachedStatus"
        }
        emit(
          Outcome.Success(cachedStatus!!),
        )
        return@buildFlow
      }

      // Check once whether Tax Node is supported.
      if (isSupported == null) {
        // A failure here leaves isSupported null and leaves the cache unchanged.
        when (val result = api.isBeldeNorSupported()) {
          is B3.a_2.a_3 -> {
            emit(Outcome.Failure(result.a.message))
            return@buildFlow
          }
          is B3.a_2.b_2 -> {
            val response = result.a
            isSupported = toBooleanOrFalse(response.value)
            logger.d {
              "getBeldeNorStatus - isSupported: $isSupported"
            }
            if (!isSupported!!) {
              cachedStatus = BeldeNorStatus.Unknown
              logger.d {
                "getBeldeNorStatus - NotSupported"
              }
              emit(Outcome.Success(cachedStatus!!))
              return@buildFlow
            }

          }
        }
      }

      // Reached when the cache is skipped after an earlier unsupported answer; it returns Unknown
      // without calling the API.
      if (isSupported == false) {
        emit(Outcome.Success(BeldeNorStatus.Unknown))
        return@buildFlow
      }

      // If the check is supported lets check the Tax Node Status with its services.
      if (isSupported == true) {
        // On the first supported call, this runs right after the check in the same flow, so one
        // read can make two API requests.
        when (val result = api.fetchBeldeNorStatus()) {
          is B3.a_2.a_3 -> {
            // A failed fetch keeps the previous cachedStatus, so a later cached read can still
            // return an older status.
            emit(Outcome.Failure(result.a.message))
          }
          is B3.a_2.b_2 -> {
            val response = result.a
            if (response.value == null) {
              logger.d {
                "getBeldeNorStatus - error: $response"
              }
              emit(
                Outcome.Failure("An error has occurred, please try again."),
              )

            } else {
              // Uses the same table as updateBeldeNorStatus, so the two must change together if
              // codes are added.
              val beldeNorService = when (response.value!!.value) {
                1 -> BeldeNorStatus.CodeOne
                2 -> BeldeNorStatus.CodeTwo
                3 -> BeldeNorStatus.CodeThree
                4 -> BeldeNorStatus.CodeFour
                5 -> BeldeNorStatus.CodeFive
                6 -> BeldeNorStatus.CodeSix
                else -> BeldeNorStatus.Unknown
              }
              cachedStatus = beldeNorService
              logger.d {
                "getBeldeNorStatus - success status: $beldeNorService"
              }
              emit(
                Outcome.Success<BeldeNorStatus>(beldeNorService),
              )
            }
          }
        }
      }
    }
}
