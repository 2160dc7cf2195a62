package app.adapter

import androidx.fragment.app.Fragment

/** The screen ([fragment]) that a list row's actions act on; [kind] says which action it stands for. */
open class FragmentHost(val fragment: Fragment, val kind: Int)
