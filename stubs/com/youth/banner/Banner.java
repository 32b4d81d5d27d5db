// Stand-in for the banner 1.4 SDK (com.youth.banner), which is not served here.
package com.youth.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one view per image, made and filled by the image loader, and switches to the next one
 * every delayTime ms while auto play runs. Style 1 draws one dot per image; indicator gravity 5,
 * 6 and 7 put the dots left, centred or right.
 */
public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private Transformer.Slide transformer = new Transformer.Slide();
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private int delayTime = 2000;
    private int current;
    private boolean autoPlay;
    private ValueAnimator switching;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * In this stub, pages change only on this timer and there is no swiping or touch handling. The
     * library's Banner is built on a ViewPager, so the user can swipe between pages, and auto play
     * pauses while the banner is touched.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || pages.size() < 2) return;
            showPage((current + 1) % pages.size(), true);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Banner setBannerAnimation(Class<?> transformer) {
        // This stub accepts only Transformer.Slide or a subclass with a no-argument constructor,
        // and throws IllegalArgumentException for any other class. The library takes any
        // ViewPager.PageTransformer class and only logs when it cannot create one.
        try {
            this.transformer = (Transformer.Slide) transformer.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a banner transformer: " + transformer, e);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        invalidate();
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Builds the pages from the images and the loader, shows the first one and starts auto play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            // When createImageView gives null, the library falls back to a plain ImageView. This
            // stub leaves that image out instead, and with no loader set it builds no pages at
            // all.
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) continue;
            final int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) listener.OnBannerClick(position);
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(i), page);
            pages.add(page);
        }
        showPage(0, false);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(next);
        postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(next);
    }

    public void releaseBanner() {
        stopAutoPlay();
        if (switching != null) switching.cancel();
    }

    private void showPage(int index, boolean animate) {
        if (switching != null) switching.cancel();
        final int from = current;
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i);
            page.setVisibility(i == index || (animate && i == from) ? VISIBLE : INVISIBLE);
            transformer.transformPage(page, i == index ? 0f : 1f);
        }
        invalidate();
        if (!animate || from == index || from >= pages.size()) return;
        final View out = pages.get(from);
        final View in = pages.get(index);
        switching = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        switching.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            transformer.transformPage(out, -f);
            transformer.transformPage(in, 1f - f);
            if (f >= 1f) out.setVisibility(INVISIBLE);
        });
        switching.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bannerStyle != 1 || pages.size() < 2) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, gap = 8 * density;
        float total = pages.size() * 2 * radius + (pages.size() - 1) * gap;
        float x;
        if (indicatorGravity == 5) x = 10 * density;
        else if (indicatorGravity == 7) x = getWidth() - 10 * density - total;
        else x = (getWidth() - total) / 2f;
        float y = getHeight() - 10 * density - radius;
        for (int i = 0; i < pages.size(); i++) {
            dotPaint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + radius, y, radius, dotPaint);
            x += 2 * radius + gap;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
