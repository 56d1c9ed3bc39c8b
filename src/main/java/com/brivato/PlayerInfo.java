/*
 * Holds the player's client-side state in one lazily created instance and pushes every change to
 * registered listeners. Each data kind (characters, scene progress, cooldowns, generals, sundries,
 * mail) follows the same path: an update method stores or merges the new data, then a trigger
 * method hands the current value to every listener of that kind. Adding a listener also runs the
 * trigger, so a late subscriber gets the current data at once, but every earlier listener of that
 * kind is notified again too. Skills are only stored for lookup and have no listeners. dispose
 * empties the listener arrays and drops the instance.
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.brivato.listeners.CdListener;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.listeners.CharMailUpdateListener;
import com.brivato.listeners.CharSceneListener;
import com.brivato.listeners.CharSundryListener;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.CharCd;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.CharMail;
import com.brivato.obj.CharScene;
import com.brivato.obj.CharSundry;
import com.brivato.obj.Characters;
import com.brivato.obj.Skill;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInfo implements Disposable{
	
	/**
	 * Created by getInstance on first use and reset to null by dispose, so the next getInstance
	 * call builds a fresh object.
	 */
	private static PlayerInfo instance = null;
	/**
	 * Field initializers, including arrayToDispose and the null defaults of the listener fields,
	 * run before this body, so the arrays assigned here are the ones kept and registered for
	 * clearing in dispose.
	 */
	private PlayerInfo(){
		charactersListener = new Array<CharactersListener>();
		charSceneListener = new Array<CharSceneListener>();
		charGeneralListener = new Array<CharGeneralListener>();
		cdListener = new Array<CdListener>();
		charSundryListener = new Array<CharSundryListener>();
		charMailUpdateListener = new Array<CharMailUpdateListener>();
		arrayToDispose.add(charactersListener);
		arrayToDispose.add(charSceneListener);
		arrayToDispose.add(charGeneralListener);
		arrayToDispose.add(cdListener);
		arrayToDispose.add(charSundryListener);
		arrayToDispose.add(charMailUpdateListener);
	}
	public static PlayerInfo getInstance(){
		if(instance == null){
			instance = new PlayerInfo();
			// Registered once, on creation, so that GameStart can later dispose this instance.
			GameStart.getInstance().addDisposableEle(instance);
		}
		return instance;
	}
	
	private Array<CharactersListener> charactersListener = null;
	private Characters c;
	public void updateCharacters(Characters c){
		this.c = c;
		triggerCharactersListener();
	}
	public Characters getCharacters(){
		return c;
	}
	public void addCharactersListener(CharactersListener listener){
		charactersListener.add(listener);
		// Replays the stored characters to every listener, not just the new one; nothing is sent
		// while no characters have been set.
		triggerCharactersListener();
	}
	public void triggerCharactersListener(){
		if(c != null){
			for(CharactersListener one : charactersListener){
				if(one != null){
					one.updateCharacters(c);
				}
			}
		}
	}
	
	private Array<CharSceneListener> charSceneListener = null;
	private CharScene charScene;
	private JsonObject charSceneData;
	public CharScene getCharScene() {
		return charScene;
	}
	public void setCharScene(CharScene charScene) {
		this.charScene = charScene;
		JsonParser parser = new JsonParser();
		// The scene's data string must parse as a JSON object; its keys are scene ids as strings
		// and its values the status integers read by getCharSceneStatus.
		charSceneData = parser.parse(charScene.getData()).getAsJsonObject();
		triggerCharSceneListener();
	}
	/**
	 * Needs setCharScene to have run first. An id missing from the data yields 0; for data
	 * {"3":2}, id 3 gives 2 and id 4 gives 0.
	 */
	public int getCharSceneStatus(int scene_id){
		if(charSceneData.has(""+scene_id)){
			return charSceneData.get(""+scene_id).getAsInt();
		}else{
			return 0;
		}
	}
	public void addCharSceneListener(CharSceneListener listener){
		charSceneListener.add(listener);
		triggerCharSceneListener();
	}
	public void triggerCharSceneListener(){
		// Unlike the characters trigger, this runs even before any scene is set, so listeners can
		// receive null.
		for(CharSceneListener listener : charSceneListener){
			if(listener != null){
				listener.updateCharScene(charScene);
			}
		}
	}
	
	private List<CharCd> cdList;
	public void updateCdList(List<CharCd> cdList){
		this.cdList = cdList;
		triggerCdListener();
	}
	public void addCdListener(CdListener listener){
		cdListener.add(listener);
		triggerCdListener();
	}
	private void triggerCdListener(){
		// Passes cdList, which stays null until updateCdList is called, so a listener added
		// earlier receives null.
		for(CdListener one : cdListener){
			one.updateCd(cdList);
		}
	}
	private Array<CdListener> cdListener = null;
	
	private List<CharGeneral> charGeneralList;
	public void updateCharGeneral(List<CharGeneral> gList){
		this.charGeneralList = gList;
		triggerCharGeneralListener();
	}
	/**
	 * Merges one general into the stored list by char_general_id: every match is updated in place,
	 * and if none matches the update object itself is appended. The list must already be set by
	 * updateCharGeneral, and because it is the caller's list, that list is changed too.
	 */
	public void updateCharGeneralOne(CharGeneral charGeneralUpdate){
		boolean has = false;
		for(CharGeneral charGeneral : charGeneralList){
			if(charGeneral.getChar_general_id() == charGeneralUpdate.getChar_general_id()){
				charGeneral.update(charGeneralUpdate);
				has = true;
			}
		}
		if(!has){
			charGeneralList.add(charGeneralUpdate);
		}
		triggerCharGeneralListener();
	}
	public void addCharGeneralListener(CharGeneralListener listener){
		charGeneralListener.add(listener);
		triggerCharGeneralListener();
	}
	public List<CharGeneral> getCharGeneralList(){
		return charGeneralList;
	}
	/**
	 * Returns the first match on char_general_id, or null; getCharGeneralByGId below does the same
	 * on general_id.
	 */
	public CharGeneral getCharGeneralByCharGId(int charGeneralId){
		for(CharGeneral general : charGeneralList){
			if(general.getChar_general_id() == charGeneralId){
				return general;
			}
		}
		return null;
	}
	public CharGeneral getCharGeneralByGId(int generalId){
		for(CharGeneral general : charGeneralList){
			if(general.getGeneral_id() == generalId){
				return general;
			}
		}
		return null;
	}
	/**
	 * Both ids must be present. Swaps the two generals' team_order values and their list
	 * positions: with g1 at index 0 holding order 1 and g2 at index 2 holding order 3, afterwards
	 * g2 sits at index 0 with order 1 and g1 at index 2 with order 3.
	 */
	public void switchGenOrder(int gid1, int gid2){
		CharGeneral g1 = getCharGeneralByCharGId(gid1);
		CharGeneral g2 = getCharGeneralByCharGId(gid2);
		int g1index = charGeneralList.indexOf(g1);
		int g2index = charGeneralList.indexOf(g2);
		int g1team_order = g1.getTeam_order();
		int g2team_order = g2.getTeam_order();
		g1.setTeam_order(g2team_order);
		g2.setTeam_order(g1team_order);
		charGeneralList.set(g1index, g2);
		charGeneralList.set(g2index, g1);
		triggerCharGeneralListener();
	}
	public void triggerCharGeneralListener(){
		if(charGeneralList != null){
			for(CharGeneralListener listener : charGeneralListener){
				if(listener != null){
					listener.updateCharGeneral(charGeneralList);
				}
			}
		}
	}
	private Array<CharGeneralListener> charGeneralListener = null;
	
	private HashMap<Integer, Skill> skillMap = new HashMap<Integer, Skill>();
	/**
	 * Adds to the map without clearing it, so a skill whose id is already present replaces the old
	 * entry and all others are kept.
	 */
	public void updateSkillList(List<Skill> skillList){
		for(Skill skill : skillList){
			skillMap.put(skill.getSkill_id(), skill);
		}
	}
	public Skill getSkillById(int skillId){
		return skillMap.get(skillId);
	}
	
	private Array<CharSundryListener> charSundryListener = null;
	private HashMap<Integer, CharSundry> charSundryBySundryId = new HashMap<Integer, CharSundry>();
	public void addCharSundryListener(CharSundryListener listener){
		charSundryListener.add(listener);
		triggerCharSundryListener();
	}
	public void updateCharSundryList(List<CharSundry> charSundryList){
		for(CharSundry charSundry : charSundryList){
			charSundryBySundryId.put(charSundry.getSundry_id(), charSundry);
		}
		triggerCharSundryListener();
	}
	public CharSundry getCharSundryBySundryId(int sundryId){
		return charSundryBySundryId.get(sundryId);
	}
	/**
	 * Builds a new list from the map values on each call, so listeners get a snapshot whose order
	 * follows the HashMap, not the order of arrival.
	 */
	public void triggerCharSundryListener(){
		List<CharSundry> charSundryList = new ArrayList<CharSundry>();
		charSundryList.addAll(charSundryBySundryId.values());
		for(CharSundryListener listener : charSundryListener){
			if(listener != null){
				listener.updateSundry(charSundryList);
			}
		}
	}
	/**
	 * An existing entry with the same sundry_id absorbs the update in place, so references held
	 * elsewhere see the change; otherwise the update object is stored.
	 */
	public void updateSundry(CharSundry sundryUpdate){
		if(charSundryBySundryId.containsKey(sundryUpdate.getSundry_id())){
			charSundryBySundryId.get(sundryUpdate.getSundry_id()).update(sundryUpdate);
		}else{
			charSundryBySundryId.put(sundryUpdate.getSundry_id(), sundryUpdate);
		}
		triggerCharSundryListener();
	}
	
	private List<CharMail> mailList;
	private Array<CharMailUpdateListener> charMailUpdateListener = null;
	/**
	 * The first call adopts the passed list as the store itself; later calls merge each mail into
	 * it. Each merged mail triggers the listeners, plus one final trigger, so a batch of three
	 * mails notifies every listener four times.
	 */
	public void updateCharMailList(List<CharMail> mailList){
		if(this.mailList == null){
			this.mailList = mailList;
		}else{
			for(CharMail charMail : mailList){
				updateCharMail(charMail);
			}
		}
		triggerCharMailListener();
	}
	public void addCharMailUpdateListener(CharMailUpdateListener listener){
		charMailUpdateListener.add(listener);
		triggerCharMailListener();
	}
	private void triggerCharMailListener(){
		for(CharMailUpdateListener listener : charMailUpdateListener){
			listener.updateMail(mailList);
		}
	}
	/**
	 * Matches on char_mail_id, updating every match in place and appending the mail when none
	 * matches.
	 */
	private void updateCharMail(CharMail charMail){
		boolean did = false;
		for(CharMail mail : this.mailList){
			if(mail.getChar_mail_id() == charMail.getChar_mail_id()){
				did = true;
				mail.update(charMail);
			}
		}
		if(!did){
			this.mailList.add(charMail);
		}
		triggerCharMailListener();
	}
	
	private Array<HashMap> hashToDispose = new Array<HashMap>();
	private Array<Array> arrayToDispose = new Array<Array>();
	
	private String TAG = "PlayerInfo";
	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		// Only the listener arrays are cleared; the stored player data stays on this object, which
		// is dropped by resetting instance.
		for(Array array : arrayToDispose){
			if(array != null){
				array.clear();
			}
		}
		instance = null;
	}
}
