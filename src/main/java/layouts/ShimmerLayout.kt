package layouts

/** Which placeholder layout a loading list shows ([app.ui.shimmer.ShimmerState.shimmer]); Default is the plain rows. */
enum class ShimmerLayout { Default }
