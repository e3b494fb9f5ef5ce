/*
 * Keeps a fixed set of AndEngine TextureRegion references in one object, as private fields that
 * each have one getter and one setter. Regions come in only through the setters and go out only
 * through the getters. There is no constructor logic, loading code or lookup here, so every field
 * starts as null and stays null until its setter runs. Any code that reads a region therefore
 * depends on the matching setter having been called first. A getter hands back the very reference
 * that was stored, so the holder and every caller share the same region object.
 */
package br.com.dalvelio.realpiano;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Java supplies a public no-argument constructor because none is declared. The only methods are
 * accessors, so the class does no validation, copying, counting or grouping of its own. Passing
 * one instance around shares the whole set of regions with every holder of that instance.
 */
public class TextureRegions {

	/**
	 * This first declaration holds 34 fields. cabecalho, logo and fundoMenu come first. Then come
	 * 20 botao fields named after instruments, from GrandPiano to Sax, and five tecla fields. Last
	 * are the Ativo/Inativo pairs for Hold and for the direita and esquerda seta. Each name in the
	 * list is a separate private TextureRegion slot that defaults to null.
	 */
	private TextureRegion cabecalho, logo, fundoMenu, botaoGrandPiano, botaoElectricPiano,
		botaoSynth, botaoOrgan, botaoAcousticGuitar, botaoElectricGuitar,
		botaoElectricBass, botaoSynthBass, botaoStrings, botaoHorns, botaoClav, 
		botaoHarpsichord, botaoToyOrgan, botaoBanjo, botaoAccordion, botaoSitar,
		botaoVibraphone, botaoFlute, botaoVocals, botaoSax, teclaBemol, teclaSustenido,
		teclaMeio, teclaInteira, teclaPreta, botaoHoldAtivo, botaoHoldInativo,
		setaDireitaAtivo, setaDireitaInativo, setaEsquerdaAtivo, setaEsquerdaInativo;
	
	/**
	 * Declared on their own line but accessed like every other field. Setting botaoUmaOitava never
	 * changes botaoDuasOitavas, and the reverse holds too.
	 */
	private TextureRegion botaoUmaOitava, botaoDuasOitavas;
	
	/**
	 * The largest group opens with seven fields, botaoPlay through fundoChords. Next are 13 key
	 * fields: twelve pitch names from C to B, spelled with Sharp and never with a flat, plus
	 * keyCustom. Then come 84 chord fields, which are 12 roots times seven variants: plain, Menor,
	 * Dim, 5, 7, 7Plus and Menor7. The list closes with brilho, which does not follow the chord
	 * naming. A chord name is chord + root + optional Sharp + variant, so F sharp with Menor7 is
	 * chordFSharpMenor7, read through getChordFSharpMenor7.
	 */
	private TextureRegion botaoPlay, botaoStop, botaoRecordAtivo, botaoRecordInativo,
		botaoMode, botaoKey, fundoChords,
		keyC, keyCSharp, keyD, keyDSharp, keyE, keyF, keyFSharp, keyG, keyGSharp, keyA, keyASharp, keyB, keyCustom,
		
		chordC, chordCMenor, chordCDim, chordC5, chordC7, chordC7Plus, chordCMenor7,
		chordCSharp, chordCSharpMenor, chordCSharpDim, chordCSharp5, chordCSharp7, chordCSharp7Plus, chordCSharpMenor7,
		chordD, chordDMenor, chordDDim, chordD5, chordD7, chordD7Plus, chordDMenor7,
		chordDSharp, chordDSharpMenor, chordDSharpDim, chordDSharp5, chordDSharp7, chordDSharp7Plus, chordDSharpMenor7,
		chordE, chordEMenor,chordEDim,chordE5,chordE7, chordE7Plus, chordEMenor7, 
		chordF, chordFMenor, chordFDim, chordF5, chordF7, chordF7Plus, chordFMenor7,
		chordFSharp, chordFSharpMenor, chordFSharpDim, chordFSharp5, chordFSharp7, chordFSharp7Plus, chordFSharpMenor7,
		chordG, chordGMenor, chordGDim, chordG5, chordG7,chordG7Plus, chordGMenor7,
		chordGSharp, chordGSharpMenor,chordGSharpDim, chordGSharp5, chordGSharp7, chordGSharp7Plus, chordGSharpMenor7, 
		chordA, chordAMenor, chordADim, chordA5, chordA7, chordA7Plus, chordAMenor7,  
		chordASharp, chordASharpMenor, chordASharpDim, chordASharp5, chordASharp7, chordASharp7Plus, chordASharpMenor7, 
		chordB, chordBMenor, chordBDim, chordB5, chordB7, chordB7Plus, chordBMenor7, brilho;

	
	/**
	 * The last two fields; their accessors close the class.
	 */
	private TextureRegion botaoConfig, botaoPlus;
	

