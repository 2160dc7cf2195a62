/*
 * Each invoke of this callback asks the given navigation to open contact-us.
 */
package app.taldera.navigation

import app.settings.navigation.AppNavigation

class ContactUsRefSecond(private val navigation: AppNavigation) : Function0<Unit> {
    override fun invoke() {
        navigation.navigateToContactUs()
    }
}
