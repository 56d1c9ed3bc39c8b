/*
 * Process-wide store for configuration. One lazily created instance holds the current user's
 * settings, reads them from JSON and writes them to a per-account file. It also turns loaded
 * template lists into lookup tables keyed by id. Each setter must run before its matching getter,
 * and dispose both drops the instance and saves the user settings.
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.config.UserCfg;
import com.brivato.obj.General;
import com.brivato.obj.GeneralLevel;
import com.brivato.obj.MapObj;
import com.brivato.obj.SceneAward;
import com.brivato.obj.SceneObj;
import com.brivato.obj.SubSceneObj;
import com.brivato.obj.Sundry;
import com.brivato.obj.Upgrade;
import com.brivato.xge.XGECommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigInfo {

    public final static String HOST_KEY = "HOST";
    public final static String PORT_KEY = "PORT";

    public final static String LOGO_SCREEN_KEY = "logo";
    public final static String BACKGROUND_KEY = "back";

    private static ConfigInfo instance = null;

    /**
     * A single reader, reused to map a JsonValue onto UserCfg.
     */
    private Json json = null;

    // 该用户的配置文件
    private String userCfgFile;
    private UserCfg userCfg;

    private HashMap<Integer, List<SceneObj>> sceneMap;

    private List<MapObj> mapTempList;

    private HashMap<Integer, SubSceneObj> subSceneMap = new HashMap<Integer, SubSceneObj>();
    private HashMap<Integer, GeneralLevel> generalLevelMap = new HashMap<Integer, GeneralLevel>();

    private List<General> generalList;
    private List<Sundry> sundryList;

    private HashMap<Integer, Sundry> sundryMap = new HashMap<Integer, Sundry>();

    private HashMap<Integer, Array<SceneAward>> sceneAwardMap = new HashMap<Integer, Array<SceneAward>>();

    private HashMap<Integer, Upgrade> upgradeMap = new HashMap<Integer, Upgrade>();

    private ConfigInfo() {
        json = new Json();
    }

    public static ConfigInfo getInstance() {
        if(instance == null) {
            instance = new ConfigInfo();
        }
        return instance;
    }

    public void setXGEConfig(JsonValue config) {
        // Expects a logo object containing a back string; CommonRes stores the result with resBase
        // in front.
        CommonRes.setLogoBack(config.get(LOGO_SCREEN_KEY).getString(BACKGROUND_KEY));
    }

    public void initUserCfgFile(String accountId, String roleUniqueId) {
        // The ids are joined with an underscore, so account 12 with role 3 gives data/12_3_go.txt
        // and account 1 with role 23 data/1_23_go.txt.
        userCfgFile = CommonRes.resBase + accountId + "_" + roleUniqueId + CommonRes.userConfigJson;
    }

    public String getUserCfgFile() {
        return userCfgFile;
    }


    public void setUserCfg(UserCfg cfg) {
        this.userCfg = cfg;
    }

    public void setUserCfg(JsonValue cfgJson) {
        this.userCfg = json.readValue(UserCfg.class, null, cfgJson);
    }

    public UserCfg getUserCfg() {
        return userCfg;
    }

    // 通过json 方式写入到本地
    public void writeUserCfgFile() {
        // Nothing is written when no settings were set, so an early dispose leaves any existing
        // file as it is.
        if(userCfg!=null) {
            // 保存到本地
            XGECommon.writeFile(getUserCfgFile(), userCfg.toJson());
        }
    }

    public void dispose() {
        // The instance is cleared before the write, but the write still uses this object's fields;
        // the next getInstance returns a new, empty instance.
        instance = null;
        writeUserCfgFile();
    }

    public List<SceneObj> getSceneTempList(int map_id) {
        // Only setMissionTempList builds sceneMap, so that call must come first; an unknown map_id
        // returns null.
        return sceneMap.get(map_id);
    }

    public void setMissionTempList(List<SceneObj> missionList) {
        // 转成 key为map_id的map
        sceneMap = new HashMap<Integer, List<SceneObj>>();
        for(SceneObj mission: missionList) {
            if(!sceneMap.containsKey(mission.getMap_id())) {
                sceneMap.put(mission.getMap_id(), new ArrayList<SceneObj>());
            }
            sceneMap.get(mission.getMap_id()).add(mission);
        }
    }

    public void setMapTempList(List<MapObj> mapList) {
        this.mapTempList = mapList;
    }

    public List<MapObj> getMapTempList() {
        return mapTempList;
    }

    public void setSubScene(List<SubSceneObj> subScene) {
        // Entries accumulate across calls, and a repeated sub_scene_id keeps the last one. The
        // level, sundry and upgrade tables follow the same rule.
        for(SubSceneObj one: subScene) {
            subSceneMap.put(one.getSub_scene_id(), one);
        }
    }

    public SubSceneObj getSubScene(int subSceneId) {
        return subSceneMap.get(subSceneId);
    }


    public void setGeneralLevel(List<GeneralLevel> generalLevel) {
        for(GeneralLevel one : generalLevel) {
            generalLevelMap.put(one.getLevel(), one);
        }
    }

    public GeneralLevel getGeneralLevel(int level) {
        return generalLevelMap.get(level);
    }

    public void setGeneralList(List<General> general) {
        this.generalList = general;
    }

    public List<General> getGeneralList() {
        return generalList;
    }

    public void setSundryList(List<Sundry> sundryList) {
        // The list keeps every entry, duplicates included, while the map keeps only the last
        // sundry for each id.
        this.sundryList = sundryList;
        for(Sundry sundry : sundryList) {
            sundryMap.put(sundry.getSundry_id(), sundry);

        }
    }

    public Sundry getSundryBySundryId(int sundryId) {
        return sundryMap.get(sundryId);
    }

    public void setSceneAwardList(List<SceneAward> sceneAwardList) {
        for(SceneAward award : sceneAwardList) {
            // Groups awards that share a scene_award_id into one Array in input order;
            // getSceneAwardById returns null for an id with no awards.
            if(!sceneAwardMap.containsKey(award.getScene_award_id())) {
                sceneAwardMap.put(award.getScene_award_id(), new Array<SceneAward>());
            }
            Array<SceneAward> list = sceneAwardMap.get(award.getScene_award_id());
            list.add(award);
        }
    }

    public Array<SceneAward> getSceneAwardById(int scene_award_id) {
        return sceneAwardMap.get(scene_award_id);
    }

    public void setUpgradeList(List<Upgrade> upgradeList) {
        for(Upgrade upgrade : upgradeList) {
            Gdx.app.log("ConfigInfo", "upgrade " +upgrade.getUpgrade_id());
            upgradeMap.put(upgrade.getUpgrade_id(), upgrade);
        }
    }

    public Upgrade getUpgrade(int upgradeId) {
        return upgradeMap.get(upgradeId);
    }

}