	/**
	 * Every getter in the class has this shape. It returns the field unchanged and creates nothing
	 * on demand. Before the matching setter runs, it returns null to the caller rather than
	 * throwing.
	 */
	public TextureRegion getCabecalho() {
		return cabecalho;
	}

	/**
	 * Every setter has this shape. It stores the argument with no check, so passing null empties
	 * the slot and a second call replaces the first value. The replaced region is only dropped
	 * from this holder; nothing here unloads or frees texture memory.
	 */
	public void setCabecalho(TextureRegion cabecalho) {
		this.cabecalho = cabecalho;
	}

	public TextureRegion getLogo() {
		return logo;
	}

	public void setLogo(TextureRegion logo) {
		this.logo = logo;
	}

	public TextureRegion getFundoMenu() {
		return fundoMenu;
	}

	public void setFundoMenu(TextureRegion fundoMenu) {
		this.fundoMenu = fundoMenu;
	}

	/**
	 * The instrument button accessors run from here to the Sax pair. No method lists or iterates
	 * them. Adding an instrument therefore means adding a field and its getter and setter, and
	 * updating each caller by name.
	 */
	public TextureRegion getBotaoGrandPiano() {
		return botaoGrandPiano;
	}

	public void setBotaoGrandPiano(TextureRegion botaoGrandPiano) {
		this.botaoGrandPiano = botaoGrandPiano;
	}

	public TextureRegion getBotaoElectricPiano() {
		return botaoElectricPiano;
	}

	public void setBotaoElectricPiano(TextureRegion botaoElectricPiano) {
		this.botaoElectricPiano = botaoElectricPiano;
	}

	public TextureRegion getBotaoSynth() {
		return botaoSynth;
	}

	public void setBotaoSynth(TextureRegion botaoSynth) {
		this.botaoSynth = botaoSynth;
	}

	public TextureRegion getBotaoOrgan() {
		return botaoOrgan;
	}

	public void setBotaoOrgan(TextureRegion botaoOrgan) {
		this.botaoOrgan = botaoOrgan;
	}

	public TextureRegion getBotaoAcousticGuitar() {
		return botaoAcousticGuitar;
	}

	public void setBotaoAcousticGuitar(TextureRegion botaoAcousticGuitar) {
		this.botaoAcousticGuitar = botaoAcousticGuitar;
	}

	public TextureRegion getBotaoElectricGuitar() {
		return botaoElectricGuitar;
	}

	public void setBotaoElectricGuitar(TextureRegion botaoElectricGuitar) {
		this.botaoElectricGuitar = botaoElectricGuitar;
	}

	public TextureRegion getBotaoElectricBass() {
		return botaoElectricBass;
	}

	public void setBotaoElectricBass(TextureRegion botaoElectricBass) {
		this.botaoElectricBass = botaoElectricBass;
	}

	public TextureRegion getBotaoSynthBass() {
		return botaoSynthBass;
	}

	public void setBotaoSynthBass(TextureRegion botaoSynthBass) {
		this.botaoSynthBass = botaoSynthBass;
	}

	public TextureRegion getBotaoStrings() {
		return botaoStrings;
	}

	public void setBotaoStrings(TextureRegion botaoStrings) {
		this.botaoStrings = botaoStrings;
	}

	/**
	 * The setter for botaoHorns is not next to this getter; it sits further down, after
	 * setBotaoSax. Both still read and write the same single botaoHorns field.
	 */
	public TextureRegion getBotaoHorns() {
		return botaoHorns;
	}

	public TextureRegion getBotaoClav() {
		return botaoClav;
	}

	public void setBotaoClav(TextureRegion botaoClav) {
		this.botaoClav = botaoClav;
	}

	public TextureRegion getBotaoHarpsichord() {
		return botaoHarpsichord;
	}

	public void setBotaoHarpsichord(TextureRegion botaoHarpsichord) {
		this.botaoHarpsichord = botaoHarpsichord;
	}

	public TextureRegion getBotaoToyOrgan() {
		return botaoToyOrgan;
	}

	public void setBotaoToyOrgan(TextureRegion botaoToyOrgan) {
		this.botaoToyOrgan = botaoToyOrgan;
	}

	public TextureRegion getBotaoBanjo() {
		return botaoBanjo;
	}

	public void setBotaoBanjo(TextureRegion botaoBanjo) {
		this.botaoBanjo = botaoBanjo;
	}

	public TextureRegion getBotaoAccordion() {
		return botaoAccordion;
	}

	public void setBotaoAccordion(TextureRegion botaoAccordion) {
		this.botaoAccordion = botaoAccordion;
	}

	public TextureRegion getBotaoSitar() {
		return botaoSitar;
	}

