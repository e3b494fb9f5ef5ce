/*
 * Drives a landscape on-screen keyboard and chord pad that plays sampled instruments, together
 * with play, stop and record controls, banner ads, consent handling and a recent-run marker in
 * preferences. Startup runs through p(), which sizes the camera and builds the engine, and u(),
 * whose one-shot timer callback calls loadResources (texture regions, sound file names,
 * controllers, listener registration) and then createScene before fading out the loading overlay.
 * Later PianoControls callbacks rearrange sprites in the shared scene, mostly inside Runnables
 * passed to a(...), and change SoundBank state such as instrument, octave shift and hold. The
 * fields oneOctave, keysVisible and keyIndex record which sprite set is present, and onStart and
 * onStop reload and unload sounds around the visible lifetime.
 */
package br.com.dalvelio.realpiano;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import br.com.dalvelio.realpiano.widget.ButtonBar;
import br.com.dalvelio.realpiano.widget.ButtonItem;

public class RealPianoActivity extends org.anddev.andengine.h.a.c_2 implements PianoControls, RecordStore
{
/**
 * Separate preferences file, named after the package plus ".checkrecentrun", holding a lastRun
 * timestamp and an enabled flag; every write goes through recentRunEditor, so initRecentRun must
 * run before enableRecentRun, disableRecentRun or updateRecentRun.
 */
private SharedPreferences recentRunPrefs = null;
private SharedPreferences.Editor recentRunEditor = null;

/**
 * Filled in p() from the display, using the real metrics when immersive mode is on under KitKat or
 * later; its density is later handed to PianoKeys.
 */
private DisplayMetrics metrics;
/**
 * Built in p() with the longer screen side as width; its e() and f() results are handed both to
 * the engine options and to PianoKeys.
 */
private org.anddev.andengine.c.a.a_2 camera;

//Componentes
private PianoKeys pianoKeys;
private SoundBank soundBank;
private PlayerController player;
private ChordController chordController;
protected TextureRegions buttonSprites; //Regiões que compõem as texturas
MenuController menuController;

//Estados
private boolean oneOctave = true; //Teclado com uma ou duas oitavas
/**
 * True while the keyboard is showing and false while the chord pad is; toggleChords flips it at
 * the end of each branch, and onResume refreshes chord sprites only when it is false.
 */
private boolean keysVisible = true; //Teclado visível ou acordes
private boolean soundsLoaded = false; //Sons carregados ou não

private org.anddev.andengine.d.c.b_2 scene; //Cena no OpenGL

//Índices atuais
private int keyIndex; //Tom em que se encontra o piano
/**
 * Instrument sprite currently placed in the scene; updateInstrumentSprite takes it out before
 * choosing the next one.
 */
private org.anddev.andengine.d.e.b_2 currentInstrument; //Sprite do instrumento atual

//Variaveis auxiliares
private String[] keyNames; //Nomes dos tons
private String[] instrumentNames; //Nomes dos instrumentos

/**
 * Non-null only while setLoading has a progress dialog stored; setLoading(true) creates one only
 * when this is null, so overlapping loads share a single dialog.
 */
private ProgressDialog loadingDialog; //Caixa de diálogo de carregamento

//Elementos de controle
private Vibrator vibrator; //Vibração do aparelho
private Billing adsController; //Anuncios
private AdView adView; //AdMob
/**
 * Banner size read once in onResume and passed to PianoKeys in loadResources; both stay 0 if
 * onResume has not read them by then.
 */
private int adWidth;
private int adHeight;
private RelativeLayout rootLayout;
/**
 * Null means onResume must attach a listener and load a fresh request; updateConsentAnalytics
 * clears it so the next onResume rebuilds the request with the new consent extras.
 */
private AdRequest adRequest;

private ProgressBar loadingBar; //Barra de carregamento
private LinearLayout loadingLayout; //Background de carregamento

/**
 * Created lazily by initActivityState; onPause, onResume, onStop and onUserAction all call into
 * it, and updateConsentAnalytics swaps in a new instance.
 */
private Interstitials activityState;

/**
 * Set on the UI thread near the end of loadResources; consent changes switch collection through
 * FirebaseAnalytics.getInstance rather than through this field.
 */
private FirebaseAnalytics analytics;

/**
 * Builds and returns the engine. Preferences are loaded first because isImmersiveMode decides
 * which metrics are read. The camera always takes the longer side as width, for example 1080x1920
 * portrait metrics give a 1920x1080 camera, so the layout is landscape whatever the current
 * orientation. If the multitouch check or setup throws the caught exception type, the engine is
 * returned without that extra object. initRecentRun also runs here, creating recentRunEditor.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@Override
public org.anddev.andengine.c.a_2 p()
{	
	Preferences.initPreferences(getSharedPreferences(this.getPackageName(), MODE_PRIVATE)); //Carrega as preferências
	
	//Câmera	
	metrics = new DisplayMetrics();
	//Obtem as dimensões totais da tela do device
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Preferences.isImmersiveMode()) {
		this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
	}
	else
	{
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
	//Sempre em paisagem
	if(metrics.widthPixels > metrics.heightPixels)
		this.camera = new org.anddev.andengine.c.a.a_2(0, 0,
				metrics.widthPixels, metrics.heightPixels);
	else
		this.camera = new org.anddev.andengine.c.a.a_2(0, 0,
				metrics.heightPixels, metrics.widthPixels);
		
	final org.anddev.andengine.c.c.a_2 engineOptions =
			new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.a_2.a_3.LANDSCAPE, 
				new org.anddev.andengine.c.c.a.c_2(this.camera.e(), this.camera.f()), this.camera).a(true);
	
	engineOptions.a(-19);
	
	// Cria o render
	final org.anddev.andengine.c.a_2 engine = new org.anddev.andengine.c.a_2(engineOptions);
	
	// Para dispositivos Multitoque
	try {
		if(org.anddev.andengine.e.a.a.a.a_2.a(this)) {
			engine.a(new org.anddev.andengine.e.a.a.a.b_2());
		}
	} catch (final org.anddev.andengine.e.a.a.b.a_2 e) {}
	
	// Stamps the recent-run preferences and starts the CheckRecentRun service on every engine
	// creation.
	initRecentRun();
	
	return engine;
}

/**
 * Runs from u()'s timer callback before createScene. It fills buttonSprites from five texture
 * atlases, gives soundBank one file per instrument per octave (C2 to C6 for each of the 20
 * instruments), loads instrument 1 at shift 0, then builds PianoKeys and ChordController, which
 * createScene and every sprite method rely on. Listener registration with the routers happens only
 * after those controllers exist. Activity-state, RecordActivity and analytics setup are sent to
 * the UI thread, and initAds runs last.
 */
public void loadResources()
{	
	// Initialised again before Preferences.getKey is read further down in this method.
	Preferences.initPreferences(getSharedPreferences(this.getPackageName(), MODE_PRIVATE)); //Carrega as preferências
	
	//Vibração
	try {
		// If this throws, vibrator stays null; the vibrate call in onKeyFeedback then fails inside
		// that method's catch and the press goes on without vibration.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}
	catch (final Exception e) {
		
	}
		
	//Inicializa os componentes
	buttonSprites = new TextureRegions();	
	soundBank = new SoundBank();
	
	//Registra os eventos
	EventBus.register(this);
	// soundBank gets this activity as its listener before any sound file is named.
	soundBank.setListener(this);
	
	//Nomes dos tons //Nomes dos instrumentos
	keyNames = getResources().getStringArray(R.array.keys);
	instrumentNames = getResources().getStringArray(R.array.instrumentos);
	
	//Imagens
	org.anddev.andengine.opengl.c.a.a.b_2.a("gfx/");
	
	//Atlas do cabeçalho e dos botões de controle
	final org.anddev.andengine.opengl.c.a.a.a_2 hudAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 128, org.anddev.andengine.opengl.c.d_2.b);
	hudAtlas.h();
		 
	//Cabeçalho e logo
	buttonSprites.setCabecalho(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "cabecalho.png", 0, 0));
	buttonSprites.setLogo(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "logo.png", 1, 0));
	
	//Botões de controle		
	buttonSprites.setBotaoPlay(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_play.png", 577, 0));
	buttonSprites.setBotaoStop(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_stop.png", 649, 0));
	buttonSprites.setBotaoRecordAtivo(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_record_ativo.png", 721, 0));
	buttonSprites.setBotaoRecordInativo(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_record_inativo.png", 793, 0));
	buttonSprites.setBotaoMode(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_mode.png", 865, 0));
	buttonSprites.setBrilho(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "brilho.png", 937, 0));
	buttonSprites.setBotaoConfig(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_config.png", 987, 0));
	buttonSprites.setBotaoPlus(org.anddev.andengine.opengl.c.a.a.b_2.a(hudAtlas, this, "bt_plus.png", 1087, 0));
		
	//Atlas dos instrumentos, menu e teclas
	final org.anddev.andengine.opengl.c.a.a.a_2 pianoAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 1024, org.anddev.andengine.opengl.c.d_2.b);
	pianoAtlas.h();
	
	//Instrumentos
	buttonSprites.setBotaoGrandPiano(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_grand_piano.png", 0, 0));
	buttonSprites.setBotaoElectricPiano(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_electric_piano.png", 400, 0));
	buttonSprites.setBotaoHoldAtivo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "hold_ativo.png", 800, 0));
	buttonSprites.setBotaoSynth(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_synth.png", 0, 50));
	buttonSprites.setBotaoOrgan(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_organ.png", 400, 50));
	buttonSprites.setBotaoHoldInativo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "hold_inativo.png", 800, 50));
	buttonSprites.setBotaoAcousticGuitar(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_acoustic_guitar.png", 0, 100));
	buttonSprites.setBotaoElectricGuitar(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_electric_guitar.png", 400, 100));
	buttonSprites.setSetaDireitaAtivo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "seta_direita_ativo.png", 800, 100));
	buttonSprites.setSetaDireitaInativo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "seta_direita_inativo.png", 850, 100));
	buttonSprites.setSetaEsquerdaAtivo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "seta_esquerda_ativo.png", 900, 100));
	buttonSprites.setSetaEsquerdaInativo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "seta_esquerda_inativo.png", 950, 100));	
	buttonSprites.setBotaoElectricBass(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_electric_bass.png", 0, 150));
	buttonSprites.setBotaoSynthBass(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_synth_bass.png", 400, 150));	
	buttonSprites.setBotaoStrings(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_strings.png", 0, 200));
	buttonSprites.setBotaoHorns(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_horns.png", 512, 200));	
	
	//Menu
	buttonSprites.setFundoMenu(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "fundo_menu.png", 0, 250));
	buttonSprites.setBotaoUmaOitava(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_uma_oitava.png", 800, 250));	
	buttonSprites.setBotaoDuasOitavas(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_duas_oitavas.png", 850, 250));	
	
	//Teclas
	buttonSprites.setTeclaSustenido(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "tecla_sustenido.png", 0, 350));
	buttonSprites.setTeclaMeio(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "tecla_meio.png", 200, 350));
	buttonSprites.setTeclaBemol(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "tecla_bemol.png", 300, 350));
	buttonSprites.setTeclaInteira(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "tecla_inteira.png", 400, 350));		
	buttonSprites.setTeclaPreta(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "tecla_preta.png", 500, 350));	
	
	//Demais instrumentos
	buttonSprites.setBotaoClav(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_clav.png", 0, 694));
	buttonSprites.setBotaoHarpsichord(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_harpsichord.png", 400, 694));
	buttonSprites.setBotaoToyOrgan(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_toy_organ.png", 0, 744));
	buttonSprites.setBotaoBanjo(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_banjo.png", 400, 744));
	buttonSprites.setBotaoAccordion(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_accordion.png", 0, 794));
	buttonSprites.setBotaoSitar(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_sitar.png", 400, 794));
	buttonSprites.setBotaoVibraphone(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_vibraphone.png", 0, 844));
	buttonSprites.setBotaoFlute(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_flute.png", 400, 844));
	buttonSprites.setBotaoVocals(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_vocals.png", 0, 894));
	buttonSprites.setBotaoSax(org.anddev.andengine.opengl.c.a.a.b_2.a(pianoAtlas, this, "bt_sax.png", 400, 894));
	
	//Chords BG
	final org.anddev.andengine.opengl.c.a.a.a_2 chordsBgAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 512, org.anddev.andengine.opengl.c.d_2.b);
	chordsBgAtlas.h();
	
	//Fundo dos chords
	buttonSprites.setFundoChords(org.anddev.andengine.opengl.c.a.a.b_2.a(chordsBgAtlas, this, "fundo_chords.png", 0, 0));
		
	//Chords
	final org.anddev.andengine.opengl.c.a.a.a_2 chordAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.d_2.b);
	chordAtlas.h();
		
	buttonSprites.setChordC(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c.png", 0, 0));
	buttonSprites.setChordCMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_m.png", 100, 0));
	buttonSprites.setChordCDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_dim.png", 200, 0));
	buttonSprites.setChordC5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_5.png", 300, 0));
	buttonSprites.setChordCSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp.png", 400, 0));
	buttonSprites.setChordCSharpMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_m.png", 0, 51));
	buttonSprites.setChordCSharpDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_dim.png", 100, 51));
	buttonSprites.setChordCSharp5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_5.png", 200, 51));
	buttonSprites.setChordD(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d.png", 300, 51));
	buttonSprites.setChordDMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_m.png", 400, 51));
	buttonSprites.setChordDDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_dim.png", 0, 102));
	buttonSprites.setChordD5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_5.png", 100, 102));
	buttonSprites.setChordDSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp.png", 200, 102));
	buttonSprites.setChordDSharpMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_m.png", 300, 102));
	buttonSprites.setChordDSharpDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_dim.png", 400, 102));
	buttonSprites.setChordDSharp5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_5.png", 0, 153));
	buttonSprites.setChordE(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e.png", 100, 153));
	buttonSprites.setChordEMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_m.png", 200, 153));
	buttonSprites.setChordEDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_dim.png", 300, 153));
	buttonSprites.setChordE5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_5.png", 400, 153));
	buttonSprites.setChordF(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f.png", 0, 204));
	buttonSprites.setChordFMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_m.png", 100, 204));
	buttonSprites.setChordFDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_dim.png", 200, 204));
	buttonSprites.setChordF5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_5.png", 300, 204));
	buttonSprites.setChordFSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp.png", 400, 204));
	buttonSprites.setChordFSharpMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_m.png", 0, 255));
	buttonSprites.setChordFSharpDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_dim.png", 100, 255));
	buttonSprites.setChordFSharp5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_5.png", 200, 255));
	buttonSprites.setChordG(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g.png", 300, 255));
	buttonSprites.setChordGMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_m.png", 400, 255));
	buttonSprites.setChordGDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_dim.png", 0, 306));
	buttonSprites.setChordG5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_5.png", 100, 306));
	buttonSprites.setChordGSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp.png", 200, 306));
	buttonSprites.setChordGSharpMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_m.png", 300, 306));
	buttonSprites.setChordGSharpDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_dim.png", 400, 306));
	buttonSprites.setChordGSharp5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_5.png", 0, 357));
	buttonSprites.setChordA(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a.png", 100, 357));
	buttonSprites.setChordAMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_m.png", 200, 357));
	buttonSprites.setChordADim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_dim.png", 300, 357));
	buttonSprites.setChordA5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_5.png", 400, 357));
	buttonSprites.setChordASharp(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp.png", 0, 408));
	buttonSprites.setChordASharpMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_m.png", 100, 408));
	buttonSprites.setChordASharpDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_dim.png", 200, 408));
	buttonSprites.setChordASharp5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_5.png", 300, 408));
	buttonSprites.setChordB(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b.png", 400, 408));
	buttonSprites.setChordBMenor(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_m.png", 0, 459));
	buttonSprites.setChordBDim(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_dim.png", 100, 459));
	buttonSprites.setChordB5(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_5.png", 200, 459));	
	
	buttonSprites.setChordC7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_7.png", 300, 459));
	buttonSprites.setChordC7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_7_plus.png", 400, 459));
	buttonSprites.setChordCMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_m_7.png", 0, 510));
	buttonSprites.setChordCSharp7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_7.png", 100, 510));
	buttonSprites.setChordCSharp7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_7_plus.png", 200, 510));
	buttonSprites.setChordCSharpMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_c_sharp_m_7.png", 300, 510));
	buttonSprites.setChordD7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_7.png", 400, 510));
	buttonSprites.setChordD7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_7_plus.png", 0, 561));
	buttonSprites.setChordDMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_m_7.png", 100, 561));
	buttonSprites.setChordDSharp7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_7.png", 200, 561));
	buttonSprites.setChordDSharp7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_7_plus.png", 300, 561));
	buttonSprites.setChordDSharpMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_d_sharp_m_7.png", 400, 561));
	buttonSprites.setChordE7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_7.png", 0, 612));
	buttonSprites.setChordE7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_7_plus.png", 100, 612));
	buttonSprites.setChordEMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_e_m_7.png", 200, 612));
	buttonSprites.setChordF7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_7.png", 300, 612));
	buttonSprites.setChordF7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_7_plus.png", 400, 612));
	buttonSprites.setChordFMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_m_7.png", 0, 663));
	buttonSprites.setChordFSharp7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_7.png", 100, 663));
	buttonSprites.setChordFSharp7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_7_plus.png", 200, 663));
	buttonSprites.setChordFSharpMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_f_sharp_m_7.png", 300, 663));
	buttonSprites.setChordG7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_7.png", 400, 663));
	buttonSprites.setChordG7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_7_plus.png", 0, 714));
	buttonSprites.setChordGMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_m_7.png", 100, 714));
	buttonSprites.setChordGSharp7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_7.png", 200, 714));
	buttonSprites.setChordGSharp7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_7_plus.png", 300, 714));
	buttonSprites.setChordGSharpMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_g_sharp_m_7.png", 400, 714));
	buttonSprites.setChordA7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_7.png", 0, 765));
	buttonSprites.setChordA7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_7_plus.png", 100, 765));
	buttonSprites.setChordAMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_m_7.png", 200, 765));
	buttonSprites.setChordASharp7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_7.png", 300, 765));
	buttonSprites.setChordASharp7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_7_plus.png", 400, 765));
	buttonSprites.setChordASharpMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_a_sharp_m_7.png", 0, 816));
	buttonSprites.setChordB7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_7.png", 100, 816));
	buttonSprites.setChordB7Plus(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_7_plus.png", 200, 816));
	buttonSprites.setChordBMenor7(org.anddev.andengine.opengl.c.a.a.b_2.a(chordAtlas, this, "chord_b_m_7.png", 300, 816));
	
	//Tons
	final org.anddev.andengine.opengl.c.a.a.a_2 keyAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.d_2.b);
	keyAtlas.h();
	
	buttonSprites.setKeyC(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_c.png", 0, 0));
	buttonSprites.setKeyCSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_c_sharp.png", 150, 0));
	buttonSprites.setKeyD(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_d.png", 300, 0));
	buttonSprites.setKeyDSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_d_sharp.png", 0, 48));
	buttonSprites.setKeyE(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_e.png", 150, 48));
	buttonSprites.setKeyF(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_f.png", 300, 48));
	buttonSprites.setKeyFSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_f_sharp.png", 0, 96));
	buttonSprites.setKeyG(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_g.png", 150, 96));
	buttonSprites.setKeyGSharp(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_g_sharp.png", 300, 96));
	buttonSprites.setKeyA(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_a.png", 0, 144));
	buttonSprites.setKeyASharp(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_a_sharp.png", 150, 144));
	buttonSprites.setKeyB(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_b.png", 300, 144));
	
	buttonSprites.setBotaoKey(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "botao_key.png", 0, 200));
	buttonSprites.setKeyCustom(org.anddev.andengine.opengl.c.a.a.b_2.a(keyAtlas, this, "key_custom.png", 0, 250));
	
	// All five atlases are handed to c.h().a together, after every region has been cut from them.
	c.h().a(hudAtlas, pianoAtlas, chordAtlas, keyAtlas, chordsBgAtlas);
	
	//Sons	
	org.anddev.andengine.a.b.b_2.a("sfx/");

	//Pianos
	soundBank.setGrandPianoC2("grand_piano_c2.ogg");
	soundBank.setGrandPianoC3("grand_piano_c3.ogg");
	soundBank.setGrandPianoC4("grand_piano_c4.ogg");
	soundBank.setGrandPianoC5("grand_piano_c5.ogg");
	soundBank.setGrandPianoC6("grand_piano_c6.ogg");
	
	soundBank.setElectricPianoC2("electric_piano_c2.ogg");
	soundBank.setElectricPianoC3("electric_piano_c3.ogg");
	soundBank.setElectricPianoC4("electric_piano_c4.ogg");
	soundBank.setElectricPianoC5("electric_piano_c5.ogg");
	soundBank.setElectricPianoC6("electric_piano_c6.ogg");
	
	soundBank.setSynthC2("synth_c2.ogg");
	soundBank.setSynthC3("synth_c3.ogg");
	soundBank.setSynthC4("synth_c4.ogg");
	soundBank.setSynthC5("synth_c5.ogg");
	soundBank.setSynthC6("synth_c6.ogg");
	
	//Organ
	soundBank.setOrganC2("organ_c2.ogg");
	soundBank.setOrganC3("organ_c3.ogg");
	soundBank.setOrganC4("organ_c4.ogg");
	soundBank.setOrganC5("organ_c5.ogg");
	soundBank.setOrganC6("organ_c6.ogg");
	
	//Acoustic Guitar
	soundBank.setAcousticGuitarC2("acoustic_guitar_c2.ogg");
	soundBank.setAcousticGuitarC3("acoustic_guitar_c3.ogg");
	soundBank.setAcousticGuitarC4("acoustic_guitar_c4.ogg");
	soundBank.setAcousticGuitarC5("acoustic_guitar_c5.ogg");
	soundBank.setAcousticGuitarC6("acoustic_guitar_c6.ogg");	
	
	//Electric Guitar
	soundBank.setElectricGuitarC2("electric_guitar_c2.ogg");
	soundBank.setElectricGuitarC3("electric_guitar_c3.ogg");
	soundBank.setElectricGuitarC4("electric_guitar_c4.ogg");
	soundBank.setElectricGuitarC5("electric_guitar_c5.ogg");
	soundBank.setElectricGuitarC6("electric_guitar_c6.ogg");	
	
	//Electric Bass
	soundBank.setElectricBassC2("electric_bass_c2.ogg");
	soundBank.setElectricBassC3("electric_bass_c3.ogg");
	soundBank.setElectricBassC4("electric_bass_c4.ogg");
	soundBank.setElectricBassC5("electric_bass_c5.ogg");
	soundBank.setElectricBassC6("electric_bass_c6.ogg");	
	
	//Synth Bass
	soundBank.setSynthBassC2("synth_bass_c2.ogg");
	soundBank.setSynthBassC3("synth_bass_c3.ogg");
	soundBank.setSynthBassC4("synth_bass_c4.ogg");
	soundBank.setSynthBassC5("synth_bass_c5.ogg");
	soundBank.setSynthBassC6("synth_bass_c6.ogg");
	
	//Strings
	soundBank.setStringsC2("strings_c2.ogg");
	soundBank.setStringsC3("strings_c3.ogg");
	soundBank.setStringsC4("strings_c4.ogg");
	soundBank.setStringsC5("strings_c5.ogg");
	soundBank.setStringsC6("strings_c6.ogg");	
	
	//Horns
	soundBank.setHornsC2("horns_c2.ogg");
	soundBank.setHornsC3("horns_c3.ogg");
	soundBank.setHornsC4("horns_c4.ogg");
	soundBank.setHornsC5("horns_c5.ogg");
	soundBank.setHornsC6("horns_c6.ogg");	
	
	//Clav
	soundBank.setClavC2("clav_c2.ogg");
	soundBank.setClavC3("clav_c3.ogg");
	soundBank.setClavC4("clav_c4.ogg");
	soundBank.setClavC5("clav_c5.ogg");
	soundBank.setClavC6("clav_c6.ogg");
	
	//Harpsichord
	soundBank.setHarpsichordC2("harpsichord_c2.ogg");
	soundBank.setHarpsichordC3("harpsichord_c3.ogg");
	soundBank.setHarpsichordC4("harpsichord_c4.ogg");
	soundBank.setHarpsichordC5("harpsichord_c5.ogg");
	soundBank.setHarpsichordC6("harpsichord_c6.ogg");
	
	//Toy Organ
	soundBank.setToyOrganC2("toy_organ_c2.ogg");
	soundBank.setToyOrganC3("toy_organ_c3.ogg");
	soundBank.setToyOrganC4("toy_organ_c4.ogg");
	soundBank.setToyOrganC5("toy_organ_c5.ogg");
	soundBank.setToyOrganC6("toy_organ_c6.ogg");
	
	//Banjo
	soundBank.setBanjoC2("banjo_c2.ogg");
	soundBank.setBanjoC3("banjo_c3.ogg");
	soundBank.setBanjoC4("banjo_c4.ogg");
	soundBank.setBanjoC5("banjo_c5.ogg");
	soundBank.setBanjoC6("banjo_c6.ogg");
	
	//Accordion
	soundBank.setAccordionC2("accordion_c2.ogg");
	soundBank.setAccordionC3("accordion_c3.ogg");
	soundBank.setAccordionC4("accordion_c4.ogg");
	soundBank.setAccordionC5("accordion_c5.ogg");
	soundBank.setAccordionC6("accordion_c6.ogg");
	
	//Sitar
	soundBank.setSitarC2("sitar_c2.ogg");
	soundBank.setSitarC3("sitar_c3.ogg");
	soundBank.setSitarC4("sitar_c4.ogg");
	soundBank.setSitarC5("sitar_c5.ogg");
	soundBank.setSitarC6("sitar_c6.ogg");
	
	//Vibraphone
	soundBank.setVibraphoneC2("vibraphone_c2.ogg");
	soundBank.setVibraphoneC3("vibraphone_c3.ogg");
	soundBank.setVibraphoneC4("vibraphone_c4.ogg");
	soundBank.setVibraphoneC5("vibraphone_c5.ogg");
	soundBank.setVibraphoneC6("vibraphone_c6.ogg");
	
	//Flute
	soundBank.setFluteC2("flute_c2.ogg");
	soundBank.setFluteC3("flute_c3.ogg");
	soundBank.setFluteC4("flute_c4.ogg");
	soundBank.setFluteC5("flute_c5.ogg");
	soundBank.setFluteC6("flute_c6.ogg");
	
	//Vocals
	soundBank.setVocalsC2("vocals_c2.ogg");
	soundBank.setVocalsC3("vocals_c3.ogg");
	soundBank.setVocalsC4("vocals_c4.ogg");
	soundBank.setVocalsC5("vocals_c5.ogg");
	soundBank.setVocalsC6("vocals_c6.ogg");
	
	//Sax
	soundBank.setSaxC2("sax_c2.ogg");
	soundBank.setSaxC3("sax_c3.ogg");
	soundBank.setSaxC4("sax_c4.ogg");
	soundBank.setSaxC5("sax_c5.ogg");
	soundBank.setSaxC6("sax_c6.ogg");
	
	// init and setSoundManager come after every file name is set and before loadInstrument(1),
	// whose value 1 is the case updateInstrumentSprite maps to the grand piano sprite.
	soundBank.init(this);
	soundBank.setSoundManager(c.f());
		
	//Valores iniciais
	soundBank.loadInstrument(1); //Inst
	soundBank.setOctaveShift(0);	//Oitava
	
	// Marks sounds as present so onStart does not launch a second background load and onStop knows
	// there is something to unload.
	this.soundsLoaded = true;
	
	//Teclado e acordes
	pianoKeys = new PianoKeys(this.camera.e(), this.camera.f(), 
			this.metrics.density, this.buttonSprites, this, adWidth, adHeight);	
	// The key last chosen in showKeyDialog, restored from preferences; updateChordSprites passes
	// it to chordController.setKey.
	keyIndex = Preferences.getKey();	
	// ChordController shares the same PianoKeys and SoundBank instances used for the keyboard.
	chordController = new ChordController(pianoKeys, soundBank);	
	
	//Registra os eventos
	EventBus.register(this);
	// Routers receive chordController and this activity only now, since chordController did not
	// exist before the line above.
	EventBus.register(soundBank);
	InputRouter.register(chordController);	
	InputRouter.register(this);	
	TouchRouter.register(chordController);	
	TouchRouter.register(this);
	
	// initActivityState does nothing here if onStart has already created the Interstitials object.
	this.runOnUiThread(new Runnable() {
		public void run() {
			//Inicializa o componente de estado da activity
			initActivityState();
			RecordActivity.setMainActivity(RealPianoActivity.this);
			//Inicia o analytics
			initAnalytics();
		}
	});
	
	//Propagandas
	this.initAds();
}

/**
 * Builds the scene that u() then hands to c.a. addKeysToScene wraps its placement work in a
 * Runnable passed to a(...), while PlayerController receives the play, stop and record sprites
 * directly; pianoKeys and soundBank must already exist from loadResources.
 */
public void createScene()
{
	//Cena
	this.scene = new org.anddev.andengine.d.c.b_2();

	//Carrega o background
	this.scene.a(new org.anddev.andengine.d.c.a.b_2(0.21875f, 0.421875f, 0.2890625f));
	this.scene.b(true);
	
	//Carrega o piano
	addKeysToScene();	
	this.player = new PlayerController(this, this.scene, this.pianoKeys.getPlayButton(), this.pianoKeys.getStopButton(), this.pianoKeys.getRecordButton(), this.soundBank);	
}

/**
 * Returns a new instance of the scene type, separate from the scene built in createScene and
 * installed by u().
 */
@Override
public org.anddev.andengine.d.c.b_2 t()
{	
	return new org.anddev.andengine.d.c.b_2();
}

/**
 * Registers a timer handler on c whose callback first passes that same handler to c.b, the call
 * the feedback timers in onKeyFeedback use to end themselves, so the loading body is not repeated.
 * The body loads resources, creates the scene and gives it to c.a, then on the UI thread removes
 * the progress bar and fades the loading background, starting after 500 ms and lasting 1500 ms.
 */
@Override
public void u()
{
	c.a(new org.anddev.andengine.c.b.b.b_2(0.001f, new org.anddev.andengine.c.b.b.a_2()
	{
		public void a(final org.anddev.andengine.c.b.b.b_2 timerHandler)
		{
			RealPianoActivity.this.c.b(timerHandler);
			
			//Carrega os Recursos
			RealPianoActivity.this.loadResources();
			
			//Cria a Cena dentro da engine
			RealPianoActivity.this.createScene();
						
			//Seta a Cena na engine
			RealPianoActivity.this.c.a(RealPianoActivity.this.scene);
			
			RealPianoActivity.this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{							
					((RelativeLayout) RealPianoActivity.this.loadingBar.getParent()).removeView(RealPianoActivity.this.loadingBar);
					
					Animation anim = AnimationUtils.loadAnimation(RealPianoActivity.this, R.anim.fundo_fade_out);
					anim.setStartOffset(500);
					anim.setDuration(1500);
			        anim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							((RelativeLayout) RealPianoActivity.this.loadingLayout.getParent()).removeView(RealPianoActivity.this.loadingLayout);
							// The loading background leaves the view tree only after the fade
							// ends, and the rating prompt is offered at that moment.
							AppRater.appLaunched(RealPianoActivity.this, true);
						}
	
						@Override
						public void onAnimationRepeat(Animation animation) {}
	
						@Override
						public void onAnimationStart(Animation animation) {
							// Sound playback is started as the fade begins, while the background
							// is still partly visible.
							RealPianoActivity.this.soundBank.start();
						}
					
			        });
			        
			        RealPianoActivity.this.loadingLayout.startAnimation(anim);
				}
			});
		}
	}));
}

/**
 * Stops any playback or recording first, then opens a new MenuController each time; keeping the
 * reference lets the back key close it.
 */
@Override
public void openMenu()
{
	this.stop();
	
	menuController = new MenuController();
	menuController.open(this, this, adsController, activityState);	
}

/**
 * Shows a button bar in the guia3 layout whose items depend on player state: idle gives play (id
 * 0) and record (id 2), playing gives stop (id 1) and record, recording gives only stop. The
 * listener switches on id, not on position, so a missing record item does not shift the mapping.
 */
@Override
public void showPlayerBar()
{
	final RelativeLayout layout = (RelativeLayout) findViewById(R.id.guia3);
	final ButtonBar buttonBar = new ButtonBar(this, 0);
	
	if(!player.isPlaying() && !player.isRecording())
		buttonBar.addItem(new ButtonItem(0, null, this.getResources().getDrawable(R.drawable.bt_play)));
	else
		buttonBar.addItem(new ButtonItem(1, null, this.getResources().getDrawable(R.drawable.bt_stop)));
	
	if(!player.isRecording())
		buttonBar.addItem(new ButtonItem(2, null, this.getResources().getDrawable(R.drawable.bt_record_ativo)));
	
	buttonBar.setListener(new ButtonBar.ButtonBarListener() {
		
		@Override
		public void onButtonClick(ButtonBar buttonBar, int index, int id) {
			switch (id)
			{
				case 0:
					play();
					break;					
				case 1:
					stop();
					// Only the stop branch reports a user action to the interstitial logic.
					onUserAction();
					break;
				case 2:
					record();
					break;
				default:
					break;
			}			
		}
	});

	buttonBar.show(layout);
}

/**
 * Back closes the menu when one is open and otherwise finishes the activity; in both cases true is
 * returned, so the default back handling never runs.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	if (keyCode == KeyEvent.KEYCODE_BACK)
	{
		if(this.menuController != null && this.menuController.isOpen())
			this.menuController.close(true);
		else
			exitApp();
		return (true);
	}
	
	return (super.onKeyDown(keyCode, event));
}

/**
 * Wraps in a Runnable passed to a(...) the one-time placement of header, logo, menu background,
 * octave buttons, hold-off sprite, inactive arrows, mode and config buttons, then either the
 * compact button or the play, stop and record group. Sprites that take touches are also passed to
 * scene.a with the c_2 cast; purely visual ones only to scene.c. It ends with the instrument
 * sprite, the keyboard for the current oneOctave value and the octave arrows.
 */
private void addKeysToScene()
{
	a(new Runnable()
	{
		@Override
		public void run()
		{			
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHeader());
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getLogo());
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getMenuBackground());
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getOneOctaveButton());
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getTwoOctavesButton());
			
			RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getOneOctaveButton());
			RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getTwoOctavesButton());
			
			//Hold
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHoldOff());
			RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOff());
			
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getDownArrowInactive());
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getUpArrowInactive());
			
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getModeButton());
			RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getModeButton());		
			
			RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getConfigButton());
			RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getConfigButton());
			
			// In compact layouts the single compact button replaces the play, stop and record
			// group, although createScene still hands those three sprites to PlayerController.
			if(RealPianoActivity.this.pianoKeys.isCompactLayout())
			{
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getCompactButton());
				RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getCompactButton());
			} 
			else
			{			
				//Botões de reprodução e gravação
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getStopButton());
				// Stop is given a(false) and play a(true) for the idle start; of this group only
				// play and record are passed to scene.a.
				RealPianoActivity.this.pianoKeys.getStopButton().a(false);
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getPlayButton());
				RealPianoActivity.this.pianoKeys.getPlayButton().a(true);
				RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getPlayButton());
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getRecordInactive());
				
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getRecordButton());
				RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getRecordButton());
			}
			
			// Cleared so the first updateInstrumentSprite call has no previous sprite to take out.
			RealPianoActivity.this.currentInstrument = null;
			
			RealPianoActivity.this.updateInstrumentSprite();
			RealPianoActivity.this.addKeySprites();			
			RealPianoActivity.this.updateOctaveArrows();
		}
	});	
}

