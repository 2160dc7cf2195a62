package app.ui.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A vertical gap of [space], as callers name it (`VerticalSpacer(space = ...)`). */
@Composable
fun VerticalSpacer(space: Dp, modifier: Modifier = Modifier) = Spacer(modifier.height(space))