	public void setBotaoSitar(TextureRegion botaoSitar) {
		this.botaoSitar = botaoSitar;
	}

	public TextureRegion getBotaoVibraphone() {
		return botaoVibraphone;
	}

	public void setBotaoVibraphone(TextureRegion botaoVibraphone) {
		this.botaoVibraphone = botaoVibraphone;
	}

	public TextureRegion getBotaoFlute() {
		return botaoFlute;
	}

	public void setBotaoFlute(TextureRegion botaoFlute) {
		this.botaoFlute = botaoFlute;
	}

	public TextureRegion getBotaoVocals() {
		return botaoVocals;
	}

	public void setBotaoVocals(TextureRegion botaoVocals) {
		this.botaoVocals = botaoVocals;
	}

	public TextureRegion getBotaoSax() {
		return botaoSax;
	}

	public void setBotaoSax(TextureRegion botaoSax) {
		this.botaoSax = botaoSax;
	}

	/**
	 * This is the writer for the field read by getBotaoHorns above. Its place in the file has no
	 * effect on behaviour.
	 */
	public void setBotaoHorns(TextureRegion botaoHorns) {
		this.botaoHorns = botaoHorns;
	}

	/**
	 * These accessors serve the pair declared on its own line. Each keeps a separate slot, so the
	 * caller chooses which of the two regions to read.
	 */
	public TextureRegion getBotaoUmaOitava() {
		return botaoUmaOitava;
	}

	public void setBotaoUmaOitava(TextureRegion botaoUmaOitava) {
		this.botaoUmaOitava = botaoUmaOitava;
	}

	public TextureRegion getBotaoDuasOitavas() {
		return botaoDuasOitavas;
	}

	public void setBotaoDuasOitavas(TextureRegion botaoDuasOitavas) {
		this.botaoDuasOitavas = botaoDuasOitavas;
	}

	/**
	 * The five tecla fields are distinct slots, and the class links them neither to one another
	 * nor to the key fields further down. For example, teclaInteira and keyC stay independent even
	 * if a caller stores the same region object in both.
	 */
	public TextureRegion getTeclaBemol() {
		return teclaBemol;
	}

	public void setTeclaBemol(TextureRegion teclaBemol) {
		this.teclaBemol = teclaBemol;
	}

	public TextureRegion getTeclaSustenido() {
		return teclaSustenido;
	}

	public void setTeclaSustenido(TextureRegion teclaSustenido) {
		this.teclaSustenido = teclaSustenido;
	}

	public TextureRegion getTeclaMeio() {
		return teclaMeio;
	}

	public void setTeclaMeio(TextureRegion teclaMeio) {
		this.teclaMeio = teclaMeio;
	}

	public TextureRegion getTeclaInteira() {
		return teclaInteira;
	}

	public void setTeclaInteira(TextureRegion teclaInteira) {
		this.teclaInteira = teclaInteira;
	}

	public TextureRegion getTeclaPreta() {
		return teclaPreta;
	}

	public void setTeclaPreta(TextureRegion teclaPreta) {
		this.teclaPreta = teclaPreta;
	}

	/**
	 * Ativo and Inativo are two separate stored regions. The class keeps no flag saying which one
	 * is current, so the caller must track that state and call the matching getter. The same holds
	 * for the seta pairs and the Record pair below.
	 */
	public TextureRegion getBotaoHoldAtivo() {
		return botaoHoldAtivo;
	}

	public void setBotaoHoldAtivo(TextureRegion botaoHoldAtivo) {
		this.botaoHoldAtivo = botaoHoldAtivo;
	}

	public TextureRegion getBotaoHoldInativo() {
		return botaoHoldInativo;
	}

	public void setBotaoHoldInativo(TextureRegion botaoHoldInativo) {
		this.botaoHoldInativo = botaoHoldInativo;
	}

	/**
	 * The four seta fields cover direita and esquerda, each in Ativo and Inativo form. The direita
	 * arrow in its Inativo form, for example, is read with getSetaDireitaInativo and written with
	 * setSetaDireitaInativo.
	 */
	public TextureRegion getSetaDireitaAtivo() {
		return setaDireitaAtivo;
	}

	public void setSetaDireitaAtivo(TextureRegion setaDireitaAtivo) {
		this.setaDireitaAtivo = setaDireitaAtivo;
	}

	public TextureRegion getSetaDireitaInativo() {
		return setaDireitaInativo;
	}

	public void setSetaDireitaInativo(TextureRegion setaDireitaInativo) {
		this.setaDireitaInativo = setaDireitaInativo;
	}

	public TextureRegion getSetaEsquerdaAtivo() {
		return setaEsquerdaAtivo;
	}

	public void setSetaEsquerdaAtivo(TextureRegion setaEsquerdaAtivo) {
		this.setaEsquerdaAtivo = setaEsquerdaAtivo;
	}

