// Adapter: C0.b_2.a = painterResource(id) on the given composer.
package C0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class b_2 {
    private b_2() {
    }

    public static Painter a(int id, Composer composer) {
        // The trailing 0 is the changed-flags word, telling painterResource nothing about whether
        // id changed since the last composition.
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
