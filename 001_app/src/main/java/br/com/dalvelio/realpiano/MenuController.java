package br.com.dalvelio.realpiano;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * The game's menu: a list dialog of instruments, recordings, remove ads and settings (the order of
 * R.array.menu_items). Settings opens a second dialog of switches over Preferences (the order of
 * R.array.settings_items).
 */
public class MenuController {
	
	private AlertDialog menuDialog;
	private Interstitials interstitials;
	
	public void open(final Context context, final PianoControls controls, final Billing billing, final Interstitials interstitials) {
		this.interstitials = interstitials;
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(R.string.menu_title);
		// A tap on an item dismisses the menu before acting.
		builder.setItems(R.array.menu_items, new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int item) {
				switch (item) {
					case 0:
						controls.showInstrumentDialog();
						break;
					case 1:
						// The game's sounds stay loaded while the recordings screen is up.
						interstitials.setNavigating();
						context.startActivity(new Intent(context, RecordActivity.class));
						break;
					case 2:
						billing.buyRemoveAds();
						break;
					case 3:
						showSettings(context);
						break;
					default:
						break;
				}
			}
		});
		// The dialog takes the back key itself, so cancelling it is the same as close(true).
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(final DialogInterface dialog) {
				close(true);
			}
		});
		
		menuDialog = builder.create();
		menuDialog.show();
	}
	
	public boolean isOpen() {
		return menuDialog != null && menuDialog.isShowing();
	}
	
	/**
	 * Closes the menu. On the back key (showInterstitial true) an interstitial shows if its time has
	 * come.
	 */
	public void close(boolean showInterstitial) {
		if (menuDialog != null) {
			menuDialog.dismiss();
		}
		
		if (showInterstitial && interstitials != null) {
			interstitials.maybeShowInterstitialAfterTime();
		}
	}
	
	/**
	 * Each switch is saved through its Preferences setter as soon as it changes.
	 */
	private void showSettings(final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(R.string.settings_title);
		final boolean[] checked = {Preferences.isAnimado(), Preferences.isVibrate(), Preferences.isImmersiveMode(),
				Preferences.isNotifications(), Preferences.isRepeat()};
		builder.setMultiChoiceItems(R.array.settings_items, checked, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(final DialogInterface dialog, final int item, final boolean isChecked) {
				switch (item) {
					case 0:
						Preferences.setAnimado(isChecked);
						break;
					case 1:
						Preferences.setVibrate(isChecked);
						break;
					case 2:
						Preferences.setImmersiveMode(isChecked);
						break;
					case 3:
						Preferences.setNotifications(isChecked);
						break;
					case 4:
						Preferences.setRepeat(isChecked);
						break;
					default:
						break;
				}
			}
		});
		builder.setPositiveButton(android.R.string.ok, null);
		
		builder.create().show();
	}
	
}