	public TextureRegion getSetaEsquerdaInativo() {
		return setaEsquerdaInativo;
	}

	public void setSetaEsquerdaInativo(TextureRegion setaEsquerdaInativo) {
		this.setaEsquerdaInativo = setaEsquerdaInativo;
	}

	/**
	 * The third declaration's accessors start here. Their order differs slightly from the
	 * declaration: the Mode and fundoChords pairs come before the Key pair, even though botaoKey
	 * is declared earlier. The order changes nothing at runtime.
	 */
	public TextureRegion getBotaoPlay() {
		return botaoPlay;
	}

	public void setBotaoPlay(TextureRegion botaoPlay) {
		this.botaoPlay = botaoPlay;
	}

	public TextureRegion getBotaoStop() {
		return botaoStop;
	}

	public void setBotaoStop(TextureRegion botaoStop) {
		this.botaoStop = botaoStop;
	}

	/**
	 * The Record state is kept like Hold, as two regions with no current-state flag.
	 */
	public TextureRegion getBotaoRecordAtivo() {
		return botaoRecordAtivo;
	}

	public void setBotaoRecordAtivo(TextureRegion botaoRecordAtivo) {
		this.botaoRecordAtivo = botaoRecordAtivo;
	}

	public TextureRegion getBotaoRecordInativo() {
		return botaoRecordInativo;
	}

	public void setBotaoRecordInativo(TextureRegion botaoRecordInativo) {
		this.botaoRecordInativo = botaoRecordInativo;
	}

	public TextureRegion getBotaoMode() {
		return botaoMode;
	}

	public void setBotaoMode(TextureRegion botaoMode) {
		this.botaoMode = botaoMode;
	}

	public TextureRegion getFundoChords() {
		return fundoChords;
	}

	public void setFundoChords(TextureRegion fundoChords) {
		this.fundoChords = fundoChords;
	}

	public TextureRegion getBotaoKey() {
		return botaoKey;
	}

	public void setBotaoKey(TextureRegion botaoKey) {
		this.botaoKey = botaoKey;
	}

	/**
	 * There is one key accessor pair per pitch name, from C to B. No method maps a pitch number to
	 * a field. A caller holding an index from 0 to 11 must branch itself; index 1, for example,
	 * corresponds to keyCSharp in the declared order.
	 */
	public TextureRegion getKeyC() {
		return keyC;
	}

	public void setKeyC(TextureRegion keyC) {
		this.keyC = keyC;
	}

	public TextureRegion getKeyCSharp() {
		return keyCSharp;
	}

	public void setKeyCSharp(TextureRegion keyCSharp) {
		this.keyCSharp = keyCSharp;
	}

	public TextureRegion getKeyD() {
		return keyD;
	}

	public void setKeyD(TextureRegion keyD) {
		this.keyD = keyD;
	}

	public TextureRegion getKeyDSharp() {
		return keyDSharp;
	}

	public void setKeyDSharp(TextureRegion keyDSharp) {
		this.keyDSharp = keyDSharp;
	}

	public TextureRegion getKeyE() {
		return keyE;
	}

	public void setKeyE(TextureRegion keyE) {
		this.keyE = keyE;
	}

	public TextureRegion getKeyF() {
		return keyF;
	}

	public void setKeyF(TextureRegion keyF) {
		this.keyF = keyF;
	}

	public TextureRegion getKeyFSharp() {
		return keyFSharp;
	}

	public void setKeyFSharp(TextureRegion keyFSharp) {
		this.keyFSharp = keyFSharp;
	}

	public TextureRegion getKeyG() {
		return keyG;
	}

	public void setKeyG(TextureRegion keyG) {
		this.keyG = keyG;
	}

	public TextureRegion getKeyGSharp() {
		return keyGSharp;
	}

	public void setKeyGSharp(TextureRegion keyGSharp) {
		this.keyGSharp = keyGSharp;
	}

	public TextureRegion getKeyA() {
		return keyA;
	}

	public void setKeyA(TextureRegion keyA) {
		this.keyA = keyA;
	}

	public TextureRegion getKeyASharp() {
		return keyASharp;
	}

	public void setKeyASharp(TextureRegion keyASharp) {
		this.keyASharp = keyASharp;
	}

	public TextureRegion getKeyB() {
		return keyB;
	}

	public void setKeyB(TextureRegion keyB) {
		this.keyB = keyB;
	}

	/**
	 * keyCustom is a thirteenth key slot outside the twelve pitch names. Setting it does not
	 * affect any named pitch field.
	 */
	public TextureRegion getKeyCustom() {
		return keyCustom;
	}

	public void setKeyCustom(TextureRegion keyCustom) {
		this.keyCustom = keyCustom;
	}

