package com.talrobex.daldator

import android.util.Log
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.IOException
import java.io.InputStream

/**
 * Robolectric uses this class in place of App (it looks for "Test" + the application's name):
 * the manifest's androidx.startup provider that initialises WorkManager on a device is not run
 * here, so the test WorkManager is set up before App.onCreate schedules its works. Glide gets no
 * network here: a URL load fails at once instead of leaving this machine.
 */
class TestApp : App() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setExecutor(SynchronousExecutor())
                .build()
        )
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, NoNetwork)
        super.onCreate()
    }

    private object NoNetwork : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = this
        override fun teardown() {}
        override fun handles(model: GlideUrl) = true
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
                override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                    callback.onLoadFailed(IOException("no network in tests"))
                override fun cleanup() {}
                override fun cancel() {}
                override fun getDataClass() = InputStream::class.java
                override fun getDataSource() = DataSource.REMOTE
            })
    }
}