/**
 * Takes the old instrument sprite out with scene.b and scene.d, chooses the sprite for
 * soundBank.getInstrument() from cases 1 to 20, and places it. showInstrumentDialog maps list item
 * i to instrument i + 1. A value outside 1..20 hits default and leaves currentInstrument
 * unchanged, so the previous sprite is placed again.
 */
private synchronized void updateInstrumentSprite()
{	
	//Descarregando o sprite antigo (instrumento)
	if(this.currentInstrument != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.currentInstrument);
		this.scene.d(this.currentInstrument);
	}
	
	//Carregando o novo já setado
	switch(this.soundBank.getInstrument())
	{
		case 1: //Grand Piano
			this.currentInstrument = this.pianoKeys.getGrandPianoButton();
			break;			
		case 2: //Electric Piano
			this.currentInstrument = this.pianoKeys.getElectricPianoButton();
			break;
		case 3: //Synth
			this.currentInstrument = this.pianoKeys.getSynthButton();
			break;
		case 4: //Organ
			this.currentInstrument = this.pianoKeys.getOrganButton();
			break;
		case 5: //Acoustic Guitar
			this.currentInstrument = this.pianoKeys.getAcousticGuitarButton();
			break;
		case 6: //Electric Guitar
			this.currentInstrument = this.pianoKeys.getElectricGuitarButton();
			break;
		case 7: //Electric Bass
			this.currentInstrument = this.pianoKeys.getElectricBassButton();
			break;
		case 8: //Synth Bass
			this.currentInstrument = this.pianoKeys.getSynthBassButton();
			break;
		case 9: //Strings
			this.currentInstrument = this.pianoKeys.getStringsButton();
			break;
		case 10: //Horns
			this.currentInstrument = this.pianoKeys.getHornsButton();
			break;
		case 11: //Clav
			this.currentInstrument = this.pianoKeys.getClavButton();
			break;
		case 12: //Harpsichord
			this.currentInstrument = this.pianoKeys.getHarpsichordButton();
			break;
		case 13: //Toy Organ
			this.currentInstrument = this.pianoKeys.getToyOrganButton();
			break;
		case 14: //Banjo
			this.currentInstrument = this.pianoKeys.getBanjoButton();
			break;
		case 15: //Accordion
			this.currentInstrument = this.pianoKeys.getAccordionButton();
			break;
		case 16: //Sitar
			this.currentInstrument = this.pianoKeys.getSitarButton();
			break;
		case 17: //Vibraphone
			this.currentInstrument = this.pianoKeys.getVibraphoneButton();
			break;
		case 18: //Flute
			this.currentInstrument = this.pianoKeys.getFluteButton();
			break;
		case 19: //Vocals
			this.currentInstrument = this.pianoKeys.getVocalsButton();
			break;
		case 20: //Sax
			this.currentInstrument = this.pianoKeys.getSaxButton();
			break;
		default:
			break;
	} 
	
	this.scene.c(this.currentInstrument);
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.currentInstrument);	
}