	/**
	 * The chord accessors begin here. Each root gets seven pairs in the fixed order plain, Menor,
	 * Dim, 5, 7, 7Plus, Menor7. The roots run in the order C, C sharp, D and so on up to B, giving
	 * 84 pairs that end at setChordBMenor7. Numbering roots r from 0 and variants v from 0, a
	 * chord's pair is number 7r+v. D sharp is r=3 and Dim is v=2, so its pair is number 23, after
	 * C (0 to 6), C sharp (7 to 13) and D (14 to 20). Nothing in the class uses such an index; the
	 * formula only helps locate a method.
	 */
	public TextureRegion getChordC() {
		return chordC;
	}

	public void setChordC(TextureRegion chordC) {
		this.chordC = chordC;
	}

	public TextureRegion getChordCMenor() {
		return chordCMenor;
	}

	public void setChordCMenor(TextureRegion chordCMenor) {
		this.chordCMenor = chordCMenor;
	}

	public TextureRegion getChordCDim() {
		return chordCDim;
	}

	public void setChordCDim(TextureRegion chordCDim) {
		this.chordCDim = chordCDim;
	}

	public TextureRegion getChordC5() {
		return chordC5;
	}

	public void setChordC5(TextureRegion chordC5) {
		this.chordC5 = chordC5;
	}

	public TextureRegion getChordC7() {
		return chordC7;
	}

	public void setChordC7(TextureRegion chordC7) {
		this.chordC7 = chordC7;
	}

	public TextureRegion getChordC7Plus() {
		return chordC7Plus;
	}

	public void setChordC7Plus(TextureRegion chordC7Plus) {
		this.chordC7Plus = chordC7Plus;
	}

	public TextureRegion getChordCMenor7() {
		return chordCMenor7;
	}

	public void setChordCMenor7(TextureRegion chordCMenor7) {
		this.chordCMenor7 = chordCMenor7;
	}

	/**
	 * The C sharp root starts here. No chord field has a flat spelling; the class offers only the
	 * Sharp names.
	 */
	public TextureRegion getChordCSharp() {
		return chordCSharp;
	}

	public void setChordCSharp(TextureRegion chordCSharp) {
		this.chordCSharp = chordCSharp;
	}

	public TextureRegion getChordCSharpMenor() {
		return chordCSharpMenor;
	}

	public void setChordCSharpMenor(TextureRegion chordCSharpMenor) {
		this.chordCSharpMenor = chordCSharpMenor;
	}

	public TextureRegion getChordCSharpDim() {
		return chordCSharpDim;
	}

	public void setChordCSharpDim(TextureRegion chordCSharpDim) {
		this.chordCSharpDim = chordCSharpDim;
	}

	public TextureRegion getChordCSharp5() {
		return chordCSharp5;
	}

	public void setChordCSharp5(TextureRegion chordCSharp5) {
		this.chordCSharp5 = chordCSharp5;
	}

	public TextureRegion getChordCSharp7() {
		return chordCSharp7;
	}

	public void setChordCSharp7(TextureRegion chordCSharp7) {
		this.chordCSharp7 = chordCSharp7;
	}

	public TextureRegion getChordCSharp7Plus() {
		return chordCSharp7Plus;
	}

	public void setChordCSharp7Plus(TextureRegion chordCSharp7Plus) {
		this.chordCSharp7Plus = chordCSharp7Plus;
	}

	public TextureRegion getChordCSharpMenor7() {
		return chordCSharpMenor7;
	}

	public void setChordCSharpMenor7(TextureRegion chordCSharpMenor7) {
		this.chordCSharpMenor7 = chordCSharpMenor7;
	}

	/**
	 * The seven D pairs follow the same variant order as every other root.
	 */
	public TextureRegion getChordD() {
		return chordD;
	}

	public void setChordD(TextureRegion chordD) {
		this.chordD = chordD;
	}

	public TextureRegion getChordDMenor() {
		return chordDMenor;
	}

	public void setChordDMenor(TextureRegion chordDMenor) {
		this.chordDMenor = chordDMenor;
	}

	public TextureRegion getChordDDim() {
		return chordDDim;
	}

	public void setChordDDim(TextureRegion chordDDim) {
		this.chordDDim = chordDDim;
	}

	public TextureRegion getChordD5() {
		return chordD5;
	}

	public void setChordD5(TextureRegion chordD5) {
		this.chordD5 = chordD5;
	}

	public TextureRegion getChordD7() {
		return chordD7;
	}

	public void setChordD7(TextureRegion chordD7) {
		this.chordD7 = chordD7;
	}

	public TextureRegion getChordD7Plus() {
		return chordD7Plus;
	}

	public void setChordD7Plus(TextureRegion chordD7Plus) {
		this.chordD7Plus = chordD7Plus;
	}

