/*
 * Shared constants that name game assets. Some are full paths built by prefixing resBase; others
 * are bare names with no prefix, so they are not file paths on their own. The only mutable state
 * is logoBack, which is set at runtime from configuration and read through getLogoBack.
 */
package com.brivato;

public class CommonRes {
    /**
     * Root folder for internal asset paths. Most path constants below start with it, as do the
     * paths AudioManager and ConfigInfo build from it, so moving the asset folder means changing
     * this value.
     */
    public static final String resBase = "data/";
    public static final String XGEConfig = resBase+"xge.json";
    public static final String version = resBase + "ninjia_v.json";

    /**
     * The concatenation keeps the leading slash, so this value is data//zi.atlas. The same holds
     * for heidian, loadingBk, the mp3 constants and the other entries written with a leading
     * slash.
     */
    public static final String zi = resBase+"/zi.atlas";
    public static final String dice = resBase+"dice.png";
    /**
     * From here on the values have no resBase prefix, so they are plain names rather than paths. A
     * constant's name and its value can differ, as the baff entries below show.
     */
    public static final String mianb = "mianb";
    public static final String juan = "juan";
    public static final String lbnew = "lbnew";
    public static final String jyantiao = "jyantiao";
    public static final String shouye = "shouye";
    public static final String tiaobj = "tiaobj";
    public static final String lbbj = "lbbj";
    public static final String lbclear = "lbclear";
    public static final String txbj = "txbj";
    public static final String usertx = "usertx";
    public static final String jsonSuffix = ".json";
    public static final String jiantou = "jiantou";
    public static final String juanback = "juanback";
    public static final String juanzbj = "juanzbj";
    public static final String pzlv = "pzlv";
    public static final String pzlan = "pzlan";
    public static final String pzzi = "pzzi";
    public static final String jinbi = "jinbi";
    public static final String renwulbbj = "renwulbbj";
    public static final String star = "star";
    public static final String renwubj = "renwubj";
    public static final String tili = "tili";
    public static final String zhebian = "zhebian";
    public static final String jinbibj = "jinbibj";
    /**
     * baff1 to baff3 hold gongji, fanyu and jiashu, so any code matching these strings has to use
     * the values, not the constant names.
     */
    public static final String baff1 = "gongji";
    public static final String baff2 = "fanyu";
    public static final String baff3 = "jiashu";
    public static final String fying = "fying";
    public static final String ying = "ying";
    public static final String bow = "bow";
    public static final String shangdian = "shangdian";
    public static final String gonglve = "gonglve";
    public static final String sp2 = "sp2";
    public static final String haoyou = "haoyou";
    public static final String chengjiu = "chengjiu";
    public static final String chengjiuicon = "chengjiuicon";
    public static final String beibao = "beibao";
    public static final String yinbi = "yinbi";
    public static final String jinb = "jinb";

    public static final String pass = "pass";
    public static final String fail = "fail";
    public static final String mingrenhead = "head";

    public static final String bottomBar = "bottombar";
    public static final String topBack = "topbj";
    public static final String footerback = "bottombj";
    public final static String heidian = resBase+"/effects/dianhei.atlas";
    public final static String tipbar = "tipbar";


    /**
     * This is a suffix, not a path: ConfigInfo.initUserCfgFile appends it after resBase, the
     * account id, an underscore and the role id, so account a1 with role r9 gives data/a1_r9_go.txt.
     */
    public static final String userConfigJson = "_go.txt";

    public static final String generalLevelJson = resBase + "general_level.json";

    // map
    public static final String mapJson = resBase + "map.json";
    /**
     * These names match the ConfigInfo tables of the same kinds: scenes, sub scenes, generals,
     * sundries, scene awards and upgrades.
     */
    public static final String sceneJson = resBase + "scene.json";
    public static final String subSceneJson = resBase + "sub_scene.json";
    public static final String generalJson = resBase + "general.json";
    public static final String sundryJson = resBase + "sundry.json";
    public static final String sceneAwardJson = resBase + "scene_award.json";
    public static final String upgradeJson = resBase + "upgrade.json";

    /**
     * Each effect has an atlas and a json in data/effects/<name>/. The strings follow the same
     * pattern GameCommon.getEffectAtlas and getEffectJson build, so getEffectAnimation(manager,
     * "beat") asks the manager for exactly beatAtlas and beatJson.
     */
    public final static String beatAtlas = resBase+"effects/beat/beat.atlas";
    public final static String beatJson = resBase+"effects/beat/beat.json";