/**
 * Removes whichever keyboard set is present, deciding by whether the first white key of a set is
 * found in the scene (a result above -1) rather than by oneOctave, so it works whatever the flag
 * says. The one-octave set has 8 white and 5 black keys, the two-octave set 15 white and 10 black;
 * only one set is removed per call, and with neither present nothing happens.
 */
public void removeKeySprites()
{
	if(this.scene.b((org.anddev.andengine.d.b_2) this.pianoKeys.getOneOctaveWhiteKey1()) > -1)
	{		
		//Teclado de uma oitava
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey1());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey2());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey3());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey4());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey5());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey6());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey7());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey8());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey1());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey2());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey3());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey4());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey5());
		
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey1());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey2());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey3());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey4());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey5());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey6());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey7());
		this.scene.d(this.pianoKeys.getOneOctaveWhiteKey8());
		this.scene.d(this.pianoKeys.getOneOctaveBlackKey1());
		this.scene.d(this.pianoKeys.getOneOctaveBlackKey2());
		this.scene.d(this.pianoKeys.getOneOctaveBlackKey3());
		this.scene.d(this.pianoKeys.getOneOctaveBlackKey4());
		this.scene.d(this.pianoKeys.getOneOctaveBlackKey5());	
		
	} else if(this.scene.b((org.anddev.andengine.d.b_2) this.pianoKeys.getTwoOctavesWhiteKey1()) > -1) {
		//Teclado de duas oitavas
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey1());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey2());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey3());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey4());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey5());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey6());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey7());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey8());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey9());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey10());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey11());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey12());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey13());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey14());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey15());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey1());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey2());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey3());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey4());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey5());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey6());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey7());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey8());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey9());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey10());
	
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey1());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey2());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey3());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey4());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey5());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey6());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey7());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey8());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey9());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey10());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey11());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey12());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey13());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey14());
		this.scene.d(this.pianoKeys.getTwoOctavesWhiteKey15());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey1());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey2());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey3());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey4());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey5());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey6());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey7());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey8());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey9());
		this.scene.d(this.pianoKeys.getTwoOctavesBlackKey10());
	}
}

