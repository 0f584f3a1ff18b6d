/*
 * Supplies CameraX with the default Camera2 setup and WorkManager with a default configuration. On
 * start it enables Crashlytics through Fabric, runs app initialization, loads the saved session,
 * then registers the orders notification channel with localized title and description. Crash
 * reporting is set up before the other steps, so failures in them can already be reported.
 */
package eu.gardelio.schippersorderapp

import android.app.Application

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.work.Configuration

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import eu.gardelio.schippersorderapp.manager.AppInitializer
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.util.NotificationChannelHelper

import io.fabric.sdk.android.Fabric

class MainApplication: Application(), CameraXConfig.Provider, Configuration.Provider {
    override fun getCameraXConfig(): CameraXConfig
        = Camera2Config.defaultConfig()

    /**
     * WorkManager reads this provider when it is first asked for, with its default settings.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // disabled(false) keeps crash reporting switched on.
        Fabric.with(this, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(false).build()).build())
        AppInitializer.initialize(applicationContext)
        AppSessionManager.load(applicationContext)
        NotificationChannelHelper.createNotificationChannel(applicationContext, "order_channel_id",
                getString(R.string.app_notification_channel_orders_title),
                getString(R.string.app_notification_channel_orders_description))
    }

}
