package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/fragment_exchange_chart.xml: its root view only. */
public class FragmentExchangeChartBindingImpl extends TaggedRootBinding {
    public FragmentExchangeChartBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
