/*
 * Builds each list row from a GameFeatMultiLineListRow. A row holds an optional icon on the left,
 * then a vertical column of styled text lines, then a right-aligned strip with an optional review
 * button, a spacer and a download button. getView supplies or recycles the outer LinearLayout, and
 * populateView clears and refills it, so every call rebuilds all child views from the item at that
 * position. All rows share the two click listeners given to the constructor, and each button
 * carries its row position as its tag so a listener can tell which item was pressed.
 */
package jp.basicinc.gamefeat.android.sdk.view.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.basicinc.gamefeat.android.sdk.view.list.row.GameFeatMultiLineListRow;

public class GameFeatMultiLineListRowAdapter extends BaseAdapter{
	private Context context;

	private List<GameFeatMultiLineListRow> items;
	/**
	 * Set on every row's download button and review button respectively; the clicked view's tag is
	 * the Integer row position.
	 */
	private View.OnClickListener dlBtnListener;
	private View.OnClickListener reviewBtnListener;
	
	/**
	 * コンストラクタ
	 * @param context
	 * @param items
	 * @param downloadListener
	 * @param reviewListener
	 */
	public GameFeatMultiLineListRowAdapter(final Context context, List<GameFeatMultiLineListRow> items, View.OnClickListener downloadListener, View.OnClickListener reviewListener){
		this.context = context;
		this.items = items;
		this.dlBtnListener = downloadListener;
		this.reviewBtnListener = reviewListener;
	}
	
    @Override
    public View getView(int pos, final View convertView, final ViewGroup parent) {
        LinearLayout layout;
        if (convertView == null) {
        	layout = new LinearLayout(context);
        	// Blocking descendant focus lets the row itself take focus instead of the buttons
        	// built inside it.
        	layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            layout = (LinearLayout) convertView;
        }
        // A recycled row keeps only its outer layout; populateView discards its old children.
        return populateView(pos, layout, parent);
    }
    
    protected View populateView(int pos, LinearLayout layout, final ViewGroup parent){
    	final float scale = context.getResources().getDisplayMetrics().density;
    	
    	// A recycled layout still holds the previous item's views; without this, children from
    	// earlier items would pile up in the row.
    	layout.removeAllViews();
    	
    	GameFeatMultiLineListRow item = items.get(pos);
    	
    	Log.d("GF", "item.getPrefixImage() = " + item.getPrefixImage() + " / item.isShowIcon() = " + item.isShowIcon());
    	// The icon size is a fixed 150 raw pixels, not scaled by density. The icon is added only
    	// when the item has an image and its show flag is set.
    	final int icon_size = 150;
    	//  Prefix
    	if(item.getPrefixImage() != null && item.isShowIcon()){
    		ImageView imageView = new ImageView(context);
    		imageView.setMaxHeight(icon_size);
    		imageView.setMaxWidth(icon_size);
    		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    		imageView.setAdjustViewBounds(true);
    		imageView.setPadding(10, 10, 10, 10);
    		imageView.setImageDrawable(item.getPrefixImage());
    		layout.addView(imageView, new LinearLayout.LayoutParams(icon_size, icon_size));
    	}
    	
    	
    	LinearLayout layout_text = new LinearLayout(context);
    	layout_text.setOrientation(LinearLayout.VERTICAL);
    	// Main text
    	for(int i = 0; i < item.getTextsSize(); i++){
    		TextView v = new TextView(parent.getContext());
    		v.setText(item.getText(i));
    		// The first line gets 5 px of top padding and later lines none, so the lines sit tight
    		// under one another.
    		if(i == 0) {
    			v.setPadding(10, 5, 5, 5);
    		} else {
    			v.setPadding(10, 0, 5, 5);
    		}
    		// Only sizes above 1 are applied, so 0 or 1 keeps the TextView's default size; the
    		// value is taken as sp.
    		if(item.getFontSize(i) > 1){
    			v.setTextSize(item.getFontSize(i));
    		}
    		v.setTextColor(item.getColor(i));
    		
    		layout_text.addView(v, i);
    	}
    	
    	LinearLayout layout_btn = new LinearLayout(layout_text.getContext());
    	layout_btn.setOrientation(LinearLayout.HORIZONTAL);
    	layout_btn.setGravity(Gravity.RIGHT);
    	float fsize = 10;
    	// レビュー投稿リンクの表示 
    	if(item.getShowReviewButton()){
    		Button reviewbtn = new Button(parent.getContext());
			reviewbtn.setBackgroundColor(Color.argb(255, 240, 240, 240));
			reviewbtn.setText("\u30ec\u30d3\u30e5\u30fc\u3092\u898b\u308b");
			reviewbtn.setTextColor(Color.argb(255, 0, 0, 0));
			reviewbtn.setTextSize(fsize);
			// The Integer position lets the shared listener map a click back to items.get(pos).
			reviewbtn.setTag(pos);
			reviewbtn.setOnClickListener(reviewBtnListener);
			// The size comes from fsize and density: with fsize 10 and density 2.0, width is
			// 10*10*2 = 200 px and height is 10*2.5*2 = 50 px. The download button uses the same
			// formula.
			ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams((int) (fsize *10*scale),(int)(fsize *2.5*scale));
			layout_btn.addView(reviewbtn,lp1);
    	}
		TextView spacer = new TextView(parent.getContext());
		// Unlike the buttons, the spacer is not scaled by density: it is 30 by 60 px on any
		// screen, which also gives the strip a height of at least 60 px.
		ViewGroup.LayoutParams lpSpacer = new ViewGroup.LayoutParams((int) (fsize * 3),(int) (fsize * 6));
		layout_btn.addView(spacer,lpSpacer);
    	
    	// ダウンロードボタン
    	Button dlbtn = new Button(parent.getContext());
    	dlbtn.setBackgroundColor(Color.argb(255, 61, 174, 193));
    	dlbtn.setText("\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3078");
    	dlbtn.setTextColor(Color.argb(255,  255, 255, 255));
    	dlbtn.setTextSize(fsize);
    	
    	dlbtn.setTag(pos);
    	dlbtn.setHeight(40);
    	dlbtn.setOnClickListener(dlBtnListener);
    	ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams((int) (fsize *10 *scale),(int)(fsize *2.5*scale));
        
    	layout_btn.addView(dlbtn, lp2);    	
    	
    	layout_btn.setPadding(0, 10, 30, 10);
    	
    	layout_text.addView(layout_btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	
    	layout.addView(layout_text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	
    	layout.setBackgroundColor(item.getBackgroundColor());
        return layout;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    /**
     * The id is simply the position, so it follows an item only while the list is unchanged.
     */
    public long getItemId(int pos) {
        return pos;
    }
}
