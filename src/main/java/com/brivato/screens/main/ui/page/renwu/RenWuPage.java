/*
 * A page that lists the recruitable Generals from the config as a scrolling column of GeneralBar
 * rows. Each row is also registered with PlayerInfo, so it restyles itself when the player's
 * character data changes. process() answers protocol 50, the reply to a hire request, with a toast
 * for result codes 1 and 0.
 */
package com.brivato.screens.main.ui.page.renwu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.ProtocolListener;
import com.brivato.obj.General;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.List;

public class RenWuPage extends MiddleArea implements ProtocolListener{
	
	private VerticalGroup group;
	private ScrollPane pane;
	public RenWuPage(Skin skin, float width, float height) {
		super(skin, width, height);
		Image topBar=new Image(skin.getDrawable("renwulbbj"));
		topBar.setY(height-60-topBar.getHeight());
		addActor(topBar);
		
		group=new VerticalGroup();
		pane=new ScrollPane(group);
		// The list fills the space below the top bar, which itself ends 60 px below the page top.
		pane.setHeight(topBar.getY());
		pane.setWidth(getWidth());
		addActor(pane);
		List<General> generalList=ConfigInfo.getInstance().getGeneralList();
		// The loop starts at index 1, so the first General in the config list never gets a row.
		for(int index=1;index<generalList.size();index++){
			GeneralBar bar=new GeneralBar(skin,generalList.get(index));
			group.addActor(bar);
			PlayerInfo.getInstance().addCharactersListener(bar);
		}
	}
	@Override
	public boolean process(Protocol p) {
		if(p.getP()==ProtocolHead.HIRE){
			if(p.getC()==ProtocolHead.CODE_SUCCESS){
				GameStart.getInstance().toast("招募成功列啊！");
			}else if(p.getC()==ProtocolHead.CODE_FAIL){
				GameStart.getInstance().toast("不知道什么原因，招募失败列啊，不过我猜你是已经有了不能再招了");
			}
		}
		// Returns false for every protocol, whether it handled it or not.
		return false;
	}

}