/**
 * Adds the set chosen by oneOctave with no check for what is already in the scene, so callers
 * either run removeKeySprites first (showOneOctave, showTwoOctaves) or call it when no keys are
 * present (addKeysToScene, the keyboard branch of toggleChords).
 */
public void addKeySprites()
{
	if(this.oneOctave)
	{
		//Teclado de uma oitava
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey1());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey2());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey3());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey4());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey5());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey6());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey7());
		this.scene.c(this.pianoKeys.getOneOctaveWhiteKey8());
		this.scene.c(this.pianoKeys.getOneOctaveBlackKey1());
		this.scene.c(this.pianoKeys.getOneOctaveBlackKey2());
		this.scene.c(this.pianoKeys.getOneOctaveBlackKey3());
		this.scene.c(this.pianoKeys.getOneOctaveBlackKey4());
		this.scene.c(this.pianoKeys.getOneOctaveBlackKey5());
		
		//Teclas pretas primeiro para terem prioridade no toque
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey1());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey2());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey3());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey4());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveBlackKey5());
		
		//Teclas brancas
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey1());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey2());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey3());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey4());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey5());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey6());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey7());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getOneOctaveWhiteKey8());
		
	} else {	
		//Teclado de duas oitavas
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey1());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey2());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey3());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey4());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey5());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey6());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey7());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey8());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey9());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey10());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey11());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey12());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey13());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey14());
		this.scene.c(this.pianoKeys.getTwoOctavesWhiteKey15());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey1());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey2());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey3());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey4());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey5());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey6());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey7());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey8());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey9());
		this.scene.c(this.pianoKeys.getTwoOctavesBlackKey10());
		
		//Teclas pretas primeiro para terem prioridade no toque
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey1());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey2());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey3());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey4());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey5());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey6());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey7());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey8());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey9());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesBlackKey10());
			
		//Teclas brancas
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey1());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey2());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey3());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey4());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey5());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey6());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey7());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey8());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey9());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey10());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey11());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey12());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey13());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey14());
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getTwoOctavesWhiteKey15());
	}	
}

