/*
 * Robolectric test of GameFeatMultiLineListRowAdapter that builds three rows with one helper and
 * pins the view tree getView returns. That tree holds an optional ImageView, then a group with one
 * TextView per text line and a button group. The test also pins how each click listener learns the
 * row position from the clicked view's tag. The second getView call passes the first row's view
 * back in, so it also checks that a recycled view loses the icon, review button and background it
 * showed before.
 */
package jp.basicinc.gamefeat.android.sdk.view.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.view.list.row.GameFeatMultiLineListRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameFeatMultiLineListRowAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Object> downloads = new ArrayList<Object>();
	private final List<Object> reviews = new ArrayList<Object>();

	/**
	 * Every row gets the same two lines, 'title' at 18 in blue and 'detail' at 1 in grey, so rows
	 * differ only in the icon, showIcon, review and background arguments.
	 */
	private static GameFeatMultiLineListRow row(boolean icon, boolean showIcon, boolean review, int background) {
		GameFeatMultiLineListRow row = new GameFeatMultiLineListRow();
		if (icon) {
			row.setPrefixImage(new ColorDrawable(Color.RED));
		}
		row.setShowIcon(showIcon);
		row.addText("title", 18, Color.BLUE);
		row.addText("detail", 1, Color.GRAY);
		row.setShowReviewButton(review);
		row.setBackgroundColor(background);
		return row;
	}

	@Test
	public void rowsShowIconTextsAndButtonsAsAsked() {
		ListView list = new ListView(context);
		// The third argument receives download clicks and the fourth receives review clicks. Each
		// listener records the clicked view's tag, which the asserts expect to be the row
		// position.
		GameFeatMultiLineListRowAdapter adapter = new GameFeatMultiLineListRowAdapter(context,
				Arrays.asList(row(true, true, true, Color.WHITE), row(true, false, false, Color.YELLOW), row(false, true, false, Color.WHITE)),
				new View.OnClickListener() {
					public void onClick(View v) {
						downloads.add(v.getTag());
					}
				},
				new View.OnClickListener() {
					public void onClick(View v) {
						reviews.add(v.getTag());
					}
				});

		LinearLayout first = (LinearLayout) adapter.getView(0, null, list);
		assertTrue(first.getChildAt(0) instanceof ImageView);
		LinearLayout texts = (LinearLayout) first.getChildAt(1);
		TextView title = (TextView) texts.getChildAt(0);
		TextView detail = (TextView) texts.getChildAt(1);
		assertEquals("title", title.getText().toString());
		assertEquals(Color.BLUE, title.getCurrentTextColor());
		// Size 18 is taken as scaled pixels, so at a scaledDensity of 1.5 the TextView reports 27
		// px.
		assertEquals(18 * context.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);
		assertEquals("detail", detail.getText().toString());
		assertEquals(Color.GRAY, detail.getCurrentTextColor());
		// A size of 1 leaves the default size, so the expected value is read from a fresh
		// TextView, not a constant.
		assertEquals(new TextView(context).getTextSize(), detail.getTextSize(), 0.01f);
		ViewGroup buttons = (ViewGroup) texts.getChildAt(2);
		// With the review button on, the group holds three views: the first is the review button
		// and the third is the download button, both tagged 0.
		assertEquals(3, buttons.getChildCount());
		buttons.getChildAt(0).performClick();
		buttons.getChildAt(2).performClick();
		assertEquals(Arrays.asList((Object) 0), reviews);
		assertEquals(Arrays.asList((Object) 0), downloads);

		// The first row's view is recycled: it takes the second row's content alone.
		LinearLayout second = (LinearLayout) adapter.getView(1, first, list);
		// The second row has an image but showIcon false, so no ImageView is added and the text
		// group is child 0.
		assertEquals(1, second.getChildCount());
		assertEquals(Color.YELLOW, ((ColorDrawable) second.getBackground()).getColor());
		ViewGroup secondButtons = (ViewGroup) ((ViewGroup) second.getChildAt(0)).getChildAt(2);
		// Without the review button the group holds two views, the second being the download
		// Button, whose click adds tag 1 after the earlier 0.
		assertEquals(2, secondButtons.getChildCount());
		assertTrue(secondButtons.getChildAt(1) instanceof Button);
		secondButtons.getChildAt(1).performClick();
		assertEquals(Arrays.asList((Object) 0, 1), downloads);

		// The third row has showIcon true but no image, and it still gets no ImageView, because an
		// icon needs both.
		LinearLayout third = (LinearLayout) adapter.getView(2, null, list);
		assertEquals(1, third.getChildCount());
	}
}
