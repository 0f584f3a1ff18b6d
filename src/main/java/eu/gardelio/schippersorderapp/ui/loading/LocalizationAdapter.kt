/*
 * Shows a fixed list of Localization values as rows with a flag, a country name and a language
 * name. A tapped row's localization is reported to one LocalizationClickListener. Rows are
 * inflated with the context given at construction rather than the parent's.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.Localization

/**
 * The country and language choice: one row per localization, with its flag.
 */
class LocalizationAdapter(private val localizations: List<Localization>, private val context: Context) :
    RecyclerView.Adapter<LocalizationAdapter.ViewHolder>() {

    private var listener: LocalizationClickListener? = null

    fun setOnLocalizationClickListener(listener: LocalizationClickListener) {
        this.listener = listener
    }

    /**
     * Views are looked up once per holder, so the row layout must contain all three ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.flag_iv)
        val country: TextView = view.findViewById(R.id.country_tv)
        val language: TextView = view.findViewById(R.id.language_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_localization, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val localization = localizations[position]
        // flagImage is used as a drawable resource id, so it must name an existing drawable.
        holder.flag.setImageResource(localization.flagImage)
        holder.country.text = localization.countryName
        holder.language.text = localization.languageName
        // The listener field is read when the click happens, so setting it after the rows are
        // bound still works. With no listener set, the click is dropped.
        holder.itemView.setOnClickListener { listener?.onLocalizationClick(localization) }
    }

    override fun getItemCount() = localizations.size
}
