// R8's name for the fragment library's SpecialEffectsController (V_2) and its Operation (a_2), as the
// app's merged lambda calls them: only the member it calls.
package androidx.fragment.app;

public final class V_2 {
    public final SpecialEffectsController controller;

    public V_2(SpecialEffectsController controller) {
        this.controller = controller;
    }

    /** An operation of the controller. */
    public static final class a_2 {
        public final SpecialEffectsController.Operation operation;

        public a_2(SpecialEffectsController.Operation operation) {
            this.operation = operation;
        }
    }

    /**
     * The step an enqueued operation runs on completion: an operation that has not started yet puts its
     * fragment's view into the operation's final state within the controller's container.
     */
    public static void a(V_2 controller, a_2 op) {
        SpecialEffectsController.Operation operation = op.operation;
        if (!operation.isStarted() && !operation.isCanceled()) {
            operation.getFinalState().applyState(operation.getFragment().getView(), controller.controller.getContainer());
        }
    }
}
