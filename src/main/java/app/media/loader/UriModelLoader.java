/*
 * Serves thumbnail streams for Uri models with no "video" path segment, and only for requests up
 * to 512 by 384. The nested Factory builds the loader, and buildLoadData pairs a key for the Uri
 * with a fetcher that queries through the application context's content resolver.
 */
package app.media.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.u1ff7;

import java.io.InputStream;

import app.keys.UriKey;

import load.Options;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import mediastore.ThumbFetcher;

/** Loads thumbnails for Uri model. */
public final class UriModelLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public UriModelLoader(Context context) {
    // Only the application context is kept, so the context passed in is not held by the loader.
    this.context = context.getApplicationContext();
  }

  @Override public boolean handles(Uri model) {
    return u1ff7.ぴ(model) && !model.getPathSegments().contains("video");
  }

  @Override public LoadData<InputStream> buildLoadData(Uri model, int width, int height,
      Options options) {
    // Returns null, meaning no load, when a size is Integer.MIN_VALUE or exceeds 512 wide or 384
    // high; for example, 600 by 300 is rejected.
    if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE
        || width > 512 || height > 384) {
      return null;
    }
    UriKey key = new UriKey(model);
    // Reads the query's static field before the fetcher is built.
    Object query = ThumbFetcher.ThumbQuery.DEFAULT;
    ContentResolver resolver = context.getContentResolver();
    ThumbFetcher fetcher =
        ThumbFetcher.buildFetcher(context, model, new ThumbFetcher.ThumbQuery(resolver));
    return new LoadData<>(key, fetcher);
  }

  public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override public ModelLoader<Uri, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      return new UriModelLoader(context);
    }
  }
}
