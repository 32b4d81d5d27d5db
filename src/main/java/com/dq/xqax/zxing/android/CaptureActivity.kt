/*
 * onResume starts a decode HandlerThread and opens the back camera once the preview surface
 * exists. Each preview frame is handed to that thread, and the outcome is posted to the main
 * thread, which either returns the text or asks for another frame. onPause closes the camera and
 * quits the thread, and a frame that arrives after that is dropped because decodeHandler is null.
 * An album pick comes back through onActivityResult, is loaded downscaled and goes through the
 * same decode.
 */
package com.dq.xqax.zxing.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.CaptureBinding
import com.dq.xqax.util.ToastUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

/**
 * 扫描记录仪二维码：相机预览逐帧识别，或从相册选一张图片识别。
 * 识别成功返回 RESULT_OK，extra "codedContent" 为二维码内容；手动输入直接返回，由用户自己填写设备ID
 */
@Suppress("DEPRECATION")
class CaptureActivity : BaseActivity(), SurfaceHolder.Callback {
    private lateinit var binding: CaptureBinding
    /**
     * Null while closed; openCamera returns early when it is set, so only one camera is held at a
     * time.
     */
    private var camera: Camera? = null
    /**
     * Set and cleared by the SurfaceHolder callbacks; onResume reads it to decide whether the
     * camera can open at once.
     */
    private var hasSurface = false
    /**
     * Reset by closeCamera, so the flag matches a freshly opened camera on which no torch mode has
     * been set.
     */
    private var isTorchOn = false

    /**
     * 识别在后台线程进行，预览帧一次只取一帧，识别失败后再取下一帧
     */
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared by both paths: QR only, UTF-8 for text, and TRY_HARDER for a slower, more thorough
     * search.
     */
    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.CHARACTER_SET to "UTF-8",
        DecodeHintType.TRY_HARDER to true
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        // The two-argument inflate adds the layout's views straight into root, which then becomes
        // the content view.
        binding = CaptureBinding.inflate(layoutInflater, root)
        setContentView(root)