/**
 * Acts only when the chords background is found in the scene, so a call while the keyboard is
 * showing does nothing. It takes out the background, the key button, the 28 chord-number sprites
 * (indices 0 to 27), the key label and the seven chord sprites held by chordController.
 */
public void hideChordSprites()
{
	if(this.scene.b((org.anddev.andengine.d.b_2) this.pianoKeys.getChordsBackground()) > -1)
	{
		this.scene.d(this.pianoKeys.getChordsBackground());	
		
		//Botão do tom
		this.scene.d(this.pianoKeys.getKeyButton());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getKeyButton());
		
		//Números dos chords
		for(int i = 0; i <= 27; i++)
		{
			this.scene.d(this.pianoKeys.getChordNumber(i));
			this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getChordNumber(i));
		}
		
		//Chords
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getKeyLabel());
		this.scene.d(this.chordController.getKeyLabel());	
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord1());
		this.scene.d(this.chordController.getChord1());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord2());
		this.scene.d(this.chordController.getChord2());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord3());
		this.scene.d(this.chordController.getChord3());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord4());
		this.scene.d(this.chordController.getChord4());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord5());
		this.scene.d(this.chordController.getChord5());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord6());
		this.scene.d(this.chordController.getChord6());
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord7());
		this.scene.d(this.chordController.getChord7());
	}
}

/**
 * Counterpart of hideChordSprites with no presence check; toggleChords calls it only right after
 * the keyboard has been removed. The label and seven chords come from updateChordSprites for the
 * current keyIndex.
 */
public void showChordSprites()
{
	this.scene.c(this.pianoKeys.getChordsBackground());
	
	//Botão do tom
	this.scene.c(this.pianoKeys.getKeyButton());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getKeyButton());
	
	//Números dos chords
	for(int i = 0; i <= 27; i++)
	{
		this.scene.c(this.pianoKeys.getChordNumber(i));
		this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getChordNumber(i));
	}
	
	//Chords
	this.updateChordSprites();
}

@Override
public void onDestroy()
{
	// The billing teardown sits in its own try so a failure there still lets the banner and the
	// base class clean up.
	try {
		if(this.adsController != null)
			this.adsController.destroy();
	}
	catch (final Exception e) { }

	if (this.adView != null)
		this.adView.destroy();
	
	super.onDestroy();
}

private void exitApp()
{
	this.finish();	
}

/**
 * Gives per-press feedback while the animated preference is on, by registering a timer handler on
 * c whose callback changes the sprite and finally passes itself to c.b; type selects one of three
 * effects and other values give no visual change. A 20 ms vibration follows under its own
 * preference. Any exception, for example from a null vibrator, is swallowed, so a key press never
 * fails because of feedback.
 */
@Override
public synchronized void onKeyFeedback(final org.anddev.andengine.d.e.b_2 sprite, final int type)
{
	try {
		if(Preferences.isAnimado())
		{
			//Feedback visual
			switch(type)
			{
				case Animate.TYPE_ALPHA:
					//Brilho pisca
					c.a(new org.anddev.andengine.c.b.b.b_2(0.01f, new org.anddev.andengine.c.b.b.a_2()
					{
						// TYPE_ALPHA: c(1.0f) is applied on the first callback; count reaches 9 on
						// the ninth, which fails count <= 8, so c(0.0f) is applied then and the
						// handler ends after nine callbacks in all.
						int count = 0;
							
						public void a(final org.anddev.andengine.c.b.b.b_2 pTimerHandler)
						{							
							if(count == 0)
								sprite.c(1.0f); //Liga
														
							count++;
							
							if(count <= 8)
							{
								pTimerHandler.a(); //Reinicia
							} else {
								sprite.c(0.0f); //Desliga
								RealPianoActivity.this.c.b(pTimerHandler); //Destroi
							}
						}
					}));
					break;
				case Animate.TYPE_SCALE:
					//Aumenta	1x
					c.a(new org.anddev.andengine.c.b.b.b_2(0.01f, new org.anddev.andengine.c.b.b.a_2()
					{
						public void a(final org.anddev.andengine.c.b.b.b_2 pTimerHandler)
						{
							// TYPE_SCALE: if the value read by f() starts at 1.0 it rises 0.025
							// per callback and passes 1.2 after about nine callbacks, when b(1.0f)
							// resets it and the handler ends.
							sprite.b(sprite.f() + 0.025f);						
							
							if(sprite.f() <= 1.2f)
							{
								pTimerHandler.a(); //Reinicia
							} else {
								sprite.b(1.0f);
								RealPianoActivity.this.c.b(pTimerHandler); //Destroi
							}
						}
					}));
					break;
				case Animate.TYPE_COLOR:
					//Escurece 1x
					c.a(new org.anddev.andengine.c.b.b.b_2(0.01f, new org.anddev.andengine.c.b.b.a_2()
					{
						// TYPE_COLOR: the first callback applies 0.5 to all three values, the
						// second only repeats, and the third restores 1.0 and ends the handler.
						int count = 0;
						
						public void a(final org.anddev.andengine.c.b.b.b_2 pTimerHandler)
						{		
							count++;
													
							if(count == 1) //Escurece
								sprite.a(0.5f, 0.5f, 0.5f);
														
							if(count <= 2)
							{
								pTimerHandler.a(); //Reinicia
							} else {
								sprite.a(1.0f, 1.0f, 1.0f); //Restaura
								RealPianoActivity.this.c.b(pTimerHandler); //Destroi
							}
						}
					}));
					break;	
				default:
					break;	
			}
		}	
		
		//Vibração
		if(Preferences.isVibrate())
			vibrator.vibrate(20L);
	}
	catch (final Exception e) {
		
	}
}

