/*
 * Stand-in for the phone's camera, a device that the host here (Robolectric) does not have. It is
 * not CameraX: CameraX is the real served package, and this plugs one back camera into it the way
 * the camera2 implementation plugs in the hardware. What the lens "sees" is the picture in an image
 * file ([StandInCamera.image]), laid at its own pixel size in the middle of a white 640×480 frame;
 * while a use case is attached, image analysis gets such a frame (YUV_420_888, the luminance in
 * the Y plane) every 50 ms. The preview gets no frames.
 */
package stubs.camera

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraXConfig
import androidx.camera.core.UseCase
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

object StandInCamera {
    /** The picture in front of the lens; null shows a blank white frame. */
    @Volatile var image: File? = null

    private val frameSize = Size(640, 480)
    private var installed = false
    @Volatile private var open = false
    private val state = LiveDataObservable<CameraInternal.State>()

    /**
     * Makes CameraX use this camera; call on the main thread (of a started sandbox) before the app
     * first asks for ProcessCameraProvider.
     */
    @Synchronized fun install() {
        if (installed) return
        state.postValue(CameraInternal.State.CLOSED)
        ProcessCameraProvider.configureInstance(CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> factory }
            .setDeviceSurfaceManagerProvider { _, _, _ -> surfaceManager }
            .setUseCaseConfigFactoryProvider { configFactory }
            .build())
        installed = true
    }

    // ----- the frames -----

    /** The luminance of one frame: white, with [image] pasted in the middle. */
    private fun luminance(width: Int, height: Int): ByteArray {
        val y = ByteArray(width * height) { 255.toByte() }
        val file = image ?: return y
        val picture = ImageIO.read(file) ?: return y
        val left = (width - picture.width) / 2
        val top = (height - picture.height) / 2
        for (row in 0 until picture.height) for (col in 0 until picture.width) {
            val x = left + col; val yy = top + row
            if (x !in 0 until width || yy !in 0 until height) continue
            val rgb = picture.getRGB(col, row)
            val lum = (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
            y[yy * width + x] = lum.toByte()
        }
        return y
    }

    private class Plane(private val buffer: ByteBuffer, private val rowStride: Int) : Image.Plane(), ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** One YUV_420_888 frame as CameraX hands it on, holding the android.media.Image a camera gives. */
    private class Frame(private val width: Int, private val height: Int) : ImageProxy {
        private val planes = arrayOf(
            Plane(ByteBuffer.wrap(luminance(width, height)), width),
            Plane(ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() }), width / 2),
            Plane(ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() }), width / 2))
        private val timestamp = System.nanoTime()
        private var crop = Rect(0, 0, width, height)
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth(): Int = this@Frame.width
            override fun getHeight(): Int = this@Frame.height
            override fun getTimestamp(): Long = this@Frame.timestamp
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> = arrayOf(*this@Frame.planes)
            override fun close() {}
        }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*planes)
        /**
         * Closing a frame releases nothing here, so frames the analyzer never closes hold no
         * buffer and the reader keeps offering new ones. With a real ImageReader, each unclosed
         * image keeps one of its maxImages slots.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, Matrix(), 0)
        override fun getImage(): Image = image
    }

    /** The analysis output: offers a new frame every 50 ms while the camera is open. */
    private class Reader(private val width: Int, private val height: Int, private val maxImages: Int) : ImageReaderProxy {
        private val surfaceOwner = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, maxImages)
        private val ticks = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in camera").apply { isDaemon = true } }
        @Volatile private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        init {
            ticks.scheduleWithFixedDelay({
                val (l, executor) = listener ?: return@scheduleWithFixedDelay
                if (open) executor.execute { l.onImageAvailable(this) }
            }, 50, 50, TimeUnit.MILLISECONDS)
        }

        /**
         * Each call builds a fresh frame, which reads the image file again, and no count of
         * acquired frames is kept. A real ImageReader throws IllegalStateException once maxImages
         * images are held, and returns null when no new frame has arrived.
         */
        override fun acquireLatestImage(): ImageProxy? = if (open) Frame(width, height) else null
        override fun acquireNextImage(): ImageProxy? = acquireLatestImage()
        override fun close() { listener = null; ticks.shutdownNow(); surfaceOwner.close() }
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = ImageFormat.YUV_420_888
        override fun getMaxImages() = maxImages
        override fun getSurface(): Surface = surfaceOwner.surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener to executor
        }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    // ----- the camera, as CameraX sees it -----

    private val info = object : CameraInfoInternal {
        override fun getCameraId() = "0"
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState() = MutableLiveData(0)
        override fun getZoomState() = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
        override fun getExposureState() = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = android.util.Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
        // Each call hands back a new LiveData holding the state at that moment, so an observer
        // never sees the camera open or close later. In the camera2 implementation, getCameraState
        // returns one LiveData that is updated as the state changes; the torch and zoom LiveData
        // here behave the same way as this one.
        override fun getCameraState() = MutableLiveData(CameraState.create(if (open) CameraState.Type.OPEN else CameraState.Type.CLOSED))
        override fun getImplementationType() = "stand-in"
        // Returns null where the camera2 implementation returns its CameraCharacteristics, so code
        // that reads camera2 characteristics through this info gets nothing.
        override fun getCameraCharacteristics(): Any? = null
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, ImageFormat.JPEG)
        override fun getSupportedResolutions(format: Int) = listOf(frameSize)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, frameSize.width, frameSize.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    private val camera = object : CameraInternal {
        private val attached = mutableSetOf<UseCase>()
        override fun open() { open = true; state.postValue(CameraInternal.State.OPEN) }
        override fun close() { open = false; state.postValue(CameraInternal.State.CLOSED) }
        override fun release() = Futures.immediateFuture<Void>(null).also { close() }
        override fun getCameraState() = state
        override fun attachUseCases(useCases: Collection<UseCase>) {
            attached.addAll(useCases)
            if (attached.isNotEmpty()) open()
        }
        override fun detachUseCases(useCases: Collection<UseCase>) {
            attached.removeAll(useCases.toSet())
            if (attached.isEmpty()) close()
        }
        override fun getCameraControlInternal(): CameraControlInternal = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    private val coordinator = object : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        override fun getConcurrentCameraSelectors() = emptyList<List<CameraSelector>>()
        override fun getActiveConcurrentCameraInfos() = emptyList<androidx.camera.core.CameraInfo>()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<androidx.camera.core.CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private val factory = object : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = camera
        override fun getAvailableCameraIds() = setOf("0")
        override fun getCameraCoordinator(): CameraCoordinator = coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(listOf(CameraIdentifier.create("0")))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private val surfaceManager = object : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size,
                                            streamUseCase: androidx.camera.core.impl.StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA)

        override fun getSuggestedStreamSpecs(cameraMode: Int, cameraId: String,
                                             existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
                                             newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
                                             isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean,
                                             isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean) =
            SurfaceStreamSpecQueryResult(newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) ->
                StreamSpec.builder(sizes.firstOrNull() ?: frameSize).build()
            }, emptyMap(), 30)

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every use case gets no-op session unpackers; image analysis reads its frames from a [Reader]. */
    private val configFactory = object : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int) = MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, _, maxImages, _ -> Reader(width, height, maxImages) })
            }
        }
    }
}
