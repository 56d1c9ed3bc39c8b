/*
 * A coloured point light whose x position, unless stationary, swings sinusoidally around zero,
 * advancing one degree per update.
 */
package com.me.mygdxgame;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class Light {

    public Vector3 color;
    public Vector3 position;
    public boolean stationary;

    float deg;
    float speed;
    public float radius = 3;

    public Light(float x, float y, float z, float r, float g, float b) {
        color = new Vector3(r, g, b);
        position = new Vector3(x, y, z);
        deg = MathUtils.random(0f, 360f);
        speed = MathUtils.random(3f, 4f);
    }

    public void update() {
        if (!stationary) {
            deg++;
            // Speed acts as amplitude: deg 90 with speed 3.5 sets x to 3.5.
            position.x = MathUtils.sin(deg * MathUtils.degRad) * speed;
        }
    }
}
