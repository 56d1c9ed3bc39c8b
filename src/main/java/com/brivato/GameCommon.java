/*
 * Static helpers shared across screens: collision tests against fight objects in stage space,
 * builders for per-hero and per-effect asset paths, and formatters for numbers, durations, quality
 * colours and server error replies. No state is kept; each call works only on its arguments.
 */
package com.brivato;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.screens.fight.obj.CollisionObj;
import com.brivato.xge.XGECommon;
import com.brivato.xge.rpg.ui.AnimationGroup;

import java.text.DecimalFormat;

public class GameCommon {


    public static boolean overlaps(Rectangle rec, Array<CollisionObj> objs) {
        boolean found = false;
        for(CollisionObj obj : objs) {
            // Each body rectangle's origin is moved into stage coordinates while its size comes
            // from getBodySizeW and getBodySizeH, so rec must also be in stage coordinates for the
            // test to match.
            Vector2 objStageV = obj.localToStageCoordinates(new Vector2(obj.getBodyRec().x, obj.getBodyRec().y));
            Rectangle objRec = new Rectangle(objStageV.x, objStageV.y, obj.getBodySizeW(), obj.getBodySizeH());
            // Stops at the first hit; an empty objs array gives false.
            if(rec.overlaps(objRec)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static Array<Rectangle> getOverlaps(Rectangle rec, Array<CollisionObj> objs) {
        Array<Rectangle> laps = new Array<Rectangle>();
        for(CollisionObj obj : objs) {
            Vector2 objStageV = obj.localToStageCoordinates(new Vector2(obj.getBodyRec().x, obj.getBodyRec().y));
            Rectangle objRec = new Rectangle(objStageV.x, objStageV.y, obj.getBodySizeW(), obj.getBodySizeH());
            if(rec.overlaps(objRec)) {
                // Returns the overlapping rectangles in stage space, not the objects, and a new
                // empty Array when none overlap.
                laps.add(objRec);
            }
        }
        return laps;
    }


    public static String getHeroAtlas(String id) {
        // Hero assets sit in a folder named by the id, so id 101 gives data/101/101.atlas and
        // data/101/101.json.
        return "data/" + id + "/" + id + ".atlas";
    }

    public static String getHeroJson(String id) {
        return "data/" + id + "/" + id + ".json";
    }

    public static String getEffectAtlas(String name) {
        // Produces the same strings as the effect constants in CommonRes; for example, slj gives
        // data/effects/slj/slj.atlas.
        return "data/effects/" + name + "/" + name + ".atlas";
    }

    public static String getEffectJson(String name) {
        return "data/effects/" + name + "/" + name + ".json";
    }

    public static TextureRegionDrawable getTextureRegionDrawable(Texture tex) {
        return new TextureRegionDrawable(new TextureRegion(tex));
    }

    public static TextureRegionDrawable getTextureRegionDrawable(TextureRegion region) {
        return new TextureRegionDrawable(region);
    }


    public static String joinComma(int number) {
        // Groups digits by thousands using the default locale, so 1234567 becomes 1,234,567 where
        // the separator is a comma.
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(new Integer(number));
    }

    public static AnimationGroup getEffectAnimation(AssetManager manager, String id) {
        // Both assets must already be loaded in manager under the getEffectJson and getEffectAtlas
        // paths, or manager.get throws.
        return XGECommon.readAnimationGroup(manager.get(GameCommon.getEffectJson(id), JsonValue.class),
                manager.get(GameCommon.getEffectAtlas(id), TextureAtlas.class));
    }

    /**
     * 秒数转字符， 如果超过24小时，直接返回x天
     * 否则 返回 hh:mm:ss 的形式
     */
    public static String convertSecondsToStr(int seconds) {
        String result = "";

        // Hours come from integer division, so 3725 seconds gives h 1, m 2 and a remainder of 5,
        // and the string 01:02:05.
        long h = seconds / 3600;
        if (h < 24) {
            long m = (seconds - 3600 * h) / 60;
            long remainSeconds = seconds - 3600 * h - 60 * m;

            String hStr = h + "";
            if (h < 10) {
                hStr = "0" + hStr;
            }

            String mStr = m + "";
            if(m < 10) {
                mStr = "0" + mStr;
            }

            String sStr = remainSeconds + "";
            if(remainSeconds < 10) {
                sStr = "0" + sStr;
            }
            result = hStr + ":" + mStr + ":" + sStr;
        } else {
            // Whole hours are divided by 24 and rounded up, so 25 hours (90000 seconds) gives 2
            // days, while exactly 24 hours gives 1.
            int day = (int)Math.ceil(h/24.0);
            result =  day +  "天";
        }
        return result;
    }

    public static String getLabelStyleNameByQuality(int quality) {
        // Quality 1 to 5 maps to default, green, blue, purple and orange; any other value falls
        // back to default.
        String name = "default";
        switch (quality) {
            case 1:
                name = "default";
                break;
            case 2:
                name = "green";
                break;
            case 3:
                name = "blue";
                break;
            case 4:
                name = "purple";
                break;
            case 5:
                name = "orange";
                break;
            default:
                name = "default";
                break;
        }
        return name;
    }

    public static String getLabelStyleNameByUpgrade(int upgrade_id) {
        // The same mapping as the quality version, keyed by upgrade_id instead.
        String name = "default";
        switch (upgrade_id) {
            case 1:
                name = "default";
                break;
            case 2:
                name = "green";
                break;
            case 3:
                name = "blue";
                break;
            case 4:
                name = "purple";
                break;
            case 5:
                name = "orange";
                break;
            default:
                name = "default";
                break;
        }
        return name;
    }

    public static String getErrorMessage(Protocol rev) {
        String errorMessage = "";
        // p values -1 and 2 get fixed messages; any other code includes p, c and t in the text so
        // the reply can be identified.
        switch (rev.getP()) {
            case ProtocolHead.FATAL:
                errorMessage = "服务器返回严重错误～～～，命令leo改";
                break;
            case ProtocolHead.SESSION:
                errorMessage = "你太长时间没动作了，估计是超时了，重新登录吧～～";
                break;
            default:
                errorMessage = "错了 p " + rev.getP() + " c " + rev.getC() + " t " + rev.getT();
        }
        return errorMessage;
    }
}