/**
 * Lists instrumentNames with getInstrument() - 1 checked, turning the 1-based instrument into a
 * 0-based list position; choosing item 0 calls selectInstrument(1), which updateInstrumentSprite
 * maps to the grand piano sprite.
 */
@Override
public void showInstrumentDialog() //Alterar o instrumento via menu
{
	//Cria uma lista de opções
	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	builder.setTitle(R.string.dialog_instruments);
	builder.setSingleChoiceItems(instrumentNames, soundBank.getInstrument() - 1, new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, final int item) {
			dialog.dismiss();
			selectInstrument(item + 1);
			onUserAction();
		}
	});
	
	builder.create().show();	
}

/**
 * Acts only when switching from two octaves. The shift is reset to 0 before the swap, and 0 shows
 * both arrows in either mode; the sprite swap and arrow refresh are wrapped in a Runnable passed
 * to a(...).
 */
@Override
public void showOneOctave() //Teclado de uma oitava
{
	if(!this.oneOctave)
	{					
		this.soundBank.setOctaveShift(0);
		
		RealPianoActivity.this.a(new Runnable()
		{
			@Override
			public void run()
			{
				RealPianoActivity.this.removeKeySprites();
				RealPianoActivity.this.oneOctave = true;
				RealPianoActivity.this.addKeySprites();
				RealPianoActivity.this.updateOctaveArrows();
			}
		});
	}
}

/**
 * Mirror of showOneOctave. Resetting the shift matters here: a one-octave shift of -24 has no case
 * in the two-octave switch of updateOctaveArrows, so without the reset neither arrow would be
 * shown.
 */
@Override
public void showTwoOctaves() //Teclado de duas oitavas
{
	if(this.oneOctave)
	{		
		this.soundBank.setOctaveShift(0);
		
		RealPianoActivity.this.a(new Runnable()
		{
			@Override
			public void run()
			{
				RealPianoActivity.this.removeKeySprites();
				RealPianoActivity.this.oneOctave = false;
				RealPianoActivity.this.addKeySprites();
				RealPianoActivity.this.updateOctaveArrows();
			}
		});
	}	
}


/**
 * Switches between keyboard and chord pad in one Runnable passed to a(...), choosing by
 * keysVisible. Going to chords removes the hold sprite matching soundBank.isHold(), the octave
 * buttons, both inactive arrows, any active arrows and the keys, then shows the chords; going back
 * re-adds the same items, hides the chords and redraws keys and arrows for the current oneOctave
 * and shift.
 */
@Override
public void toggleChords() //Mostrar ou ocultar os chords
{
	a(new Runnable()
	{
		@Override
		public void run()
		{			
			if(RealPianoActivity.this.keysVisible) //Mostra os acordes
			{				
				//Removendo o sprite correto do hold
				if(RealPianoActivity.this.soundBank.isHold())
				{
					RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOn());
					RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getHoldOn());
				} else {
					RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOff());
					RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getHoldOff());
				}
				
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getOneOctaveButton());
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getTwoOctavesButton());				
				RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getOneOctaveButton());
				RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getTwoOctavesButton());
				
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getUpArrowInactive());
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getDownArrowInactive());
				
				//Remove as setas
				if(RealPianoActivity.this.scene.b((org.anddev.andengine.d.b_2) RealPianoActivity.this.pianoKeys.getUpArrow()) > -1)
				{
					RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getUpArrow());
					RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getUpArrow());
				}
				
				if(RealPianoActivity.this.scene.b((org.anddev.andengine.d.b_2) RealPianoActivity.this.pianoKeys.getDownArrow()) > -1)
				{
					RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getDownArrow());
					RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getDownArrow());
				}
				
				RealPianoActivity.this.removeKeySprites();
				RealPianoActivity.this.showChordSprites();
				RealPianoActivity.this.keysVisible = false;
			
            } else { //Mostra o teclado
            	
            	//Add o sprite correto do hold
            	if(RealPianoActivity.this.soundBank.isHold())
            	{
            		RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOn());
            		RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHoldOn());
            	} else {
            		RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOff());
            		RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHoldOff());
            	}
            	
            	RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getUpArrowInactive());
            	RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getDownArrowInactive());
            	
            	RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getOneOctaveButton());
            	RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getTwoOctavesButton());
            	RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getOneOctaveButton());
            	RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getTwoOctavesButton());
            	RealPianoActivity.this.hideChordSprites();
            	RealPianoActivity.this.addKeySprites();
            	RealPianoActivity.this.updateOctaveArrows();
            	RealPianoActivity.this.keysVisible = true;
            }
		}
	});
}


////////////////////////////////////////////////////////////////
/////////////////Seleciona o instrumento via menu///////////////
////////////////////////////////////////////////////////////////
private void selectInstrument(final int instrument)
{
	// Changes instrument behind a loading dialog: current sounds are unloaded at once, the sprite
	// swap is wrapped in a Runnable passed to a(...), and loadInstrument runs on a new thread that
	// clears the dialog when it returns. instrument is 1-based, as built by showInstrumentDialog.
	setLoading(true);
			
	soundBank.unloadSounds();	
	
	//Troca o sprite do instrumento
	RealPianoActivity.this.a(new Runnable()
	{
		@Override
		public void run()
		{	
			RealPianoActivity.this.updateInstrumentSprite();
		}});
				
	//Carrega os sons do instrumento selecionado
	new Thread(new Runnable() {

		@Override
		public void run() {
			RealPianoActivity.this.soundBank.loadInstrument(instrument);		
			setLoading(false);
		}
		
	}).start();
}

/**
 * Callable from worker threads, since every dialog operation is posted to the UI thread. true
 * shows a dialog only if none is stored; false dismisses a showing dialog and clears the field,
 * ignoring any exception from the dismissal.
 */
private synchronized void setLoading(final Boolean loading)
{
	runOnUiThread(new Runnable() {
		@Override
		public void run() {
			if(loading)
			{
				if(RealPianoActivity.this.loadingDialog == null)
				{
					final String message = getResources().getString(R.string.dialog_loading);
					RealPianoActivity.this.loadingDialog = ProgressDialog.show(RealPianoActivity.this, "", message);
				}
			} else {
				if(RealPianoActivity.this.loadingDialog != null)
				{
					try {
						if(RealPianoActivity.this.loadingDialog.isShowing())
						{
							RealPianoActivity.this.loadingDialog.dismiss();
							RealPianoActivity.this.loadingDialog = null;
						}
					} catch (final Exception e) {}
				}
			}	
		}
	});
}
////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
@Override
public void toggleHold() //Hold
{
	// Swaps the hold-on and hold-off sprites according to the current isHold() value and only
	// afterwards flips the flag, so the branch sees the state before the toggle. For example, with
	// hold off, hold-off is taken out, hold-on is placed, and setHold(true) is called.
	a(new Runnable()
	{
		@Override
		public void run()
		{
			if(RealPianoActivity.this.soundBank.isHold())
			{
				RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOn());
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getHoldOn());
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHoldOff());
				RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOff());
			} else {
				RealPianoActivity.this.scene.b((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOff());
				RealPianoActivity.this.scene.d(RealPianoActivity.this.pianoKeys.getHoldOff());
				RealPianoActivity.this.scene.c(RealPianoActivity.this.pianoKeys.getHoldOn());
				RealPianoActivity.this.scene.a((org.anddev.andengine.d.c.b_2.c_2) RealPianoActivity.this.pianoKeys.getHoldOn());
			}
			
			RealPianoActivity.this.soundBank.setHold(!RealPianoActivity.this.soundBank.isHold());
		}
	});
}


/**
 * Removes any active arrows, then places them from the current shift. One octave covers -24 to 24:
 * -24 shows only up, 24 only down, and -12, 0 and 12 show both. Two octaves cover -12 to 24: -12
 * shows only up, 24 only down, 0 and 12 both. A shift with no case, such as -24 in two-octave
 * mode, shows neither.
 */
