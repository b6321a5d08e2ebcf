/*
 * Shares a status message, a URL and an optional photo to Facebook through the Facebook SDK
 * session. onCreate stores the text and photo from the intent in static fields, then opens the
 * active session. Once the session reports OPENED, the callback shows a dialog where the user can
 * edit the message and then share or cancel. Sharing posts only if publish_actions is already
 * granted; otherwise it asks for that permission. onActivityResult must forward results to the
 * session for the login and permission requests to complete.
 */
package jp.basicinc.stealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

public class FacebookShareActivity extends Activity {
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	/**
	 * These fields are static, so the values are shared across instances and outlive this
	 * activity; each onCreate overwrites them.
	 */
	private static String message = null;
	private static Bitmap photo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// メッセージの組み立て
		message = getIntent().getStringExtra("FACEBOOK_STATUS")
				+ " " + getIntent().getStringExtra("FACEBOOK_URL");
		// フォトの準備
		photo = (Bitmap) getIntent().getExtras().get("FACEBOOK_PHOTO");
		
		// Facebook認証
		Session.openActiveSession(this, true,new Session.StatusCallback() {
			@SuppressWarnings("deprecation")
			@Override
			public void call(Session session, SessionState state,Exception exception) {
				// This callback runs on every session state change; only the opening shows the
				// dialog, not the token update that follows a granted permission.
				if (state == SessionState.OPENED) {
					final Dialog dialog = new Dialog(FacebookShareActivity.this,R.style.TranslucentDialogTheme);
					dialog.setTitle("");

					// カレントビューのサイズを計算
					Rect displayRectangle = new Rect();
					Window window = getWindow();
					window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
					
					// ダイアログのレイアウトを読み込み
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.dialog_facebook, null);
					// The dialog fills most of the visible window: with a 1080 by 1920 frame, the
					// minimum is 972 by 1344 px (90% and 70%).
					layout.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
					layout.setMinimumHeight((int) (displayRectangle.height() * 0.7f));
					dialog.setContentView(layout);
					
					// メッセージの設定
					final EditText edtMessage = (EditText)dialog.getWindow().findViewById(R.id.edt_facebook_message);
					edtMessage.setText(message);
					// キャンセル
					Button btnCancel = (Button)dialog.getWindow().findViewById(R.id.btn_facebook_cancel);
					btnCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
					});
					// シェア処理
					Button btnShare = (Button)dialog.getWindow().findViewById(R.id.btn_facebook_share);
					btnShare.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Session session = Session.getActiveSession();
							if (hasPublishPermission()) {
								// The dialog's text, as the user edited it, is what gets posted.
								message = edtMessage.getText().toString();
								Request.Callback requestCallback = new Request.Callback() {
									public void onCompleted(Response response) {
										// A failed post is told to the user and keeps the dialog.
										if (response.getError() != null) {
											Toast.makeText(FacebookShareActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
											return;
										}
										dialog.dismiss();
										FacebookShareActivity.this.finish();
									}
								};
								
								Request request;
								if(photo != null){
									// サムネイルがある場合はPHOTOとしてリクエスト作成
									request = Request.newUploadPhotoRequest(Session.getActiveSession(), photo , requestCallback);
									// The upload request's own parameters are fetched, extended
									// with the message and set back, so the caption is sent with
									// the photo.
									Bundle parameters = request.getParameters();
							        parameters.putString("message", message);
									request.setParameters(parameters);
								}else{
									// サムネイルなしの場合はPOSTとしてリクエスト作成
									request = Request.newStatusUpdateRequest(Session.getActiveSession(), message, requestCallback);
								}
								// リクエストの実行
								request.executeAsync();
							} else {
								// Nothing is posted on this path. After the grant the session
								// updates its token, which the OPENED check ignores, so the share
								// button in the still-open dialog has to be pressed again.
								session.requestNewPublishPermissions(new Session.NewPermissionsRequest(FacebookShareActivity.this, PERMISSIONS));
							}
						}
					});
					// Keeps the keyboard up so the message field can be edited at once.
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					dialog.show();
				} else if (exception != null) {
					// A cancelled or failed login closes the session with an exception.
					Toast.makeText(FacebookShareActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from the login and permission screens reach the Facebook session only through
		// this call.
		Session.getActiveSession().onActivityResult(this, requestCode,resultCode, data);
	}

	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		// Checks the granted permissions of the current active session; returns false when there
		// is no session.
		return session != null && session.getPermissions().contains("publish_actions");
	}
}
