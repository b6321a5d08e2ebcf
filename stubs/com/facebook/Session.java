// Stand-in for the Facebook SDK 3.x Session (a sign-in service no machine here reaches): a session
// opens at once without publish rights, and asking for publish rights grants them and calls back
// with the token update.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state;
	private StatusCallback callback;
	Context context;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.state = SessionState.OPENED;
		activeSession.callback = callback;
		activeSession.context = activity.getApplicationContext();
		callback.call(activeSession, activeSession.state, null);
		return activeSession;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissions.addAll(request.permissions);
		state = SessionState.OPENED_TOKEN_UPDATED;
		callback.call(this, state, null);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
