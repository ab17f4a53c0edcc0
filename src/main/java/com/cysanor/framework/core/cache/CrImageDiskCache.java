/*
 * Keeps image bytes as files in one folder and tracks them as a size-capped disk cache. The
 * constructor picks the folder and loads the files already there, oldest first, into an ordered
 * map keyed by name without the "ctmp_" prefix, and sums their lengths. writeBitmaptoFile deletes
 * entries from the front of that map until the new data fits under the cap, then writes the
 * prefixed file and updates the size and the map. get decodes a mapped file into a Bitmap. Writes
 * are synchronized, while reads and containsFile are not.
 */
package com.cysanor.framework.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class CrImageDiskCache {

    public static final String cachePrefix = "ctmp_";
    /**
     * Cap in bytes, 10 × 1024 × 1024 = 10485760. It is checked against cacheSize plus the incoming
     * length before each write.
     */
    public long MAXIMUM_CACHE_SIZE = 10 * 1024 * 1024;
    private String cacheFolderName;
    private String cacheFolderPath;
    /**
     * Insertion order is eviction order: the front entry is the first one deleted when space is
     * needed.
     */
    private LinkedHashMap<String, File> cacheFiles;
    private long cacheSize;

    private final Context mContext;

    public CrImageDiskCache(Context mContext, String name) {
        this.mContext = mContext;

        // A name without a leading dot gets one, so "images" becomes ".images". A name that
        // already starts with "." is kept as is.
        name = !name.startsWith(".") ? ("." + name) : name;
        this.cacheFolderName = name;

        // Must run after cacheFolderName is set, because the folder path is built from it.
        initCacheDir();
    }

    public static String getCachePrefix() {
        return cachePrefix;
    }

    public String getCacheFolderName() {
        return cacheFolderName;
    }

    public void setCacheFolderName(String cacheFolderName) {
        this.cacheFolderName = cacheFolderName;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setCacheFolderPath(String cacheFolderPath) {
        this.cacheFolderPath = cacheFolderPath;
    }

    public long getMAXIMUM_CACHE_SIZE() {
        return MAXIMUM_CACHE_SIZE;
    }

    public void setMAXIMUM_CACHE_SIZE(long MAXIMUM_CACHE_SIZE) {
        this.MAXIMUM_CACHE_SIZE = MAXIMUM_CACHE_SIZE;
    }

    public LinkedHashMap<String, File> getCacheFiles() {
        return cacheFiles;
    }

    public void setCacheFiles(LinkedHashMap<String, File> cacheFiles) {
        this.cacheFiles = cacheFiles;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void initCacheDir() {
        cacheFolderPath = null;
        if (Environment.getExternalStorageDirectory().equals(Environment.MEDIA_MOUNTED)) {
            File folderPath = Environment.getExternalStorageDirectory();
            File fold = new File(folderPath, cacheFolderName);
            if (!fold.exists()) {
                fold.mkdirs();
                cacheFolderPath = fold.getAbsolutePath();
            } else cacheFolderPath = fold.getAbsolutePath();
        }
        // When no external path was chosen, the folder is made under the app's cache directory
        // from the Context.
        if (cacheFolderPath == null) {
            File folderPath = mContext.getCacheDir();
            File fold = new File(folderPath, cacheFolderName);
            if (!fold.exists()) {
                fold.mkdirs();
                cacheFolderPath = fold.getAbsolutePath();
            } else cacheFolderPath = fold.getAbsolutePath();
        }
        File folder;
        if (cacheFolderPath != null && cacheFolderPath.equals("") && cacheFolderPath.endsWith("/"))
            folder = new File(cacheFolderPath + "/");
        else folder = new File(cacheFolderPath);
        File[] files = folder.listFiles();
        // Sorting by last-modified time, oldest first, makes the map's insertion order the order
        // in which writeBitmaptoFile deletes files.
        Arrays.sort(files, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));
        cacheFiles = new LinkedHashMap<>();
        for (final File f : files) {
            // The key is the file name with every "ctmp_" occurrence removed, matching the plain
            // names callers pass to containsFile, get and writeBitmaptoFile.
            cacheFiles.put(f.getName().replace(cachePrefix, ""), f);
            // Adds to the current cacheSize rather than resetting it.
            cacheSize += f.length();
        }
    }

    public boolean containsFile(String file) {
        return cacheFiles.containsKey(file);
    }

    public synchronized boolean writeBitmaptoFile(String fileName, byte[] data) {
        // Example: with cacheSize 10,000,000 and 600,000 new bytes, the total of 10,600,000
        // exceeds 10,485,760, so the oldest files go until at least 114,240 bytes are freed.
        if (cacheSize + data.length > MAXIMUM_CACHE_SIZE) {
            // evict oldest files until the new data fits
            for (final Iterator<File> iterator = cacheFiles.values().iterator(); iterator.hasNext(); ) {
                final File oldFile = iterator.next();
                final long fileLength = oldFile.length();
                // A file that fails to delete stays in both the map and cacheSize, and the loop
                // moves on. If the map runs out, the write still goes ahead over the cap.
                if (oldFile.delete()) {
                    cacheSize -= fileLength;
                    iterator.remove();
                }
                if (cacheSize + data.length <= MAXIMUM_CACHE_SIZE) break;
            }
        }
        File folder = new File(cacheFolderPath, cachePrefix + fileName);
        // Looked up after eviction, so a same-named file that was just deleted counts as 0 old
        // bytes.
        final File previous = cacheFiles.get(fileName);
        final long oldLength = folder.equals(previous) ? previous.length() : 0;
        try {
            try (OutputStream oStream = new FileOutputStream(folder)) {
                oStream.write(data);
                oStream.flush();
            }
            // Size and map change only after a full write. On an exception it returns false with
            // no accounting change. Writing an existing name again replaces its old length.
            cacheSize += data.length - oldLength;
            // Re-putting an existing key keeps its original place in the LinkedHashMap, so a
            // rewritten file keeps its old eviction position.
            cacheFiles.put(fileName, folder);
            return true;
        } catch (final FileNotFoundException e) {
            return false;
        } catch (final IOException e) {
            return false;
        }
    }


    public Bitmap get(String fileName) {
        if (containsFile(fileName)) {
            try {
                Bitmap b;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile returns null when the bytes cannot be decoded, so callers get null
                // for missing, undecodable and out-of-memory cases alike.
                b = BitmapFactory.decodeFile(cacheFiles.get(fileName).getAbsolutePath(), options);
                return b;
            } catch (OutOfMemoryError e) {
                return null;
            }
        } else return null;
    }


}
