/*
 * Keeps a copy of the bundled flightapp.db asset in the app's databases directory.
 * copyDatabaseFromAssets creates that directory and streams the asset into it, deleting what it
 * wrote if an IOException occurs. doesDatabaseExist and deleteDatabaseIfExists check and remove
 * the same file. All three build the path as database_path plus database_name, so they always
 * refer to one location.
 */
package com.cysanor.theflighttracker.database

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Deprecated("Will be removed in future update as DB will no longer be necessary")
class DatabaseHelper(private val context: Context) {

    /**
     * Swaps "/files" for "/databases/" in filesDir, so /data/user/0/pkg/files becomes
     * /data/user/0/pkg/databases/. The trailing slash lets database_name be appended directly.
     */
    private val database_path: String = context.filesDir.path.replace("/files", "/databases/")
    companion object {
        private val mInstance: DatabaseHelper? = null
        private const val database_version = 1
        private const val database_name = "flightapp.db"
    }

    /**
     * Strips one trailing slash before mkdirs, so ".../databases/" and ".../databases" give the
     * same directory. An existing directory is left alone.
     */
    fun createDirectory(string: String) {
        var string = string
        if (string.endsWith("/")) {
            string = string.substring(0, string.length - 1)
        }
        val newFile = File(string)
        if (!newFile.exists()) {
            newFile.mkdirs()
        }
    }

    fun copyDatabaseFromAssets() {
        var ostream: OutputStream? = null
        try {
            val istream: InputStream = context.assets.open(database_name)
            val dbPath = database_path
            createDirectory(dbPath)
            ostream = FileOutputStream("$dbPath$database_name")
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1024-byte chunks until read returns -1 at end of stream. The also-block
            // stores each count in length before it is compared.
            while (istream.read(buffer).also { length = it } > 0) {
                ostream.write(buffer, 0, length)
            }

            //Close the streams
            ostream.flush()
            ostream.close()
            istream.close()
        } catch (e: IOException) {
            Log.e("DatabaseHelper", "Copying database from assets failed", e)
            // ostream is non-null only once FileOutputStream has opened the target. A failure
            // while opening the asset therefore leaves any existing database file untouched.
            if (ostream != null) {
                // Remove the incomplete copy so doesDatabaseExist() reports it as missing.
                File(database_path + database_name).delete()
            }
        }
    }

    fun doesDatabaseExist(): Boolean {
        val dbFile = File(database_path + database_name)
        return dbFile.exists()
    }

    fun deleteDatabaseIfExists(){
        val dbFile = File(database_path + database_name)
        if (dbFile.exists()){
            dbFile.delete()
        }
    }

}
