// Adapter: runs a composable on a composer that lowered code hands over. A composable lambda compiles to a
// function of (Composer, Int); invoking it so runs the real composable on that composer.
package app.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeOn(content: @Composable () -> T): T = (content as Any as (Composer, Int) -> T).invoke(this, 0)
