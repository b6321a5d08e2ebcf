/*
 * A horizontal strip of three GameFeat icon ad views, each loading from the hosting Stealth
 * activity's gfAppController. It must be built with a Stealth activity as its context, because
 * init, resume and stop cast the context to Stealth. resume and stop start or stop the
 * controller's icon ads and show or hide the strip.
 */
package jp.basicinc.stealth;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class GFIcons extends LinearLayout {
	private GameFeatIconView icon1;
	private GameFeatIconView icon2;
	private GameFeatIconView icon3;
	private Context mContext;
	
	public GFIcons(Context context) {
		super(context);
		mContext = context;
		init();
	}

	protected void init() {
		int i = 0;
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		int width = disp.getWidth();
		int height = disp.getHeight();
		int size_base = width;
		if(width > height) {
			size_base = height;
		}
		i = size_base / 5;
		// Each icon is a square whose side is the gf_icon_height dimension.
		int gf_icon_height = getResources().getDimensionPixelSize(R.dimen.gf_icon_height);
		
		// レイアウト準備
		// ビューの大きさ、配置等を設定
		LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params_root);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// アイコンごとのパラメータ
		float density = getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams icon_param0 = new LinearLayout.LayoutParams(gf_icon_height, gf_icon_height);
		LinearLayout.LayoutParams icon_param1 = new LinearLayout.LayoutParams(gf_icon_height, gf_icon_height);
		// The negative margin pulls the second and third icons 15 dp to the left so they overlap
		// their neighbour; at density 2 the margin is -30 px. Both icons share this params object.
		icon_param1.leftMargin = (int) (-15 * density);
		
		// アイコンを追加
		icon1 = new GameFeatIconView(mContext);
		icon1.setLayoutParams(icon_param0);
		icon1.addLoader(((Stealth)mContext).gfAppController);
		this.addView(icon1);
		icon2 = new GameFeatIconView(mContext);
		icon2.setLayoutParams(icon_param1);
		icon2.addLoader(((Stealth)mContext).gfAppController);
		this.addView(icon2);
		icon3 = new GameFeatIconView(mContext);
		icon3.setLayoutParams(icon_param1);
		icon3.addLoader(((Stealth)mContext).gfAppController);
		this.addView(icon3);
	}
	
	public void resume(){
		((Stealth)mContext).gfAppController.startIconAd();
		setVisibility(View.VISIBLE);
	}
	
	public void stop(){
		((Stealth)mContext).gfAppController.stopIconAd();
		// INVISIBLE rather than GONE keeps the strip's space in the layout, so surrounding views
		// do not shift.
		setVisibility(View.INVISIBLE);
	}

}
