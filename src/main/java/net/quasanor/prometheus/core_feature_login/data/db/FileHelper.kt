/*
 * Stores brand logo and background bitmaps as image files in a "logo" folder under the app cache,
 * and reports where they are as file URI strings. Each save first deletes older files with the
 * same prefix, then writes to a new name stamped with the current minute. getImagePath finds the
 * files by name prefix, and deleteCustomLogo empties the folder.
 */
package net.quasanor.prometheus.core_feature_login.data.db

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FileHelper(val ctx: Context) {

    private fun getDirectory(): File? {
        val dir = File("${ctx.cacheDir}/logo")
        // Returns null when the folder neither exists nor can be created, so callers skip their
        // work.
        return if (dir.exists() || dir.mkdirs()) dir
        else null
    }

    private fun createNewPathAndDeleteOldLogo(prefix: String, extLogo: String?): File? {
        val dir = getDirectory() ?: return null
        // Removing earlier files with this prefix leaves one match for getImagePath, which takes
        // the first file it finds.
        dir.listFiles()!!.forEach {
            if (it.name.startsWith(prefix)) {
                it.delete()
            }
        }
        // Minute precision, so prefix "bg_" with extension "jpg" gives a name shaped like
        // bg_ddMMyyyy_HHmm.jpg.
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        // A null extension returns no file, but old files with the prefix are already deleted by
        // this point.
        return extLogo?.let {
            val logoName = "$prefix$timeStamp.$it"
            File(dir.path + File.separator + logoName)
        }
    }

    fun saveBrandLogoImage(logo: Bitmap?) {
        val image = createNewPathAndDeleteOldLogo("logo_", "png")
        // The old logo is deleted even when the bitmap is null, because the path is created first.
        logo?.let {
            try {
                val fos = FileOutputStream(image!!)
                // Android ignores the quality value for lossless PNG, so 90 only affects the JPEG
                // background.
                it.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.close()
            } catch (ex: FileNotFoundException) {
                Log.d("FileHelper", "File not found: ${ex.message}")
            } catch (ex: IOException) {
                Log.d("FileHelper", "Error accessing file: ${ex.message}")
            }
        }
    }

    fun saveBrandBgImage(logo: Bitmap?) {
        val image = createNewPathAndDeleteOldLogo("bg_", "jpg")
        logo?.let {
            try {
                val fos = FileOutputStream(image!!)
                it.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.close()
            } catch (ex: FileNotFoundException) {
                Log.d("FileHelper", "File not found: ${ex.message}")
            } catch (ex: IOException) {
                Log.d("FileHelper", "Error accessing file: ${ex.message}")
            }
        }
    }

    fun deleteCustomLogo() {
        getDirectory()?.listFiles()?.forEach { it.delete() }
    }

    fun getImagePath(): Pair<String?, String?> {

        // The prefixes "logo" and "bg" match names made with "logo_" and "bg_".
        val logoFile = getDirectory()?.listFiles()?.find { it.name.startsWith("logo") }
        val bgFile = getDirectory()?.listFiles()?.find { it.name.startsWith("bg") }
        val logoUri = logoFile?.let { Uri.fromFile(it) }?.toString()
        val bgUri = bgFile?.let { Uri.fromFile(it) }?.toString()
        return Pair(logoUri, bgUri)
    }
}
