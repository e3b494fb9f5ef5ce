package br.com.dalvelio.realpiano.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A bar of buttons shown in a layout. A click closes the bar and tells the listener which button
 * (its place and its id) was clicked.
 */
public class ButtonBar extends LinearLayout {

	public interface ButtonBarListener {
		void onButtonClick(ButtonBar buttonBar, int index, int id);
	}

	private ButtonBarListener listener;

	/** orientation: LinearLayout.HORIZONTAL (0) or VERTICAL (1). */
	public ButtonBar(final Context context, final int orientation) {
		super(context);
		setOrientation(orientation);
	}

	public void addItem(final ButtonItem item) {
		final int index = getChildCount();
		final View button;
		if (item.getIcon() != null) {
			button = new ImageButton(getContext());
			((ImageButton) button).setImageDrawable(item.getIcon());
			button.setContentDescription(item.getText());
		} else {
			button = new Button(getContext());
			((Button) button).setText(item.getText());
		}
		button.setOnClickListener(view -> {
			close();
			if (this.listener != null) {
				this.listener.onButtonClick(this, index, item.getId());
			}
		});
		addView(button);
	}

	public void setListener(final ButtonBarListener listener) {
		this.listener = listener;
	}

	/** Shows the bar centred in the layout. */
	public void show(final RelativeLayout layout) {
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(this, params);
	}

	private void close() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
