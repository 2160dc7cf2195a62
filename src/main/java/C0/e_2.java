// Adapter: C0.e_2.a = stringResource(id) on the given composer.
package C0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class e_2 {
    private e_2() {
    }

    public static String a(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
