package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding of a layout that declares no variables and no expressions: a rebind has nothing to
 * write into the views. A subclass holds the views its callers read; most hold only the root.
 */
public abstract class TaggedRootBinding extends ViewDataBinding {
    // 1 from invalidateAll() until the next executeBindings().
    private long dirtyFlags;

    protected TaggedRootBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // As generated bindings do: the layout tag has served the mapper, the root now carries the binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of any id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
