package br.com.dalvelio.realpiano.widget;

import android.graphics.drawable.Drawable;

/**
 * A button of a ButtonBar: its id, and a text or an icon.
 */
public class ButtonItem {

	private final int id;
	private final String text;
	private final Drawable icon;

	public ButtonItem(final int id, final String text, final Drawable icon) {
		this.id = id;
		this.text = text;
		this.icon = icon;
	}

	public int getId() {
		return this.id;
	}

	public String getText() {
		return this.text;
	}

	public Drawable getIcon() {
		return this.icon;
	}
}
