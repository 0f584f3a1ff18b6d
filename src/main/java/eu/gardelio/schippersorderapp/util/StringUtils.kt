package eu.gardelio.schippersorderapp.util

import android.content.Context

object StringUtils {

    object VariationNameResolver {

        /**
         * The label of a variation attribute key: the string "app_pdp_variation_<key>" where the app
         * has one, else the key itself.
         */
        fun getVariationName(context: Context, key: String): String {
            val id = context.resources.getIdentifier("app_pdp_variation_${key.lowercase()}", "string", context.packageName)
            return if (id != 0) context.getString(id) else key
        }
    }
}
