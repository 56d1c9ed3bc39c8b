/*
 * Runs a 60-second energy regeneration countdown and applies each tick locally. GameTimer ticks
 * feed countDown. Once 60 seconds have accumulated, it sends an energy request, adds one energy if
 * below max, pushes the change through PlayerInfo and restarts. updateCharacters shows or hides
 * the countdown by whether energy is full, and updateCd seeds the seconds from the type 1 cd
 * entry.
 */
package com.brivato.screens.main.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CdListener;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.CharCd;
import com.brivato.obj.Characters;
import com.brivato.timer.TimerListener;

import java.util.List;

/**
 * 精力cd标签
 * 
 */
public class JingLiCdLabel extends Group implements TimerListener,
		CharactersListener, CdListener {
	private final String TAG = this.getClass().getSimpleName();
	private boolean stopCount = false;// 暂停计时
	private int totalSeconds = 0;// 总秒数
	private Label label;

	public JingLiCdLabel(Skin skin) {
		label = new Label("00:00", skin);
		label.setVisible(false);
		setWidth(label.getWidth());
		addActor(label);
	}

	@Override
	public void countDown(int seconds) {
		if(!stopCount){
			// The check counts this tick's seconds: the tick that brings the total to 60 fires, and
			// any surplus such as 63 is dropped by the reset.
			if (totalSeconds + seconds >= GlobalValues.JINGLI_CD_SECONDS) {
				sendJingLiCDReq();
				Characters c = PlayerInfo.getInstance().getCharacters();
				if (c.getEnergy() < c.getMax_energy()) {
					c.setEnergy(c.getEnergy() + 1);
					PlayerInfo.getInstance().updateCharacters(c);
				}

				if (c.getEnergy() >= c.getMax_energy()) {
					stopCount();
				}
				setTotalSeconds(0);
			} else {
				setTotalSeconds(totalSeconds + seconds);
			}				
		}

	}

	private void sendJingLiCDReq() {
		GameStart.getInstance().sendRequest("energy", null);
	}

	public void jingLiCDResp(int status) {
		Gdx.app.log(TAG, " 有回复哟 " + status);
		if (status == 0) {
			setTotalSeconds(0);
		}

	}

	private void setTotalSeconds(int seconds) {
		totalSeconds = seconds;
		// The label shows the seconds left, 60 minus the total, keeping the text after the first
		// three characters.
		label.setText(GameCommon.convertSecondsToStr(GlobalValues.JINGLI_CD_SECONDS - totalSeconds)
				.substring(3));
	}

	private void startCount() {
		stopCount = false;
		label.setVisible(true);
	}

	private void stopCount() {
		setTotalSeconds(0);
		stopCount = true;
		label.setVisible(false);
	}

	@Override
	public void updateCharacters(Characters c) {
		if (c.getEnergy() >= c.getMax_energy()) {
			Gdx.app.log(TAG, "stop counting");
			stopCount();
		} else {
			startCount();
		}
	}

	@Override
	public void updateCd(List<CharCd> cdList) {
		Characters c = PlayerInfo.getInstance().getCharacters();
		if (c.getEnergy() < c.getMax_energy()) {
			for (CharCd one : cdList) {
				// Only type 1 entries apply; if several appear, the last one wins.
				if(one.getType() == GlobalValues.JINGLI_CD_TYPE1){//精力秒数
					setTotalSeconds(one.getSeconds());
					startCount();
				}
			}
		}

	}

}