    public final static String daogAtlas = resBase+"effects/daog/daog.atlas";
    public final static String daogJson = resBase+"effects/daog/daog.json";

    public final static String dieAtlas = resBase+"effects/die/die.atlas";
    public final static String dieJson = resBase+"effects/die/die.json";

    public final static String foxAtlas = resBase+"effects/fox/fox.atlas";
    public final static String foxJson = resBase+"effects/fox/fox.json";

    public final static String fenallAtlas = resBase+"effects/fenall/fenall.atlas";
    public final static String fenallJson = resBase+"effects/fenall/fenall.json";

    public final static String fencenterAtlas = resBase+"effects/fencenter/fencenter.atlas";
    public final static String fencenterJson = resBase+"effects/fencenter/fencenter.json";

    public final static String goldiconAtlas = resBase+"effects/goldicon/goldicon.atlas";
    public final static String goldiconJson = resBase+"effects/goldicon/goldicon.json";

    public final static String guangAtlas = resBase+"effects/guang/guang.atlas";
    public final static String guangJson = resBase+"effects/guang/guang.json";

    public final static String huoquanAtlas = resBase+"effects/huoquan/huoquan.atlas";
    public final static String huoquanJson = resBase+"effects/huoquan/huoquan.json";

    public final static String sljAtlas = resBase+"effects/slj/slj.atlas";
    public final static String sljJson = resBase+"effects/slj/slj.json";

    public final static String kuwuAtlas = resBase+"effects/kuwu/kuwu.atlas";
    public final static String kuwuJson = resBase+"effects/kuwu/kuwu.json";

    public final static String quanAtlas = resBase+"effects/quan/quan.atlas";
    public final static String quanJson = resBase+"effects/quan/quan.json";

    public final static String lineAtlas = resBase+"effects/line/line.atlas";
    public final static String lineJson = resBase+"effects/line/line.json";

    public final static String shanAtlas = resBase+"effects/shan/shan.atlas";
    public final static String shanJson = resBase+"effects/shan/shan.json";

    public final static String rolegrid = resBase+"rolegrid.png";
    public final static String loadingBk = resBase+"/Loadingbj.jpg";
    public final static String logoMusic = resBase+"/mp3/logo.mp3";
    /**
     * Same string AudioManager's constructor opens, built the same way with a slash after resBase.
     */
    public final static String mainMusic = resBase+"/mp3/main.mp3";
    /**
     * f1Mp3 and f2Mp3 are the fight tracks that AudioManager.playFightMusic picks for musicId 1
     * and 2.
     */
    public final static String f1Mp3 = resBase+"/mp3/f1.mp3";
    public final static String f2Mp3 = resBase+"/mp3/f2.mp3";
    public final static String loadingSLJ = resBase+"/shoulijian.png";
    public final static String newBj = resBase+"/newdabj.jpg";

    public final static String headback = resBase+"headback.png";

    public final static String mingren = resBase + "mingren.png";
    public final static String title1 = resBase + "title1.png";
    public final static String play1 = resBase + "play1.png";
    public final static String play2 = resBase + "play2.png";
    public final static String head = resBase + "head.atlas";
    public final static String logo2 = resBase + "logo2.jpg";
    public final static String robe = resBase + "robe.png";
    public final static String sp1 = resBase + "sp1.png";
    public final static String sun = resBase + "sun.atlas";
    public final static String g1 = resBase + "g1.png";
    public final static String g2 = resBase + "g2.png";
    public final static String g3 = resBase + "g3.png";
    public final static String g4 = resBase + "g4.png";

    public final static String fightSkin = resBase + "fskin.json";
    public final static String uiSkin = resBase + "uiskin.json";
    public final static String newSkin = resBase + "newSkin.json";
    public final static String mainBack1 = resBase+"dabj.jpg";
    public final static String mainBack2 = resBase+"chbj.jpg";
    /**
     * A bare name sitting among the paths; its value, userxinxibj, does not match the constant
     * name.
     */
    public final static String flag = "userxinxibj";
    public final static String generalBack = resBase+"damianb.png";

    /**
     * Null until setLogoBack runs, which ConfigInfo.setXGEConfig does from the logo.back entry of
     * its config; getLogoBack returns null before that.
     */
    private static String logoBack = null;
    public final static String beijingdi2 = "beijingdi2";


    public static void setLogoBack(String back) {
        // Prefixes resBase, so callers pass a path relative to the data folder; passing bg.jpg
        // stores data/bg.jpg.
        logoBack = CommonRes.resBase + back;
    }

    public static String getLogoBack() {
        return logoBack;
    }
}
