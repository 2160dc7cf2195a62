// Stand-in for the KYC vendor SDK's workflow model (the SDK's form steps; not rebuilt here): only the
// types the app's click glue names.
package co.belrabex.hyperkyc.data.models

class WorkflowModule {
    class Properties {
        class Section {
            class Component {
                /** What a form option does when chosen: the value it sets. */
                class Handler(@JvmField val value: String?)
            }
        }
    }
}
