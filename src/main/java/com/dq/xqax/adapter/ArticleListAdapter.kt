/*
 * Binds article cards with a rounded cover image and a title whose layout depends on whether the
 * item is marked hot. For hot items the title is also put into a second view, tv_article_title_no.
 * Its wrapped line count, read just before drawing, decides whether the separate hot icon is shown
 * or a tag is added to the visible title.
 */
package com.dq.xqax.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CarTipBean
import com.view.text.TagTextView

class ArticleListAdapter :
    BaseQuickAdapter<CarTipBean, BaseViewHolder>(R.layout.itme_artical_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CarTipBean) {
        // Loads the first image URL, or nothing when the list is null or empty. RoundedCorners(15)
        // runs after CenterCrop, so the corners are rounded on the cropped image.
        Glide.with(holder.itemView)
            .load(item.imgUrls?.firstOrNull())
            .transform(CenterCrop(), RoundedCorners(15))
            .into(holder.getView(R.id.iv_article_cover))

        val title = item.title
        //标题超过两行时显示热门图标，否则在标题中加热门标签
        val tvTitle = holder.getView<TagTextView>(R.id.tv_article_title)
        val tvTitleNo = holder.getView<TextView>(R.id.tv_article_title_no)
        if (item.hot == "OPEN") {
            holder.setText(R.id.tv_article_title, title)
            tvTitle.text = title
            tvTitleNo.text = title
            tvTitleNo.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                // Example: a title that wraps to 3 lines in tv_article_title_no is cut to 2 lines
                // ending in an ellipsis, and iv_hot is shown. A title that fits in 2 lines hides
                // iv_hot, gets the inline tag and may use up to 10 lines. The listener removes
                // itself, so this runs once, on the first pre-draw after each bind.
                override fun onPreDraw(): Boolean {
                    if (tvTitleNo.lineCount > 2) {
                        tvTitle.ellipsize = TextUtils.TruncateAt.END
                        tvTitle.maxLines = 2
                        holder.setGone(R.id.iv_hot, false)
                    } else {
                        holder.setGone(R.id.iv_hot, true)
                        tvTitle.ellipsize = TextUtils.TruncateAt.START
                        tvTitle.maxLines = 10
                        tvTitle.setTextTag("热门")
                        tvTitle.setTagBackgroundColor(Color.parseColor("#FFD08D"))
                        tvTitle.setTagLocation(2)
                        tvTitle.setTagTextColor(Color.WHITE)
                    }
                    //移除监听
                    tvTitleNo.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        } else {
            // Non-hot titles are always limited to two lines and show no hot icon.
            holder.setGone(R.id.iv_hot, true)
            tvTitle.text = title
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            tvTitle.maxLines = 2
        }
    }
}
