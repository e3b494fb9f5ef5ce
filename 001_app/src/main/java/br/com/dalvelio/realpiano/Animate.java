/*
 * Declares one sprite animation call, with three animation type codes.
 */
package br.com.dalvelio.realpiano;

import org.anddev.andengine.entity.sprite.Sprite;

public interface Animate {

	int TYPE_ALPHA = 1;
	int TYPE_SCALE = 2;
	int TYPE_COLOR = 3;
	
	void animateSprite(Sprite sprite, int type);
	
}
