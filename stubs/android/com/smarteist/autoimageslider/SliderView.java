// Stand-in for autoimageslider (com.smarteist, old SliderLayout API): one slide, an image loaded from its URL off the main thread.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shows a plain grey placeholder until the image has loaded, and keeps it if loading fails. */
public class SliderView extends ImageView {

    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    private String mImageUrl;

    public SliderView(Context context) {
        super(context);
        setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        new Thread(() -> {
            Bitmap bitmap = download(imageUrl);
            if (bitmap != null) {
                post(() -> {
                    if (imageUrl.equals(mImageUrl)) {
                        setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    public void setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        setOnClickListener(v -> listener.onSliderClick(this));
    }

    private static Bitmap download(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.w("SliderView", "Could not load " + imageUrl + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