	public TextureRegion getChordDMenor7() {
		return chordDMenor7;
	}

	public void setChordDMenor7(TextureRegion chordDMenor7) {
		this.chordDMenor7 = chordDMenor7;
	}

	public TextureRegion getChordDSharp() {
		return chordDSharp;
	}

	public void setChordDSharp(TextureRegion chordDSharp) {
		this.chordDSharp = chordDSharp;
	}

	public TextureRegion getChordDSharpMenor() {
		return chordDSharpMenor;
	}

	public void setChordDSharpMenor(TextureRegion chordDSharpMenor) {
		this.chordDSharpMenor = chordDSharpMenor;
	}

	public TextureRegion getChordDSharpDim() {
		return chordDSharpDim;
	}

	public void setChordDSharpDim(TextureRegion chordDSharpDim) {
		this.chordDSharpDim = chordDSharpDim;
	}

	public TextureRegion getChordDSharp5() {
		return chordDSharp5;
	}

	public void setChordDSharp5(TextureRegion chordDSharp5) {
		this.chordDSharp5 = chordDSharp5;
	}

	public TextureRegion getChordDSharp7() {
		return chordDSharp7;
	}

	public void setChordDSharp7(TextureRegion chordDSharp7) {
		this.chordDSharp7 = chordDSharp7;
	}

	public TextureRegion getChordDSharp7Plus() {
		return chordDSharp7Plus;
	}

	public void setChordDSharp7Plus(TextureRegion chordDSharp7Plus) {
		this.chordDSharp7Plus = chordDSharp7Plus;
	}

	public TextureRegion getChordDSharpMenor7() {
		return chordDSharpMenor7;
	}

	public void setChordDSharpMenor7(TextureRegion chordDSharpMenor7) {
		this.chordDSharpMenor7 = chordDSharpMenor7;
	}

	/**
	 * The E root has no Sharp group after it. Its seven pairs lead straight into the F pairs.
	 */
	public TextureRegion getChordE() {
		return chordE;
	}

	public void setChordE(TextureRegion chordE) {
		this.chordE = chordE;
	}

	public TextureRegion getChordEMenor() {
		return chordEMenor;
	}

	public void setChordEMenor(TextureRegion chordEMenor) {
		this.chordEMenor = chordEMenor;
	}

	public TextureRegion getChordEDim() {
		return chordEDim;
	}

	public void setChordEDim(TextureRegion chordEDim) {
		this.chordEDim = chordEDim;
	}

	public TextureRegion getChordE5() {
		return chordE5;
	}

	public void setChordE5(TextureRegion chordE5) {
		this.chordE5 = chordE5;
	}

	public TextureRegion getChordE7() {
		return chordE7;
	}

	public void setChordE7(TextureRegion chordE7) {
		this.chordE7 = chordE7;
	}

	public TextureRegion getChordE7Plus() {
		return chordE7Plus;
	}

	public void setChordE7Plus(TextureRegion chordE7Plus) {
		this.chordE7Plus = chordE7Plus;
	}

	public TextureRegion getChordEMenor7() {
		return chordEMenor7;
	}

	public void setChordEMenor7(TextureRegion chordEMenor7) {
		this.chordEMenor7 = chordEMenor7;
	}

	/**
	 * F follows E directly; the next Sharp group after this is F sharp.
	 */
	public TextureRegion getChordF() {
		return chordF;
	}

	public void setChordF(TextureRegion chordF) {
		this.chordF = chordF;
	}

	public TextureRegion getChordFMenor() {
		return chordFMenor;
	}

	public void setChordFMenor(TextureRegion chordFMenor) {
		this.chordFMenor = chordFMenor;
	}

	public TextureRegion getChordFDim() {
		return chordFDim;
	}

	public void setChordFDim(TextureRegion chordFDim) {
		this.chordFDim = chordFDim;
	}

	public TextureRegion getChordF5() {
		return chordF5;
	}

	public void setChordF5(TextureRegion chordF5) {
		this.chordF5 = chordF5;
	}

	public TextureRegion getChordF7() {
		return chordF7;
	}

	public void setChordF7(TextureRegion chordF7) {
		this.chordF7 = chordF7;
	}

	public TextureRegion getChordF7Plus() {
		return chordF7Plus;
	}

	public void setChordF7Plus(TextureRegion chordF7Plus) {
		this.chordF7Plus = chordF7Plus;
	}

	public TextureRegion getChordFMenor7() {
		return chordFMenor7;
	}

	public void setChordFMenor7(TextureRegion chordFMenor7) {
		this.chordFMenor7 = chordFMenor7;
	}

	public TextureRegion getChordFSharp() {
		return chordFSharp;
	}

