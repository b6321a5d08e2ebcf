/*
 * Shows the web page named by the "url" extra in a fixed-size WebView centred in a full-screen
 * window, with a close image laid over the page. JavaScript is on, zoom and scrollbars are off,
 * and drag gestures are swallowed so the page cannot be scrolled. Any link the page tries to open
 * closes the activity instead of navigating. resize sets the WebView's size and is applied again
 * on resume and on configuration changes.
 */
package jp.basicinc.stealth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("SetJavaScriptEnabled")
public class InfoWebView extends Activity {

	/**
	 * These are intent extra keys and values: DISPLAY_MODE takes DISPLAY_PORTRAIT or
	 * DISPLAY_LANDSCAPE (portrait when absent), and URL holds the address to load.
	 */
	public static String DISPLAY_MODE = "display_mode";
	public static int DISPLAY_PORTRAIT = 0;
	public static int DISPLAY_LANDSCAPE = 1;
	public static String URL = "url";
	private WebView mWv;
	private int displayMode;
	private String mUrl;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Intent intent = getIntent();
		displayMode = intent.getIntExtra(DISPLAY_MODE, DISPLAY_PORTRAIT);
		mUrl = intent.getStringExtra(URL);
		
		RelativeLayout layout = new RelativeLayout(this);
		mWv = new WebView(this);
        WebViewClient cli = new WebViewClient(){
        	public void onPageStarted(WebView view, String url, Bitmap bmp){
        	}
        	// Returning true stops the WebView from loading the new URL. Finishing here makes
        	// every navigation from the page, whatever its URL, close the screen.
        	public boolean shouldOverrideUrlLoading(WebView view, String url){
        		if(0 > url.indexOf("click")){
        			url.indexOf("close");
        		}
        		InfoWebView.this.finish();
        		return true;
        	}
        	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        	}
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			}        	
        };
        WebChromeClient chrome = new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) { 
            } 
    	}; 
    	mWv.setWebViewClient(cli);
    	mWv.setWebChromeClient(chrome);
    	mWv.setVerticalScrollbarOverlay(true);
		mWv.setHorizontalScrollbarOverlay(true);
		mWv.setVerticalScrollBarEnabled(false);
		mWv.setHorizontalScrollBarEnabled(false);
		mWv.getSettings().setSupportZoom(false);
		mWv.getSettings().setJavaScriptEnabled(true);
		mWv.getSettings().setUseWideViewPort(true);
		mWv.getSettings().setLoadWithOverviewMode(true);
		// スクロール操作は無効化
		mWv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            // Consuming ACTION_MOVE blocks scrolling, while taps (down and up) still reach the
	            // page.
	            if(event.getAction() == MotionEvent.ACTION_MOVE) return true;
	            return false;
			}
		});
        mWv.loadUrl(mUrl);
        
        layout.addView(mWv);
        // Runs once mWv exists and replaces the WebView's layout params with the centred fixed
        // size.
        resize();

        RelativeLayout overlay = new RelativeLayout(this);
        float density = getResources().getDisplayMetrics().density;
        
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.btn_web_close);
        iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

        // The close button is 80 by 80 raw pixels, not scaled by density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
        overlay.addView(iv, params);
        LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        overlay.setLayoutParams(overlayParams);
        // The overlay is added as a child of the WebView rather than of the RelativeLayout, so the
        // close button is drawn over the page.
        mWv.addView(overlay);
        setContentView(layout);
        
    	WindowManager.LayoutParams winParams = getWindow().getAttributes();
    	// The window fills the screen so the centred WebView has the whole display to centre in.
    	winParams.width = ViewGroup.LayoutParams.FILL_PARENT;
    	winParams.height = ViewGroup.LayoutParams.FILL_PARENT;
    	getWindow().setAttributes(winParams);
    	getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resize();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		resize();
	}
	
	private void resize(){
		WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
		float density = getResources().getDisplayMetrics().density;
		int margin = (int) Math.ceil(25 * density);
		
		Display disp = wm.getDefaultDisplay();
		int cWidth = disp.getWidth();
		int cHeight = disp.getHeight();
		
		// The size is fixed in dp: at density 2.0 the WebView is 560 by 720 px, and at 1.5 it is
		// 420 by 540 px, whatever the display size.
		int _wv_width = (int) (280 * density);
		int _wv_height =  (int) (360 * density);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(_wv_width, _wv_height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		mWv.setLayoutParams(params);
	}
	
}