public synchronized void updateOctaveArrows() //Visibilidade e Invisibilidade das setas
{
	//Remove
	if(this.scene.b((org.anddev.andengine.d.b_2) this.pianoKeys.getUpArrow()) > -1)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getUpArrow());
		this.scene.d(this.pianoKeys.getUpArrow());
	}
	
	//Remove
	if(this.scene.b((org.anddev.andengine.d.b_2) this.pianoKeys.getDownArrow()) > -1)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getDownArrow());
		this.scene.d(this.pianoKeys.getDownArrow());
	}
	

	if(this.oneOctave)
	{
		//Add
		switch (this.soundBank.getOctaveShift())
		{
			case -24:
				this.showOctaveUpArrow();
				break;
			case -12:
				this.showOctaveDownArrow();
				this.showOctaveUpArrow();
				break;
			case 0:
				this.showOctaveDownArrow();
				this.showOctaveUpArrow();
				break;
			case 12:
				this.showOctaveDownArrow();
				this.showOctaveUpArrow();
				break;
			case 24:
				this.showOctaveDownArrow();
				break;
		}
	} else {
		//Add
		switch (this.soundBank.getOctaveShift())
		{
			case -12:
				this.showOctaveUpArrow();
				break;
			case 0:
				this.showOctaveDownArrow();
				this.showOctaveUpArrow();
				break;
			case 12:
				this.showOctaveDownArrow();
				this.showOctaveUpArrow();
				break;
			case 24:
				this.showOctaveDownArrow();
				break;
		}
	}
}

/**
 * Places the down arrow and passes it to scene.a; updateOctaveArrows removes any existing down
 * arrow first, so it is not added twice.
 */
private synchronized void showOctaveDownArrow()
{
	//Add
	this.scene.c(this.pianoKeys.getDownArrow());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getDownArrow());
}

/**
 * Same as showOctaveDownArrow for the up arrow.
 */
private synchronized void showOctaveUpArrow()
{
	//Add
	this.scene.c(this.pianoKeys.getUpArrow());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.pianoKeys.getUpArrow());
}

/**
 * Lowers the shift by 12 with no range check in this method; the limit comes from
 * updateOctaveArrows, which for example leaves no down arrow once one-octave mode reaches -24.
 */
@Override
public synchronized void octaveDown() //Altera a oitava para baixo
{	
	this.soundBank.setOctaveShift(this.soundBank.getOctaveShift() - 12);
	
	this.a(new Runnable()
	{
		@Override
		public void run()
		{
			updateOctaveArrows(); //Atualiza as oitavas
		}
	});
}

/**
 * Raises the shift by 12; at 24 updateOctaveArrows shows only the down arrow in either mode.
 */
@Override
public synchronized void octaveUp() //Altera a oitava para cima
{	
	this.soundBank.setOctaveShift(this.soundBank.getOctaveShift() + 12);
	
	this.a(new Runnable()
	{
		@Override
		public void run()
		{
			updateOctaveArrows(); //Atualiza as oitavas
		}
	});
}

/**
 * keyIndex indexes keyNames directly; a selection is saved to preferences and the chord sprites
 * are rebuilt for it through a(...) before the dialog closes.
 */
@Override
public void showKeyDialog()
{
	//Cria uma lista de opções
	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
	builder.setTitle(R.string.dialog_key);
	builder.setSingleChoiceItems(keyNames, keyIndex, new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, final int item) {
			keyIndex = item;
			Preferences.setKey(keyIndex);
			a(new Runnable() {

				@Override
				public void run() {
					updateChordSprites();					
				}
			});
			dialog.dismiss();
		}   
	});
	
	builder.create().show();	
}

/**
 * setKey runs first so chordController exposes both the sprites for the previous key (the
 * getPrevious getters) and those for the new one. Each non-null previous sprite is taken out, then
 * the new label and seven chords are placed; only the chords are passed to scene.a, not the label.
 * The null checks cover the case where no previous sprites exist yet.
 */
private synchronized void updateChordSprites()
{
	this.chordController.setKey(this.keyIndex);	
	
	//Remove os chords anteriores
	if(this.chordController.getPreviousKeyLabel() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousKeyLabel());
		this.scene.d(this.chordController.getPreviousKeyLabel());
	}
	
	if(this.chordController.getPreviousChord1() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord1());
		this.scene.d(this.chordController.getPreviousChord1());
	}
	
	if(this.chordController.getPreviousChord2() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord2());
		this.scene.d(this.chordController.getPreviousChord2());
	}
	
	if(this.chordController.getPreviousChord3() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord3());
		this.scene.d(this.chordController.getPreviousChord3());
	}
	
	if(this.chordController.getPreviousChord4() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord4());
		this.scene.d(this.chordController.getPreviousChord4());
	}
	
	if(this.chordController.getPreviousChord5() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord5());
		this.scene.d(this.chordController.getPreviousChord5());
	}
	
	if(this.chordController.getPreviousChord6() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord6());
		this.scene.d(this.chordController.getPreviousChord6());
	}
	
	if(this.chordController.getPreviousChord7() != null)
	{
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getPreviousChord7());
		this.scene.d(this.chordController.getPreviousChord7());
	}	
	
	this.scene.c(this.chordController.getKeyLabel());
	this.scene.c(this.chordController.getChord1());
	this.scene.c(this.chordController.getChord2());
	this.scene.c(this.chordController.getChord3());
	this.scene.c(this.chordController.getChord4());
	this.scene.c(this.chordController.getChord5());
	this.scene.c(this.chordController.getChord6());
	this.scene.c(this.chordController.getChord7());
	
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord1());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord2());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord3());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord4());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord5());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord6());
	this.scene.a((org.anddev.andengine.d.c.b_2.c_2) this.chordController.getChord7());	
}

/**
 * These control and record-store calls are forwarded to the PlayerController built in createScene,
 * so they need createScene to have run.
 */
@Override
public void play() {
	player.play();
}

@Override
public void stop() {
	player.stop();
	
}

@Override
public void record() {
	// Recording starts only when storage permission is already granted; otherwise the permission
	// result comes back through onRequestPermissionsResult, which calls record again.
	if(this.checkStoragePermission())
		player.record();
}

@Override
public void selectTrack(final int position) {
	player.selectTrack(position);
}

@Override
public PlayerController getPlayer() {
	return this.player;
}

/**
 * Checks READ_EXTERNAL_STORAGE and returns true only when granted. When not granted it asks for
 * write and read together under request code 1111, but only when the location is known to be
 * outside the EEA or the consent status is no longer UNKNOWN; in every not-granted case it returns
 * false.
 */
@TargetApi(Build.VERSION_CODES.M)
public boolean checkStoragePermission() {
	final int permissionCheck = android.support.v4.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
	
	if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
		//Só pede a permissão fora da UE ou depois de respondido o consentimento
		if(!ConsentInformation.getInstance(RealPianoActivity.this).isRequestLocationInEeaOrUnknown())
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1111);
		else if(ConsentInformation.getInstance(RealPianoActivity.this).getConsentStatus() != ConsentStatus.UNKNOWN)
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1111);
		
        return false;
    } else {
    	return true;
    }
}

@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // Only code 1111, the one checkStoragePermission uses, is handled. When the first listed
    // permission (write) is granted, record runs again and checks read permission before
    // recording; a denial or an empty result does nothing.
    switch (requestCode) {
        case 1111: {
            if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
           
				//Liberado o salvar toques	            
                record();
            }
            break;
        }
    }
}

/////////////////////////////////////////////////////////////////
//////////////////////////ANÚNCIOS///////////////////////////////
/////////////////////////////////////////////////////////////////
@Override
protected void onPause() {
	// Playback is stopped and the banner paused before super.onPause; activityState is told last.
	if(this.player != null)
		this.player.stop();
	
	if(this.adView != null)
		adView.pause();
	
	super.onPause();
	
	//Comportamento na pausa
	this.activityState.onPause();
}

/**
 * Re-reads preferences, then sets up the banner: the ad view, its size and the root layout are
 * looked up only once. With the isRkadl preference set the banner is hidden and disabled;
 * otherwise a listener and request are built while adRequest is null (the first time, or after a
 * consent change), and later calls just resume it. It also finds the loading views, refreshes
 * chords when they are showing, writes the recent-run flag and ends with updateConsentAnalytics.
 */
@Override
public void onResume() 
{
    super.onResume();  
    
    //Comportamento nas pausas
    this.activityState.onResume();
    
    //Abre as preferências do usuário
	Preferences.initPreferences(getSharedPreferences(this.getPackageName(), MODE_PRIVATE));
	
    //Propagandas
    if(adView == null)
    {
    	adView = (AdView) this.findViewById(R.id.adView);
    	
    	adHeight = adView.getAdSize().getHeight();
    	adWidth = adView.getAdSize().getWidth();
    	
    	this.rootLayout = (RelativeLayout) this.findViewById(R.id.geral);
    }
    
	if(Preferences.isRkadl())
	{ 
		adView.setVisibility(View.INVISIBLE);
		adView.setEnabled(false);
	}
	else
	{
		adView.setVisibility(View.VISIBLE);
		adView.setEnabled(true);
	
		if(adRequest == null)
		{
			adView.setAdListener(new AdListener() {	    
				   @Override
				   public void onAdLoaded() {
					    super.onAdLoaded();
					    
					    //Força o banner mostrar!
					    RealPianoActivity.this.runOnUiThread(new Runnable() {						
							@Override
							public void run() {								
								// The layout pass is requested on the UI thread even though the
								// callback itself may already run there.
								RealPianoActivity.this.rootLayout.requestLayout();
							}
						});
					    
					    //Proteção contra travamento da aplicação antes da engine iniciar
						try {
							// The logo sprite gets c(0.0f) only when a banner has loaded, ads are
							// still enabled and pianoKeys has been built.
							if(!Preferences.isRkadl() && RealPianoActivity.this.pianoKeys != null)
								if(RealPianoActivity.this.pianoKeys.getLogo() != null)
									RealPianoActivity.this.pianoKeys.getLogo().c(0.0f);
						} catch (final Exception e) { }
				   }
			});
			
			//Verifica se positivou ou não
			if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() &&
					ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED)
			{
				//Evita os anuncios pessoais
				Bundle extras = new Bundle();
				// The npa extra set to 1 is sent only for EEA or unknown locations whose consent
				// is NON_PERSONALIZED; every other case sends a plain request.
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			} else {
				adRequest = new AdRequest.Builder().build();
			}
	 
	        // Load the adView with the ad request.
	        adView.loadAd(adRequest); 
		} else {
			// Later resumes reuse the loaded banner instead of sending a new request.
			adView.resume();
		}
	}
	
	if(this.loadingBar == null)
		this.loadingBar = (ProgressBar) this.findViewById(R.id.loading);
	
	if(this.loadingLayout == null)
		this.loadingLayout = (LinearLayout) this.findViewById(R.id.fundo); 
	
	//Atualiza os acordes quando estão visíveis
	if(!this.keysVisible)
	{
		// Chord sprites are refreshed only while the chord pad is showing, so keyboard mode never
		// gains chord sprites here.
		a(new Runnable()
		{
			@Override
			public void run()
			{
    			RealPianoActivity.this.updateChordSprites();
			}
		});
	}	
	
	// enableRecentRun also stamps lastRun with the current time, while disableRecentRun only
	// clears the flag.
	if(Preferences.isNotifications())
		enableRecentRun();
	else
		disableRecentRun();
	
	// Runs last so a consent change made while away rebuilds the ad request; it calls onResume
	// again only when the status has changed.
	updateConsentAnalytics();
}

