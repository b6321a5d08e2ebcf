// Stand-in for the Facebook SDK 3.x Response: what a completed Request hands its callback, with
// the error when it failed.
package com.facebook;

public class Response {
	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
