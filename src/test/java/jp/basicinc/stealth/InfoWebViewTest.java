/*
 * Robolectric tests of InfoWebView. open starts the activity with a URL extra and finds the
 * WebView as the first child of the content view's first child. The tests check the loaded URL,
 * the WebView's size and centring, and that both the close image and a followed link finish the
 * activity.
 */
package jp.basicinc.stealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoWebViewTest {
	private InfoWebView activity;
	private WebView webView;

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoWebView.class)
				.putExtra(InfoWebView.URL, "https://example.com/info");
		activity = Robolectric.buildActivity(InfoWebView.class, intent).setup().get();
		webView = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void loadsUrlInCentredFixedSizeWebView() {
		open();
		assertEquals("https://example.com/info", shadowOf(webView).getLastLoadedUrl());
		float density = activity.getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		// Sizes are dips converted by truncation, so at density 1.5, 280 and 360 give 420 and 540
		// pixels.
		assertEquals((int) (280 * density), params.width);
		assertEquals((int) (360 * density), params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
	}

	@Test
	public void closeImageFinishes() {
		open();
		((ViewGroup) webView.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void followedLinkFinishes() {
		open();
		// Returning true means the WebView does not load the link itself; the client finishes the
		// activity instead.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
		assertTrue(activity.isFinishing());
	}
}