/**
 * Runs at the end of loadResources; the ad view may already have been found by onResume, otherwise
 * it is looked up here before Billing receives it.
 */
private void initAds()
{
	if(adView == null)
    	adView = (AdView) this.findViewById(R.id.adView);
	
	adsController = new Billing(this, adView);		
}

@Override
protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
{
	// Results go first to the billing helper and reach the base class only when it did not handle
	// them. Any exception, for instance adsController still being null, is swallowed, and then
	// super is not called either.
	try {
		if(!adsController.getIabHelper().handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
	catch (final Exception e) {}
}

/**
 * Returns the main layout id; A() below returns the id of the render surface view inside it.
 */
@Override
protected int z() {
	return R.layout.main;
}

@Override
protected int A() {
	return R.id.xmllayoutRenderSurfaceView;
}

/**
 * Creates activityState if needed. When soundBank exists but onStop unloaded the sounds, the
 * current instrument is reloaded on a background thread, which then clears the dialog and sets
 * soundsLoaded; the dialog is raised from a separate thread. Before loadResources has run
 * soundBank is null, so nothing is loaded here.
 */
@Override
public void onStart() {
	super.onStart();	
	
	this.initActivityState();

	if(soundBank != null && !soundsLoaded)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				setLoading(true);
			}
		}).start();
		
		new Thread(new Runnable() {
			@Override
			public void run() {				
				soundBank.loadInstrument(soundBank.getInstrument());
				setLoading(false);
				soundsLoaded = true;
			}
		}).start();
	}
}

@Override
public void onStop() {
	super.onStop();
	
	// Sounds are unloaded only while loaded and only when activityState.isNavigating(true) returns
	// false; setting soundsLoaded to false lets the next onStart reload them.
	if(soundBank != null && soundsLoaded)
		if(!activityState.isNavigating(true))
		{				
			soundBank.unloadSounds();
			this.soundsLoaded = false;
		}
}

private void initAnalytics() {
	analytics = FirebaseAnalytics.getInstance(this);
}

/**
 * Re-applies the immersive flags each time the window regains focus, only on KitKat or later with
 * the preference on.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Override
public synchronized void onWindowFocusChanged (boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Preferences.isImmersiveMode())
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
}

/**
 * Lazily creates the single Interstitials object; it is reached from onStart, from the UI-thread
 * block in loadResources, and after updateConsentAnalytics clears the field.
 */
private void initActivityState()
{
	if(this.activityState == null)
		this.activityState = new Interstitials(this, this);
}

@Override
public void s() {}

/**
 * Callable from dialog and button callbacks on any thread; the interstitial check is posted to the
 * UI thread, and any exception, including a null activityState, is ignored.
 */
@Override
public void onUserAction() {
	runOnUiThread(new Runnable(){
		@Override
		public void run() {
			try {
				activityState.maybeShowInterstitialAfterTime();
			}
			catch (final Exception e) { }
		}
	});
}
////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////GRAVA TOCADA RECENTE//////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////
public void initRecentRun(){
	// With no lastRun key yet, both the timestamp and enabled=true are written; later calls only
	// refresh the timestamp and keep the stored flag. The CheckRecentRun service is started on
	// every call.
	recentRunPrefs = getSharedPreferences(this.getPackageName() + ".checkrecentrun", MODE_PRIVATE);
	recentRunEditor = recentRunPrefs.edit();
	if (!recentRunPrefs.contains("lastRun")) {
		enableRecentRun();
	} else {
		updateRecentRun();
	}
	
	startService(new Intent(this,CheckRecentRun.class));
}

public void updateRecentRun() {
	// commit writes before returning, so the new timestamp is stored before the service is started
	// in initRecentRun.
	recentRunEditor.putLong("lastRun", System.currentTimeMillis());
	recentRunEditor.commit();
}

public void enableRecentRun(){
	recentRunEditor.putLong("lastRun", System.currentTimeMillis());
	recentRunEditor.putBoolean("enabled", true);
	recentRunEditor.commit();
}

public void disableRecentRun(){
	recentRunEditor.putBoolean("enabled", false);
	recentRunEditor.commit();
}
////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////CONSENT///////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////
private ConsentStatus consentStatus;
/**
 * consentStatus caches the status last acted on, and updateConsentAnalytics compares against it to
 * detect a change. This method turns analytics on at once outside the EEA, then asks the consent
 * SDK for an update. If the answer is UNKNOWN for an EEA or unknown location, a dialog forces a
 * choice; either button stores PERSONALIZED or NON_PERSONALIZED and calls updateConsentAnalytics.
 * A failed update changes nothing.
 */
public void requestConsent() {
	String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
	consentStatus = ConsentInformation.getInstance(this).getConsentStatus();
	
	//Fora da UE o analytics fica habilitado
	if(!ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
		FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
	}
	
	ConsentInformation.getInstance(this).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
		@Override
		public void onConsentInfoUpdated(ConsentStatus consent) {
			// Caching UNKNOWN here means the status either button stores differs from the cache,
			// so updateConsentAnalytics treats the choice as a change and rebuilds ads.
			consentStatus = consent;
			
			if (consent == ConsentStatus.UNKNOWN && ConsentInformation.getInstance(RealPianoActivity.this).isRequestLocationInEeaOrUnknown()) {
				//Mostra caixa de diálogo do GDPR
				View alertView = LayoutInflater.from(RealPianoActivity.this).inflate(R.layout.consent, null);
			    AlertDialog.Builder alert = new AlertDialog.Builder(RealPianoActivity.this);
			    alert.setView(alertView);
			    
			    final TextView policy = (TextView) alertView.findViewById(R.id.textView);
			    policy.setMovementMethod(LinkMovementMethod.getInstance());
			    policy.setText(Html.fromHtml("<strong>Can we continue to use your data to statistic of usage and show relevant ads?</strong><br /><br />This consent is required to comply with the GDPR law of EU users. You can see more about it in our <a href=\"http://www.pianoapp.example/privacy_policy_android.pdf\">Pricacy Police</a>. Also, you can change this option in the Preferences at any time."));
			    
			    alert.setTitle(RealPianoActivity.this.getResources().getString(R.string.app_name));
			    alert.setIcon(R.drawable.ic_launcher);
			    alert.setPositiveButton("YES, SEND MY DATA", new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog, int whichButton) {
	                
	            	//Habilita anúncios personalizados
	            	ConsentInformation.getInstance(RealPianoActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
	            	
	            	updateConsentAnalytics();
	            	
	                dialog.dismiss();
	            	}
			    });
			    
			    alert.setNegativeButton("NO, DOES NOT SEND MY DATA", new DialogInterface.OnClickListener() {
	         	   	public void onClick(DialogInterface dialog, int whichButton) {
	              
	         	   	//Desabilita anúncios personalizados
	         	   	ConsentInformation.getInstance(RealPianoActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
	         	    
	         	   	updateConsentAnalytics();
	         	   	
	         	   	dialog.dismiss();
	         	   	}
			    });
			    
			  	// Not cancelable, so the dialog closes only through one of its two buttons.
			  	alert.setCancelable(false);
			  	alert.show();
			}
		}

		@Override
		public void onFailedToUpdateConsentInfo(String errorDescription) {}
	});
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The consent update is started when the activity is created.
	requestConsent();
}

/**
 * Acts only when the stored consent status differs from consentStatus. The cache is updated first,
 * which matters because onResume is called next and onResume ends by calling this method again;
 * with the cache already equal, that inner call does nothing. Clearing adRequest and activityState
 * makes onResume send a fresh request with the new npa choice. Analytics are turned off only for
 * EEA or unknown locations with NON_PERSONALIZED, and on in every other case.
 */
public void updateConsentAnalytics() {
	if(consentStatus != ConsentInformation.getInstance(this).getConsentStatus()) {
		consentStatus = ConsentInformation.getInstance(this).getConsentStatus();
		
		//Atualiza o adView
		activityState = null;
		adRequest = null;
		initActivityState();
		onResume();
		
		//Desabilita o analytics dessa aplicação
		if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() &&
				ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
		} else {
			//Habilita novamente o analytics
			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
		}
	}
}

@Override
protected void attachBaseContext(final Context base)
{
    super.attachBaseContext(base);
    // MultiDex is installed as soon as the base context is attached, before onCreate runs.
    android.support.multidex.MultiDex.install(this);
}

}
