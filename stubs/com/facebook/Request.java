// Stand-in for the Facebook SDK 3.x Request (a posting service no machine here reaches): it keeps
// its graph path and parameters, and executeAsync logs what it would post, then calls back on the
// main thread; without a connected network the request fails.
package com.facebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Request {
	private final Session session;
	private final String graphPath;
	private Bundle parameters = new Bundle();
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(Session session, String graphPath, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		Request request = new Request(session, "me/feed", callback);
		request.parameters.putString("message", message);
		return request;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		Request request = new Request(session, "me/photos", callback);
		request.parameters.putParcelable("picture", image);
		return request;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		NetworkInfo network = ((ConnectivityManager) session.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final FacebookRequestError error = network != null && network.isConnected() ? null : new FacebookRequestError("No network connection");
		if (error == null) {
			Log.i("Request", "POST " + graphPath + " " + parameters);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onCompleted(new Response(error));
			}
		});
	}
}
