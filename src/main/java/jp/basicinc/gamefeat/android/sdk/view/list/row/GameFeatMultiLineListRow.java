package jp.basicinc.gamefeat.android.sdk.view.list.row;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of GameFeatMultiLineListRowAdapter: an optional icon, text lines each with its own font
 * size and colour, an optional review button and a background colour.
 */
public class GameFeatMultiLineListRow {
	private Drawable prefixImage;
	private boolean showIcon;
	private List<String> texts = new ArrayList<String>();
	private List<Integer> fontSizes = new ArrayList<Integer>();
	private List<Integer> colors = new ArrayList<Integer>();
	private boolean showReviewButton;
	private int backgroundColor;

	public Drawable getPrefixImage() {
		return prefixImage;
	}

	public void setPrefixImage(Drawable prefixImage) {
		this.prefixImage = prefixImage;
	}

	public boolean isShowIcon() {
		return showIcon;
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	/**
	 * Adds a text line; a font size of 1 or less keeps the default size.
	 */
	public void addText(String text, int fontSize, int color) {
		texts.add(text);
		fontSizes.add(fontSize);
		colors.add(color);
	}

	public int getTextsSize() {
		return texts.size();
	}

	public String getText(int i) {
		return texts.get(i);
	}

	public int getFontSize(int i) {
		return fontSizes.get(i);
	}

	public int getColor(int i) {
		return colors.get(i);
	}

	public boolean getShowReviewButton() {
		return showReviewButton;
	}

	public void setShowReviewButton(boolean showReviewButton) {
		this.showReviewButton = showReviewButton;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
