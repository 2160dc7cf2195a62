package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The profile editor's endpoints (Bearer), each user's profile kept here by user id:
 * - `POST /api/v1/user/profile` ({"name","email", optional "fileName"}): keeps the name (and the
 *   uploaded picture); an e-mail other than the
 *   verified one becomes the pending address (verified later), and the reply carries the stored
 *   name, the picture URL and the e-mail verification (emailAddress, pendingEmailAddress,
 *   emailVerificationStatus). A name without letters or an e-mail without "@" is refused.
 * - `POST /api/v1/user/profile/picture` ({"fileName"}): the uploaded file becomes the user's
 *   picture, served under [PICTURE_BASE]; the reply carries its URL.
 * - `POST /api/v1/user/email` ({"email","password"}): with the account's password (its PIN), the
 *   address becomes the pending one with its verification code, as the profile's e-mail does;
 *   a wrong password or an e-mail without "@" is refused.
 * - `POST /api/v1/user/email/verify` ({"code"}): the code sent for the pending address verifies it;
 * - `POST /api/v1/user/social` ({"provider": google or twitter, "token", "secret" for twitter}):
 *   links that sign-in to the account ([Profile.linked]); a missing token is refused.
 */
object ProfileRoutes : ExchangeStandIn.AreaRoutes {

    const val PICTURE_BASE = "https://profile-images.example/images/"

    class Profile {
        @Volatile var name: String = ""
        @Volatile var email: String = ""
        @Volatile var pendingEmail: String = ""
        @Volatile var emailCode: String = ""
        @Volatile var pictureUrl: String? = null
        /** Linked sign-in provider to its token. */
        val linked = ConcurrentHashMap<String, String>()
    }

    val profiles = ConcurrentHashMap<String, Profile>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val route = "${request.method} ${request.path}"
        if (route != "POST /api/v1/user/profile" && route != "POST /api/v1/user/profile/picture" &&
            route != "POST /api/v1/user/email/verify" && route != "POST /api/v1/user/email" && route != "POST /api/v1/user/social") return false
        server.authed(request.exchange, request.authorization) { session ->
            val profile = profiles.getOrPut(session.userId) { Profile() }
            val body = request.json
            fun text(name: String) = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            when (route) {
                "POST /api/v1/user/profile" -> {
                    val name = text("name")
                    val email = text("email")
                    if (name.isNotEmpty() && name.none { it.isLetter() }) {
                        return@authed server.reply(request.exchange, 200, server.status(4001, "Enter a proper name"))
                    }
                    if (email.isNotEmpty() && !email.contains('@')) {
                        return@authed server.reply(request.exchange, 200, server.status(4002, "Enter a proper e-mail"))
                    }
                    if (name.isNotEmpty()) profile.name = name
                    val file = text("fileName")
                    if (file.isNotEmpty() && !file.contains('/')) profile.pictureUrl = PICTURE_BASE + file
                    if (email.isNotEmpty() && email != profile.email && email != profile.pendingEmail) {
                        profile.pendingEmail = email
                        profile.emailCode = (100000 + (email.hashCode() and 0x7fffffff) % 900000).toString()
                    }
                    server.reply(request.exchange, 200, server.ok(json(profile)))
                }
                "POST /api/v1/user/profile/picture" -> {
                    val file = text("fileName")
                    if (file.isEmpty() || file.contains('/')) {
                        return@authed server.reply(request.exchange, 200, server.status(4003, "No picture uploaded"))
                    }
                    profile.pictureUrl = PICTURE_BASE + file
                    server.reply(request.exchange, 200, server.ok(json(profile)))
                }
                "POST /api/v1/user/email" -> {
                    val email = text("email")
                    if (server.state.userById(session.userId)?.pin != body.get("password")?.takeIf { it.isJsonPrimitive }?.asString) {
                        return@authed server.reply(request.exchange, 200, server.status(4006, "Wrong password"))
                    }
                    if (!email.contains('@')) {
                        return@authed server.reply(request.exchange, 200, server.status(4002, "Enter a proper e-mail"))
                    }
                    if (email != profile.email && email != profile.pendingEmail) {
                        profile.pendingEmail = email
                        profile.emailCode = (100000 + (email.hashCode() and 0x7fffffff) % 900000).toString()
                    }
                    server.reply(request.exchange, 200, server.ok(json(profile)))
                }
                "POST /api/v1/user/social" -> {
                    val provider = text("provider")
                    val token = text("token")
                    if (provider !in setOf("google", "twitter") || token.isEmpty() ||
                        (provider == "twitter" && text("secret").isEmpty())) {
                        return@authed server.reply(request.exchange, 200, server.status(4005, "Sign-in failed"))
                    }
                    profile.linked[provider] = token
                    server.reply(request.exchange, 200, server.ok(json(profile)))
                }
                else -> {
                    if (profile.pendingEmail.isEmpty() || text("code") != profile.emailCode) {
                        return@authed server.reply(request.exchange, 200, server.status(4004, "Invalid code"))
                    }
                    profile.email = profile.pendingEmail
                    profile.pendingEmail = ""
                    server.reply(request.exchange, 200, server.ok(json(profile)))
                }
            }
        }
        return true
    }

    internal fun json(profile: Profile) = JsonObject().apply {
        addProperty("Name", profile.name)
        addProperty("profilePicUrl", profile.pictureUrl)
        add("linked", com.google.gson.JsonArray().apply { profile.linked.keys.sorted().forEach { add(it) } })
        add("emailVerification", JsonObject().apply {
            addProperty("emailAddress", profile.email)
            addProperty("pendingEmailAddress", profile.pendingEmail)
            addProperty("emailVerificationStatus", profile.email.isNotEmpty() && profile.pendingEmail.isEmpty())
        })
    }
}
