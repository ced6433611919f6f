/*
 * Finds a transformed resource already in the disk cache and starts loading it. Each startNext
 * call walks pairs of source key and registered resource class, builds a ResourceCacheKey for each
 * pair, and asks the disk cache for a file. On a hit it tries the model loaders for that file
 * until one starts a fetch. The fetch reports back through onDataReady or onLoadFailed, which
 * forward to the callback tagged RESOURCE_DISK_CACHE. The index fields persist between calls, so a
 * later startNext resumes where the previous one stopped, and cancel stops the current fetch.
 */
package app.decode3;

import app.cache.ResourceClassCache;
import app.collection.KeyMap;
import app.diskcache.DiskCacheProvider;
import app.key.MultiClassKey;
import app.load.DataSource;
import app.load.Key;
import app.load.Transformation;
import app.model.ModelLoader;
import app.model.ModelLoaderRegistry;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.u8c4_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceFileFetcher implements DataFetcher.DataCallback<Object>, ConnectionListener {

    public final CoroutineContext<?> helper;
    public final SingletonHolder callback;

    // Mutable state fields.
    public int sourceIndex;
    /**
     * Loaders for the latest cacheFile hit; null until the first hit.
     */
    public List<ModelLoader<File, ?>> modelLoaders;
    /**
     * Next loader to try; once it equals the list size, startNext moves on to the next key pair.
     */
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the LoadData last written by startNext, even from another
     * thread.
     */
    public volatile ModelLoader.LoadData<?> loader;
    public File cacheFile;
    /**
     * Starts at -1 so the first increment in startNext selects resource class 0 for source key 0.
     */
    public int decodeIndex = -1;
    public Key currentKey;
    public ResourceCacheKey request;

    @Override
    public final void cancel() {
        // Reads the volatile field once so the null check and the cancel call use the same
        // LoadData.
        ModelLoader.LoadData<?> local = loader;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public final boolean startNext() {
        ArrayList keys = helper.getCacheKeys();
        boolean empty = keys.isEmpty();
        boolean started = false;
        if (!empty) {
            CoroutineContext<?> local = helper;
            u8c4_2 registry = local.context.getRegistry();
            Class modelClass = local.model.getClass();
            Class<?> resourceClass = local.resourceClass;
            Class<?> transcodeClass = local.transcodeClass;
            ResourceClassCache cache = registry.㒩;
            // Takes the shared lookup key out of the cache so that no other caller mutates it
            // while its classes are reset; it goes back into keyRef after the read.
            MultiClassKey classKey = cache.keyRef.getAndSet(null);
            if (classKey == null) {
                classKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
            } else {
                classKey.first = modelClass;
                classKey.second = resourceClass;
                classKey.third = transcodeClass;
            }
            List registeredResourceClasses;
            synchronized (cache.resourceClasses) {
                registeredResourceClasses = cache.resourceClasses.get(classKey);
            }
            cache.keyRef.set(classKey);
            // On a miss, keeps each resource class reachable from a data class of the model that
            // also has a transcode path to transcodeClass, skipping duplicates.
            if (registeredResourceClasses == null) {
                // Collects the resource classes that can be transcoded, then caches them.
                ArrayList found = new ArrayList<>();
                registeredResourceClasses = found;
                ModelLoaderRegistry modelLoaderRegistry = registry.Ѓ;
                ArrayList dataClasses;
                synchronized (modelLoaderRegistry) {
                    dataClasses = modelLoaderRegistry.factory.getDataClasses(modelClass);
                }
                for (Class dataClass : (ArrayList<Class>) dataClasses) {
                    for (Class candidate : (ArrayList<Class>) registry.Э.getResourceClasses(dataClass, resourceClass)) {
                        if (!registry.㨆.getTranscodeClasses(candidate, transcodeClass).isEmpty() && !found.contains(candidate)) {
                            found.add(candidate);
                        }
                    }
                }
                ResourceClassCache cacheToFill = registry.㒩;
                List unmodifiable = Collections.unmodifiableList(registeredResourceClasses);
                KeyMap lock;
                lock = cacheToFill.resourceClasses;
                synchronized (lock) {
                    // Stores the list under a fresh key because the reused key has gone back to
                    // keyRef and will be overwritten.
                    cacheToFill.resourceClasses.put(new MultiClassKey(modelClass, resourceClass, transcodeClass), unmodifiable);
                }
            }
            if (!registeredResourceClasses.isEmpty()) {
                while (true) {
                    List currentLoaders = modelLoaders;
                    if (currentLoaders != null && modelLoaderIndex < currentLoaders.size()) {
                        loader = null;
                        // Stops at the first loader whose LoadData is non-null and whose data
                        // class has a load path; if none qualifies, it returns false with
                        // modelLoaderIndex at the end.
                        while (!started && modelLoaderIndex < modelLoaders.size()) {
                            ModelLoader modelLoader = modelLoaders.get(modelLoaderIndex++);
                            File file = cacheFile;
                            CoroutineContext<?> current = helper;
                            loader = modelLoader.buildLoadData(file, current.width, current.height, current.options);
                            if (loader != null && helper.getLoadPath(loader.fetcher.getDataClass()) != null) {
                                // Passes this object as the callback, so results arrive in
                                // onDataReady or onLoadFailed.
                                loader.fetcher.loadData(helper.priority, this);
                                started = true;
                            }
                        }
                        return started;
                    }
                    // Advances the resource class first, then the source key. With 2 keys and 3
                    // classes the pairs run (0,0), (0,1), (0,2), (1,0) … (1,2), and the next step
                    // sets sourceIndex to 2 and returns false.
                    if (++decodeIndex >= registeredResourceClasses.size()) {
                        if (++sourceIndex >= keys.size()) {
                            return false;
                        }
                        decodeIndex = 0;
                    }
                    Key sourceId = (Key) keys.get(sourceIndex);
                    Class resourceClassToTry = (Class) registeredResourceClasses.get(decodeIndex);
                    Transformation transformation = helper.getTransformation(resourceClassToTry);
                    CoroutineContext current;
                    request = new ResourceCacheKey((current = helper).context.arrayPool, sourceId, current.signature,
                            current.width, current.height, transformation, resourceClassToTry, current.options);
                    File file = ((DiskCacheProvider) current.diskCacheProvider).getDiskCache().get(request);
                    cacheFile = file;
                    // On a miss, modelLoaders keeps its exhausted or null value, so the loop goes
                    // on to the next pair.
                    if (file != null) {
                        currentKey = sourceId;
                        modelLoaders = helper.context.getRegistry().㨆(file);
                        modelLoaderIndex = 0;
                    }
                }
            }
            // With no resource classes, a File transcode class gives false and any other class
            // throws.
            if (!File.class.equals(helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(helper.model.getClass()) + " to " + helper.transcodeClass);
            }
        }
        return false;
    }

    @Override
    public final void onDataReady(Object data) {
        // Uses the loader set before loadData was called, and reports the source key rather than
        // the cache key.
        callback.onDataFetcherReady(currentKey, data, loader.fetcher, DataSource.RESOURCE_DISK_CACHE, request);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(request, e, loader.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    public ResourceFileFetcher(CoroutineContext helper, SingletonHolder callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
