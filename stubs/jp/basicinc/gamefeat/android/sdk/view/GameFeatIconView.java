// Stand-in for the GameFeat icon-ad SDK's icon view (an ad service): an empty View that its
// controller fills with a placeholder while ads run.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.view.View;

public class GameFeatIconView extends View {
	public GameFeatIconView(Context context) {
		super(context);
	}

	public void addLoader(GameFeatAppController controller) {
		controller.iconViews.add(this);
	}
}
