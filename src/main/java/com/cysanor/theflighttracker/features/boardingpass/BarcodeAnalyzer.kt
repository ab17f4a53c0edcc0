package com.cysanor.theflighttracker.features.boardingpass

import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.TimeUnit

class BarcodeAnalyzer(val cameraCallback: CameraCallback) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader()
    /** Set once a code is read; cleared by the caller to scan again. */
    var scanned = false
    val decodeFormats =
        listOf(BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX)
    val hintMap = mapOf<DecodeHintType, Any>(
        Pair(DecodeHintType.POSSIBLE_FORMATS, decodeFormats),
        Pair(DecodeHintType.TRY_HARDER, true)
    )
    private var LAST_DEBUG_TIMESTAMP = 0L
    private var lastAnalyzedTimestamp = 0L

    init {
        reader.setHints(hintMap)
    }

    override fun analyze(image: ImageProxy) {
        //if image already scanned successfully, close and return.
        if (scanned) {
            image.close()
            return
        }

        val currentTimestamp = System.currentTimeMillis()
        // Calculate the time difference in milliseconds
        val diffTime = currentTimestamp - lastAnalyzedTimestamp

        // Frames arriving within 100 ms of the last analysed one are skipped, but still closed
        // below.
        if (diffTime >= TimeUnit.MILLISECONDS.toMillis(100L) && !scanned) {
            lastAnalyzedTimestamp = currentTimestamp

            //get the image, if cannot retrieve, to avoid NPE on force unwrap
            //close the image and return immediately
            if (image.image == null) {
                image.close()
                return
            }

            //define the center rect size
            val sideLength = (image.width.coerceAtMost(image.height)) * 0.8f
            val top = image.height * 0.5f
            val left = image.width * 0.5f
            val r = sideLength.toFloat() * 0.5f
            val cropRect = Rect(((left - r).toInt()), ((top - r).toInt()), (left + r).toInt(), ((top + r).toInt()))


            //convert Planar Image image to planar luminance source
            val lSource =
                image.image?.toPlanarYUVLuminanceSource(cropRect)
                    ?: run {
                        image.close()
                        return
                    }

            val bBitmap = lSource.toBinaryBitmap()

            try {
                // decodeWithState keeps the hints set in init, where ZXing's decode would reset
                // them.
                reader.decodeWithState(bBitmap).also {
                    if (decodeFormats.contains(it.barcodeFormat)) {
                        // Set before the callback so that every later frame is closed without
                        // decoding.
                        scanned = true
                        val parser = Parser()
                        val info = parser.parse(it.text)
                        info.barcodeFormat = it.barcodeFormat
                        cameraCallback.codeCaptured(info)
                    }
                }
            } catch (e: Exception) {
                // retry with the image rotated by 90 degrees
                try {
                    reader.decodeWithState(
                        image.image!!.toPlanarYUVLuminanceSource(cropRect, true)!!.toBinaryBitmap()
                    ).also {
                        if (decodeFormats.contains(it.barcodeFormat)) {
                            scanned = true
                            val parser = Parser()
                            val info = parser.parse(it.text)
                            info.barcodeFormat = it.barcodeFormat
                            cameraCallback.codeCaptured(info)
                        }
                    }
                } catch (e: Exception) {
                    scanned = false
                }
            }
        }
        // Every frame must be closed, or CameraX delivers no further images.
        image.close()
    }

    fun Image.toPlanarYUVLuminanceSource(
        crop: Rect? = null,
        rotate: Boolean = false
    ): PlanarYUVLuminanceSource? {
        return try {
            // Create a byte array to hold the Y plane data
            val yByteArray = ByteArray(width * height)

            // The rotated retry reads this plane a second time, so rewind a consumed buffer rather
            // than underflow and return null.
            if (planes[0].buffer.remaining() == 0) {
                planes[0].buffer.rewind()
            }

            // Copy the Y plane data into the byte array row by row, skipping any row padding
            val rowStride = planes[0].rowStride
            for (row in 0 until height) {
                planes[0].buffer.position(row * rowStride)
                planes[0].buffer.get(yByteArray, row * width, width)
            }

            val bytes =
                if (rotate) rotateByteArray(yByteArray, width, height) else yByteArray

            PlanarYUVLuminanceSource(
                bytes,
                if (rotate) height else width,
                if (rotate) width else height,
                if (rotate) crop?.top ?: 0 else crop?.left ?: 0,
                if (rotate) crop?.left ?: 0 else crop?.top ?: 0,
                if (rotate) crop?.height() ?: height else crop?.width() ?: width,
                if (rotate) crop?.width() ?: width else crop?.height() ?: height,
                false
            )
        } catch (e: Exception) {
            null
        }
    }

    fun PlanarYUVLuminanceSource.toBinaryBitmap(): BinaryBitmap =
        BinaryBitmap(HybridBinarizer(this))

    //rotate the luminance data by 90 degrees clockwise
    //and return it as a new byte array.
    fun rotateByteArray(
        data: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
    ): ByteArray {
        // Rotates 90 degrees clockwise: output row i is input column i read bottom to top, so the
        // result is imageHeight wide and imageWidth tall. For a 4x2 input it is 2 wide and 4 tall.
        val rotatedData = ByteArray(imageWidth * imageHeight)
        var index = 0

        for (i in 0 until imageWidth) {
            for (j in imageHeight - 1 downTo 0) {
                rotatedData[index++] = data[j * imageWidth + i]
            }
        }

        return rotatedData
    }
}
