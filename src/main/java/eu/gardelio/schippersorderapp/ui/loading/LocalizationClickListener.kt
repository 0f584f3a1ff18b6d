/*
 * The callback the localization list calls with the row the user tapped.
 */
package eu.gardelio.schippersorderapp.ui.loading

import eu.gardelio.schippersorderapp.data.model.domain.Localization

interface LocalizationClickListener {
    fun onLocalizationClick(localization: Localization)
}
