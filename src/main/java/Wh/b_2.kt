// Adapter: the shrunk name Wh.b_2 of Ktor's HttpSendPipeline phases; g is the phase the
// send interceptors of ui.callbacks' client builders run in.
package Wh

import io.ktor.client.request.HttpSendPipeline
import io.ktor.util.pipeline.PipelinePhase

object b_2 {
    @JvmField val g: PipelinePhase = HttpSendPipeline.Before
}
