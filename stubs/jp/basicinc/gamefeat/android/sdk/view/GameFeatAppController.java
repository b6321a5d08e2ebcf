// Stand-in for the GameFeat icon-ad SDK's controller (an ad service): no ads are fetched; started
// ads show a plain placeholder in each icon view handed to it, stopped ones clear it.
package jp.basicinc.gamefeat.android.sdk.view;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GameFeatAppController {
	final List<GameFeatIconView> iconViews = new ArrayList<GameFeatIconView>();

	public void startIconAd() {
		for (GameFeatIconView view : iconViews) {
			view.setBackgroundColor(Color.rgb(255, 193, 7));
		}
	}

	public void stopIconAd() {
		for (GameFeatIconView view : iconViews) {
			view.setBackground(null);
		}
	}
}
