/*
 * Shows one image, whose address comes from the intent extra "url", by loading it with Glide into
 * binding.mIv, and lets the user save that same address through DownloadImage. The url field is
 * set once in onCreate and read later by the click handlers. When it is null, nothing is loaded
 * and both save triggers do nothing.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.os.Bundle
import com.bumptech.glide.Glide
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityPreviewPhotoBinding
import com.dq.xqax.download.DownloadImage
import com.dq.xqax.util.ToastUtil

@SuppressLint("SetJavaScriptEnabled", "CheckResult")
class PreviewPhotoActivity: BaseActivity() {
    private lateinit var binding: ActivityPreviewPhotoBinding
    private var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mIv.enable()
        url = intent.getStringExtra("url");
        url?.let { Glide.with(this).load(it).into(binding.mIv) }
        binding.ivReturn.setOnClickListener {
            finish()
        }
        // The download button and a long press on the image start the same save, with toasts for a
        // saved message or a failure message.
        binding.imgDownload.setOnClickListener {
            url?.let { it1 ->
                DownloadImage.downloadImage(
                    this, it1, {
                        ToastUtil.toastCenter("保存成功")
                    }, {
                        ToastUtil.toastCenter("保存失败")
                    })
            };
        }
        binding.mIv.setOnLongClickListener {
            url?.let { it1 ->
                DownloadImage.downloadImage(
                    this, it1, {
                        ToastUtil.toastCenter("保存成功")
                    }, {
                        ToastUtil.toastCenter("保存失败")
                    })
            };
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