	public void setChordFSharp(TextureRegion chordFSharp) {
		this.chordFSharp = chordFSharp;
	}

	public TextureRegion getChordFSharpMenor() {
		return chordFSharpMenor;
	}

	public void setChordFSharpMenor(TextureRegion chordFSharpMenor) {
		this.chordFSharpMenor = chordFSharpMenor;
	}

	public TextureRegion getChordFSharpDim() {
		return chordFSharpDim;
	}

	public void setChordFSharpDim(TextureRegion chordFSharpDim) {
		this.chordFSharpDim = chordFSharpDim;
	}

	public TextureRegion getChordFSharp5() {
		return chordFSharp5;
	}

	public void setChordFSharp5(TextureRegion chordFSharp5) {
		this.chordFSharp5 = chordFSharp5;
	}

	public TextureRegion getChordFSharp7() {
		return chordFSharp7;
	}

	public void setChordFSharp7(TextureRegion chordFSharp7) {
		this.chordFSharp7 = chordFSharp7;
	}

	public TextureRegion getChordFSharp7Plus() {
		return chordFSharp7Plus;
	}

	public void setChordFSharp7Plus(TextureRegion chordFSharp7Plus) {
		this.chordFSharp7Plus = chordFSharp7Plus;
	}

	public TextureRegion getChordFSharpMenor7() {
		return chordFSharpMenor7;
	}

	public void setChordFSharpMenor7(TextureRegion chordFSharpMenor7) {
		this.chordFSharpMenor7 = chordFSharpMenor7;
	}

	public TextureRegion getChordG() {
		return chordG;
	}

	public void setChordG(TextureRegion chordG) {
		this.chordG = chordG;
	}

	public TextureRegion getChordGMenor() {
		return chordGMenor;
	}

	public void setChordGMenor(TextureRegion chordGMenor) {
		this.chordGMenor = chordGMenor;
	}

	public TextureRegion getChordGDim() {
		return chordGDim;
	}

	public void setChordGDim(TextureRegion chordGDim) {
		this.chordGDim = chordGDim;
	}

	public TextureRegion getChordG5() {
		return chordG5;
	}

	public void setChordG5(TextureRegion chordG5) {
		this.chordG5 = chordG5;
	}

	public TextureRegion getChordG7() {
		return chordG7;
	}

	public void setChordG7(TextureRegion chordG7) {
		this.chordG7 = chordG7;
	}

	public TextureRegion getChordG7Plus() {
		return chordG7Plus;
	}

	public void setChordG7Plus(TextureRegion chordG7Plus) {
		this.chordG7Plus = chordG7Plus;
	}

	public TextureRegion getChordGMenor7() {
		return chordGMenor7;
	}

	public void setChordGMenor7(TextureRegion chordGMenor7) {
		this.chordGMenor7 = chordGMenor7;
	}

	public TextureRegion getChordGSharp() {
		return chordGSharp;
	}

	public void setChordGSharp(TextureRegion chordGSharp) {
		this.chordGSharp = chordGSharp;
	}

	public TextureRegion getChordGSharpMenor() {
		return chordGSharpMenor;
	}

	public void setChordGSharpMenor(TextureRegion chordGSharpMenor) {
		this.chordGSharpMenor = chordGSharpMenor;
	}

	public TextureRegion getChordGSharpDim() {
		return chordGSharpDim;
	}

	public void setChordGSharpDim(TextureRegion chordGSharpDim) {
		this.chordGSharpDim = chordGSharpDim;
	}

	public TextureRegion getChordGSharp5() {
		return chordGSharp5;
	}

	public void setChordGSharp5(TextureRegion chordGSharp5) {
		this.chordGSharp5 = chordGSharp5;
	}

	public TextureRegion getChordGSharp7() {
		return chordGSharp7;
	}

	public void setChordGSharp7(TextureRegion chordGSharp7) {
		this.chordGSharp7 = chordGSharp7;
	}

	public TextureRegion getChordGSharp7Plus() {
		return chordGSharp7Plus;
	}

	public void setChordGSharp7Plus(TextureRegion chordGSharp7Plus) {
		this.chordGSharp7Plus = chordGSharp7Plus;
	}

	public TextureRegion getChordGSharpMenor7() {
		return chordGSharpMenor7;
	}

	public void setChordGSharpMenor7(TextureRegion chordGSharpMenor7) {
		this.chordGSharpMenor7 = chordGSharpMenor7;
	}

	public TextureRegion getChordA() {
		return chordA;
	}

	public void setChordA(TextureRegion chordA) {
		this.chordA = chordA;
	}

	public TextureRegion getChordAMenor() {
		return chordAMenor;
	}

	public void setChordAMenor(TextureRegion chordAMenor) {
		this.chordAMenor = chordAMenor;
	}

	public TextureRegion getChordADim() {
		return chordADim;
	}

