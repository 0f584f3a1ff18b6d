package eu.gardelio.schippersorderapp.ui.soon

import androidx.lifecycle.ViewModel

/**
 * The coming-soon page shows no data of its own.
 */
class SoonViewModel : ViewModel()
