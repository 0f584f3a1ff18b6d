/*
 * IOException for a missing network connection that always reports the same fixed message.
 */
package eu.gardelio.schippersorderapp.api

import java.io.IOException

class NotConnectedException : IOException()  {
    override val message: String?
            get() {
                return "No Internet Connection"
            }
}
