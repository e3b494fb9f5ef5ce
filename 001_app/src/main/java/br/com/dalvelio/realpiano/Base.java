/*
 * Declares the actions the main screen must offer: playback and recording control, instrument,
 * octave and pitch changes, settings, ads and shutdown.
 */
package br.com.dalvelio.realpiano;

public interface Base {
	
	public void play();
	public void stop();
	public void hold();
	public void rec();
	public void mudarKey();
	public void gravarNota(int nota);
	public void trocarInstrumento();
	public void umaOitava();
	public void duasOitavas();
	public void menosPitch();
	public void plus();
	public void maisPitch();
	public void config();
	public void changeMode();
	public void showInterstitial();
	public void destroyApp();
	
}
