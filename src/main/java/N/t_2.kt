package N

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration

/** Adapter: the shrunk name of material3's ripple configuration local. */
@OptIn(ExperimentalMaterial3Api::class)
object t_2 {
    val a_5 = LocalRippleConfiguration
}
