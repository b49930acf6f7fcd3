package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.android.volley.VolleyError;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
/** 对url对应的图片进行请求，响应等一系列操作 */
public class NetworkImageView extends ImageView {
    /** Loader used to request the image. */
    private ImageLoader imageLoader;

    /** Current ImageContainer. (either in-flight or finished) */
    private ImageContainer currentRequest;

    /**
     * Zero means no default image; the response handler skips setImageResource then.
     */
    int defaultImageResId;
    int errorImageResId;
    private String url;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置图片的URL值
     * 
     * @param url The URL that should be loaded into this ImageView.
     * @param imageLoader ImageLoader that will be used to make the request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        // The URL has potentially changed. See if we need to load it.
        loadImageIfNecessary(false);
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     * 如果图片没有被加载则需要根据View的大小进行加载
     * @param isInLayoutPass True if this was invoked from a layout pass, false
     *            otherwise.
     */
	private void loadImageIfNecessary(final boolean isInLayoutPass) {
        // Both are zero before the first layout, which the check below relies on.
        int width = getWidth();
        int height = getHeight();
        boolean isFullyWrapContent = getLayoutParams() != null &&
                getLayoutParams().height == LayoutParams.WRAP_CONTENT &&
                getLayoutParams().width == LayoutParams.WRAP_CONTENT;

        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
        // view, hold off on loading the image.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            // onLayout calls this again once the size is known, so nothing is lost by waiting.
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(url)) {
            // Cancelling here keeps a late response for the old URL from overwriting the cleared
            // image.
            if (currentRequest != null) {
                currentRequest.cancelRequest();
                currentRequest = null;
            }
            setImageBitmap(null);
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (currentRequest != null && currentRequest.getRequestUrl() != null) {
            // Same URL means the request is in flight or done; requesting again would duplicate
            // work.
            if (currentRequest.getRequestUrl().equals(url)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                currentRequest.cancelRequest();
                // Clears the old URL's image so it is not shown while the new one loads.
                setImageBitmap(null);
            }
        }

        //加载图片
        currentRequest = imageLoader.get(url,
                new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // If this was an immediate response that was delivered inside of a layout
                        // pass do not set the image immediately as it will trigger a requestLayout
                        // inside of a layout. Instead, defer setting the image by posting back to
                        // the main thread.
                        //在UI线程 若同步，马上加载；否则将任务交给UI线程去处理
                        if (isImmediate && isInLayoutPass) {
                            // Posting runs the handler after the layout pass, avoiding
                            // requestLayout during layout; passing false prevents posting again.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onResponse(response, false);
                                }
                            });
                            return;
                        }
                        //如果加载图片成功，显示bitmap
                        if (response.getBitmap() != null) {
                        	//调用setImageBitmap()至此图片加载到ImageView上了
                            setImageBitmap(response.getBitmap());
                        } else if (defaultImageResId != 0) {
                            // A null bitmap without a default leaves whatever image is currently
                            // shown.
                            setImageResource(defaultImageResId);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
    	//有请求正在执行的时候，先取消请求
        if (currentRequest != null) {
            // Cancelling on detach stops a response from updating a view that is off screen; a
            // later attach reloads through onLayout.
            currentRequest.cancelRequest();
            setImageBitmap(null);
            currentRequest = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // True marks layout-pass calls so immediate responses are deferred.
        loadImageIfNecessary(true);
    }
}
