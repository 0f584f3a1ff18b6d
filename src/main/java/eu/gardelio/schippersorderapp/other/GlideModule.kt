/*
 * Configures the app-wide Glide image loader. Images decode with ARGB_8888 by default, and
 * GlideUrl requests are fetched through the OkHttp client from ApiClientProvider. Two shared
 * request options supply fallback drawables for failed loads. Glide calls applyOptions and
 * registerComponents itself while it initialises.
 */
package eu.gardelio.schippersorderapp.other

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
    }

    /**
     * replace swaps out the default GlideUrl-to-InputStream loader, so URL loads go through that
     * client instead.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Load images through the app's own OkHttp client
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ApiClientProvider.getInstance(context).getOkHttpClient()))
    }

    companion object {
        val noPhotoOptions: RequestOptions =
            RequestOptions().error(R.mipmap.img_no_photo)
        val noPhotoPdpOptions: RequestOptions =
            RequestOptions().error(R.mipmap.img_no_photo_pdp)
    }

}
