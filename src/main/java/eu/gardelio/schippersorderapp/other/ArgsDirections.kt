/*
 * Pairs a navigation action id with its argument bundle, so NavController.navigate can take both
 * as one NavDirections.
 */
package eu.gardelio.schippersorderapp.other

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A nav graph action with its arguments: what the *Directions objects (written as Safe Args would
 * generate them) hand to the NavController.
 */
class ArgsDirections(private val id: Int, private val args: Bundle) : NavDirections {
    override fun getActionId() = id
    override fun getArguments() = args
}