	public void setChordADim(TextureRegion chordADim) {
		this.chordADim = chordADim;
	}

	public TextureRegion getChordA5() {
		return chordA5;
	}

	public void setChordA5(TextureRegion chordA5) {
		this.chordA5 = chordA5;
	}

	public TextureRegion getChordA7() {
		return chordA7;
	}

	public void setChordA7(TextureRegion chordA7) {
		this.chordA7 = chordA7;
	}

	public TextureRegion getChordA7Plus() {
		return chordA7Plus;
	}

	public void setChordA7Plus(TextureRegion chordA7Plus) {
		this.chordA7Plus = chordA7Plus;
	}

	public TextureRegion getChordAMenor7() {
		return chordAMenor7;
	}

	public void setChordAMenor7(TextureRegion chordAMenor7) {
		this.chordAMenor7 = chordAMenor7;
	}

	public TextureRegion getChordASharp() {
		return chordASharp;
	}

	public void setChordASharp(TextureRegion chordASharp) {
		this.chordASharp = chordASharp;
	}

	public TextureRegion getChordASharpMenor() {
		return chordASharpMenor;
	}

	public void setChordASharpMenor(TextureRegion chordASharpMenor) {
		this.chordASharpMenor = chordASharpMenor;
	}

	public TextureRegion getChordASharpDim() {
		return chordASharpDim;
	}

	public void setChordASharpDim(TextureRegion chordASharpDim) {
		this.chordASharpDim = chordASharpDim;
	}

	public TextureRegion getChordASharp5() {
		return chordASharp5;
	}

	public void setChordASharp5(TextureRegion chordASharp5) {
		this.chordASharp5 = chordASharp5;
	}

	public TextureRegion getChordASharp7() {
		return chordASharp7;
	}

	public void setChordASharp7(TextureRegion chordASharp7) {
		this.chordASharp7 = chordASharp7;
	}

	public TextureRegion getChordASharp7Plus() {
		return chordASharp7Plus;
	}

	public void setChordASharp7Plus(TextureRegion chordASharp7Plus) {
		this.chordASharp7Plus = chordASharp7Plus;
	}

	public TextureRegion getChordASharpMenor7() {
		return chordASharpMenor7;
	}

	public void setChordASharpMenor7(TextureRegion chordASharpMenor7) {
		this.chordASharpMenor7 = chordASharpMenor7;
	}

	/**
	 * B is the last root. Its Menor7 pair completes the 84 chord accessors.
	 */
	public TextureRegion getChordB() {
		return chordB;
	}

	public void setChordB(TextureRegion chordB) {
		this.chordB = chordB;
	}

	public TextureRegion getChordBMenor() {
		return chordBMenor;
	}

	public void setChordBMenor(TextureRegion chordBMenor) {
		this.chordBMenor = chordBMenor;
	}

	public TextureRegion getChordBDim() {
		return chordBDim;
	}

	public void setChordBDim(TextureRegion chordBDim) {
		this.chordBDim = chordBDim;
	}

	public TextureRegion getChordB5() {
		return chordB5;
	}

	public void setChordB5(TextureRegion chordB5) {
		this.chordB5 = chordB5;
	}

	public TextureRegion getChordB7() {
		return chordB7;
	}

	public void setChordB7(TextureRegion chordB7) {
		this.chordB7 = chordB7;
	}

	public TextureRegion getChordB7Plus() {
		return chordB7Plus;
	}

	public void setChordB7Plus(TextureRegion chordB7Plus) {
		this.chordB7Plus = chordB7Plus;
	}

	public TextureRegion getChordBMenor7() {
		return chordBMenor7;
	}

	public void setChordBMenor7(TextureRegion chordBMenor7) {
		this.chordBMenor7 = chordBMenor7;
	}

	/**
	 * brilho is declared at the end of the chord list but is not a chord. No root or variant name
	 * applies to it, and it is set and read on its own.
	 */
	public TextureRegion getBrilho() {
		return brilho;
	}

	public void setBrilho(TextureRegion brilho) {
		this.brilho = brilho;
	}

	/**
	 * The accessors for the last declared pair of fields. Like every other field, each returns
	 * null until its setter has run.
	 */
	public TextureRegion getBotaoConfig() {
		return botaoConfig;
	}

	public void setBotaoConfig(TextureRegion botaoConfig) {
		this.botaoConfig = botaoConfig;
	}

	/**
	 * This is the final accessor. The class overrides no Object method, so two TextureRegions
	 * instances compare equal only when they are the same object, whatever regions they hold.
	 */
	public TextureRegion getBotaoPlus() {
		return botaoPlus;
	}

	public void setBotaoPlus(TextureRegion botaoPlus) {
		this.botaoPlus = botaoPlus;
	}

}