        binding.captureImageviewBack.setOnClickListener { finish() }
        // No result is set, so the caller gets RESULT_CANCELED and no extra.
        binding.manualInput.setOnClickListener { finish() }
        binding.ambientLight.setOnClickListener { switchTorch() }
        binding.album.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(intent, REQUEST_CODE_ALBUM)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new thread on each resume, because onPause quits the previous one and a quit looper
        // cannot run again.
        decodeThread = HandlerThread("decode").apply { start() }
        decodeHandler = Handler(decodeThread!!.looper)
        binding.viewfinderView.drawViewfinder()
        if (hasSurface) {
            openCamera(binding.previewView.holder)
        } else {
            binding.previewView.holder.addCallback(this)
        }
    }

    override fun onPause() {
        // Closing the camera first stops new frames. A decode still running finishes, but its
        // follow-up requestPreviewFrame finds camera null and does nothing.
        closeCamera()
        decodeThread?.quit()
        decodeThread = null
        decodeHandler = null
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            binding.previewView.holder.removeCallback(this)
        }
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            openCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    private fun openCamera(holder: SurfaceHolder) {
        if (camera != null) return
        val cameraId = backCameraId()
        if (cameraId < 0) {
            ToastUtil.toastCenter("未找到可用的相机")
            return
        }
        try {
            val c = Camera.open(cameraId)
            // Stored before the rest of the setup, so the catch below can release a
            // half-configured camera.
            camera = c
            c.setDisplayOrientation(displayOrientation(cameraId))
            val parameters = c.parameters
            // Continuous focus is set only when it is listed, since setting an unsupported mode
            // throws.
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                c.parameters = parameters
            }
            c.setPreviewDisplay(holder)
            c.startPreview()
            requestPreviewFrame()
        } catch (e: Exception) {
            e.printStackTrace()
            closeCamera()
            ToastUtil.toastCenter("相机打开失败，请检查相机权限")
        }
    }

    private fun closeCamera() {
        camera?.let {
            // The frame callback is cleared before release, so no frame is delivered for a
            // released camera.
            it.setOneShotPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        isTorchOn = false
    }

    private fun requestPreviewFrame() {
        // The callback runs on the main thread, which opened the camera; only the decoding moves
        // to decodeHandler.
        camera?.setOneShotPreviewCallback { data, c ->
            val size = c.parameters.previewSize
            val handler = decodeHandler ?: return@setOneShotPreviewCallback
            handler.post {
                // 预览帧是 NV21，Y 平面就是亮度，整帧识别（二维码的定位与方向无关）
                val source = PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false
                )
                val text = decode(source)
                // Back on the main thread, where the camera and finish are used.
                mainHandler.post {
                    if (text != null) {
                        returnResult(text)
                    } else {
                        requestPreviewFrame()
                    }
                }
            }
        }
    }

    /**
     * 预览线程和相册各自调用，每次用新的 reader
     */
    private fun decode(source: LuminanceSource): String? {
        val reader = MultiFormatReader()
        return try {
            // HybridBinarizer thresholds locally and copes with uneven light, and
            // GlobalHistogramBinarizer is a second try on the same source. Null means neither
            // found a code.
            reader.decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: ReaderException) {
            try {
                reader.decode(BinaryBitmap(GlobalHistogramBinarizer(source)), hints).text
            } catch (e: ReaderException) {
                null
            }
        }
    }

    private fun switchTorch() {
        val c = camera ?: return
        val parameters = c.parameters
        // An unsupported torch is refused before the flag flips, so isTorchOn stays false.
        if (parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) != true) {
            ToastUtil.toastCenter("当前设备不支持手电筒")
            return
        }
        isTorchOn = !isTorchOn
        parameters.flashMode = if (isTorchOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        c.parameters = parameters
    }

    private fun returnResult(content: String) {
        setResult(RESULT_OK, Intent().putExtra(DECODED_CONTENT_KEY, content))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK) return
        val uri = data?.data ?: return
        val text = loadBitmap(uri)?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height)
            // One ARGB int per pixel: at the 1024 cap, a 1024×768 image takes 786,432 ints, about
            // 3 MB.
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
        }
        // Null covers both an unreadable image and an image without a QR code; the activity stays
        // open for another try.
        if (text == null) {
            ToastUtil.toastCenter("未识别到二维码")
            return
        }
        returnResult(text)
    }

    /**
     * 按长边不超过 MAX_ALBUM_SIZE 缩小读取，避免大图占用过多内存
     */
    private fun loadBitmap(uri: Uri): Bitmap? {
        return try {
            // The first pass reads only the size. The stream is opened again for the real decode
            // because the first one has already been read.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            var sampleSize = 1
            // The sample doubles until the long side fits: 4000×3000 tries 4000, 2000 and then
            // 1000 at a sample of 4, giving about 1000×750. If the size cannot be read, the width
            // is -1 and the sample stays 1.
            while (maxOf(options.outWidth, options.outHeight) / sampleSize > MAX_ALBUM_SIZE) {
                sampleSize *= 2
            }
            val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun backCameraId(): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            // The first back-facing camera wins; without one, camera 0 is used even if it faces
            // the front.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i
        }
        return if (Camera.getNumberOfCameras() > 0) 0 else -1
    }

    /**
     * 按相机安装角度和屏幕方向旋转预览画面
     */
    private fun displayOrientation(cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // A back camera mounted at 90 on an unrotated screen gives (90 - 0 + 360) % 360 = 90. A
        // front camera at 270 gives 270, then (360 - 270) % 360 = 90, because its preview is
        // mirrored.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    companion object {
        const val DECODED_CONTENT_KEY = "codedContent"
        private const val REQUEST_CODE_ALBUM = 100
        private const val MAX_ALBUM_SIZE = 1024
    }
}
