package home

import androidx.navigation.NavHostController

/** Holds the home graph's [navHost], whose navigations pop back to the graph's start. */
class NavHolder(val navHost: NavHostController)
