/*
 * Binds each paid video row to a title, a thumbnail, a web view and a video view, all pointed at
 * URLs built from the common URL prefixes plus the model's file names. Tapping the thumbnail opens
 * HorizontalVideoView with the full video URL. Static helpers derive an AES key from a seed string
 * and encrypt or decrypt byte arrays with AES-GCM, storing the IV ahead of the ciphertext. A
 * WebChromeClient subclass shows a page's full-screen video over the activity's decor view in
 * landscape and puts the screen back when that video is hidden.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.HorizontalVideoView;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.R;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PayOnlineVideoAdapter extends RecyclerView.Adapter<PayOnlineVideoAdapter.PayOnlineVAViewHolder> {
    List<PayOnlineVideoModel> payOnlineVideoModels;
    Context context, activityContext;
    int selected_position = 0;
    /**
     * Created with the adapter but not attached: each bound row gets a controller of its own,
     * anchored to its own video view.
     */
    MediaController mediaController;


    /**
     * The activity context is cast to Activity here, so any other context throws
     * ClassCastException at construction.
     */
    public PayOnlineVideoAdapter(List<PayOnlineVideoModel> payOnlineVideoModels, Context context, Context activityContext) {
        this.payOnlineVideoModels = payOnlineVideoModels;
        this.context = context;
        mediaController = new MediaController(activityContext);
        this.activityContext = activityContext;
        commonClass = new CommonClass();
        this.activity = (Activity) activityContext;
    }

    CommonClass commonClass;
    Activity activity;

    @Override
    public PayOnlineVideoAdapter.PayOnlineVAViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payonlineva, viewGroup, false);
        return new PayOnlineVAViewHolder(view);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a new one for each other position.
     */
    @Override
    public int getItemViewType(final int position) {


        return (position);
    }

    @Override
    public void onBindViewHolder(final PayOnlineVideoAdapter.PayOnlineVAViewHolder payOnlineVAViewHolder, final int i) {

        payOnlineVAViewHolder.vnamePO.setText(payOnlineVideoModels.get(i).getVideoTitle());
        // The thumbnail uses the getVideoURL prefix, while the playable URL uses tempVideoURL.
        // That same tempVideoURL string feeds the web view, the video view and the tap intent.
        Glide.with(context).load(commonClass.getVideoURL() + payOnlineVideoModels.get(i).getVideoThumbnail()).into(payOnlineVAViewHolder.imageViewPO);

        Log.d("video_full_url", " url as " + commonClass.tempVideoURL() + payOnlineVideoModels.get(i).getVideoURl());

        payOnlineVAViewHolder.webViewPO.loadUrl(commonClass.tempVideoURL() + payOnlineVideoModels.get(i).getVideoURl());

        payOnlineVAViewHolder.webViewPO.stopLoading();

        payOnlineVAViewHolder.vidoeView.setVideoPath(commonClass.tempVideoURL() + payOnlineVideoModels.get(i).getVideoURl());
        MediaController mediaController = new MediaController(activityContext);
        mediaController.setAnchorView(payOnlineVAViewHolder.vidoeView);
        payOnlineVAViewHolder.vidoeView.setMediaController(mediaController);
        // setZOrderOnTop puts the video surface above the window itself, so it draws over the
        // other views in the row.
        payOnlineVAViewHolder.vidoeView.setZOrderOnTop(true);

        payOnlineVAViewHolder.imageViewPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap the title is hidden and the thumbnail stays visible; the video plays in
                // the launched activity, which reads the URL from the "video_url" extra.
                payOnlineVAViewHolder.imageViewPO.setVisibility(View.VISIBLE);
                payOnlineVAViewHolder.vnamePO.setVisibility(View.GONE);
                Intent intent = new Intent(activityContext, HorizontalVideoView.class);
                intent.putExtra("video_url", commonClass.tempVideoURL() + payOnlineVideoModels.get(i).getVideoURl());
                activityContext.startActivity(intent);

            }
        });
        // Any exception from key derivation is printed, so binding still finishes.
        try {
            generateSecreteKey("TCA");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws a 128-bit AES key from a SHA1PRNG generator of the "Crypto" provider, seeded with the
     * seed's UTF-8 bytes, and returns its 16 raw bytes. A missing algorithm or provider throws to
     * the caller.
     */
    public static byte[] generateSecreteKey(String seed) throws Exception {
        try {

            byte[] seedBytes = seed.getBytes( "UTF-8" );

            KeyGenerator keyGenerator = KeyGenerator.getInstance( "AES" );
            SecureRandom secureRandom = SecureRandom.getInstance( "SHA1PRNG" ,"Crypto" );
            secureRandom.setSeed( seedBytes );
            keyGenerator.init( 128 ,secureRandom );
            SecretKey secretKey = keyGenerator.generateKey();
            return secretKey.getEncoded();
        } catch ( Exception e ) {
            throw e;
        }
    }


    /**
     * Encrypts the whole array in one call with AES-GCM under a fresh random 12-byte IV, which
     * leads the result. The key must be 16, 24 or 32 bytes.
     */
    public static byte[] encodeFile(byte[] key, byte[] arrByte ) throws Exception {
        try {

            SecretKey secretKey = new SecretKeySpec( key ,"AES" );
            Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
            byte[] iv = new byte[ 12 ];
            new SecureRandom().nextBytes( iv );

            cipher.init( Cipher.ENCRYPT_MODE ,secretKey ,new GCMParameterSpec( 128 ,iv ) );
            // Example: a 100-byte input gets a 16-byte tag, so doFinal returns 116 bytes and the
            // result is 12 + 116 = 128 bytes. getOutputSize gives that 116 in advance, so the
            // buffer fits exactly.
            byte[] encrypt = ByteBuffer.allocate( iv.length + cipher.getOutputSize( arrByte.length ) ).put( iv ).put( cipher.doFinal( arrByte ) ).array();

            return encrypt;
        } catch ( Exception e ) {
            throw e;
        }
    }


    /**
     * Reads what encodeFile wrote: the leading IV, then the AES-GCM data. With another key, or data
     * changed since, doFinal throws.
     */
    public static byte[] decodeFile(byte[] key, byte[] fileData ) throws Exception {
        try {

            SecretKey secretKey = new SecretKeySpec( key ,"AES" );
            Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );

            // The first 12 bytes are the IV, and the rest (ciphertext plus the 16-byte tag) is
            // decrypted. Example: 128 bytes in gives 116 to doFinal and 100 bytes out. An array
            // shorter than 12 bytes throws here.
            cipher.init( Cipher.DECRYPT_MODE ,secretKey ,new GCMParameterSpec( 128 ,fileData ,0 ,12 ) );
            byte[] decrypt = cipher.doFinal( fileData ,12 ,fileData.length - 12 );
            return decrypt;
        } catch ( Exception e ) {
            throw e;
        }
    }


    @Override
    public int getItemCount() {
        return payOnlineVideoModels.size();
    }


    public class PayOnlineVAViewHolder extends RecyclerView.ViewHolder {

        WebView webViewPO;
        ImageView imageViewPO;
        VideoView vidoeView;
        TextView vnamePO;
        ImageView volumeControl;

        public PayOnlineVAViewHolder(View v) {
            super(v);
            webViewPO = (WebView) v.findViewById(R.id.webViewPO);
            imageViewPO = (ImageView) v.findViewById(R.id.imageViewPO);
            vnamePO = (TextView) v.findViewById(R.id.vnamePO);
            vidoeView = (VideoView) v.findViewById(R.id.vidoeView);
            volumeControl = (ImageView) v.findViewById(R.id.volume_control);

        }

    }

    private class MyChrome extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        /**
         * Returns no poster while no full-screen view is showing; otherwise it decodes a bitmap
         * from a fixed resource id.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView: removes the full-screen view, puts back the saved system UI
         * flags and requests portrait. It then tells the web view, through the stored callback,
         * that the view is gone.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            this.mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            activity.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A second show request while a view is showing hides the current one and returns
            // without showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The UI flags are saved before the immersive flags replace them, so onHideCustomView
            // can restore them.
            this.mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // full-screen video is shown in landscape
            this.mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) activity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }
    }
}
