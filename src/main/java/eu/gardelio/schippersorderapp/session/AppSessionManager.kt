package eu.gardelio.schippersorderapp.session

import eu.gardelio.schippersorderapp.data.model.domain.UserSession

/**
 * The app's one session: the UserSession of whoever uses the app now.
 */
object AppSessionManager {
    var session: UserSession = UserSession.getEmptyUserSession()
}
