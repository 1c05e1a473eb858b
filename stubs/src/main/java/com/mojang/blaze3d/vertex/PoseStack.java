// Stand-in for Minecraft's PoseStack: a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Scales both axes by x alone and ignores y and z, unlike Minecraft, which scales each axis
 * separately.
 */
public class PoseStack {
    private record Pose(float x, float y, float scale) {
    }

    private final Deque<Pose> poses = new ArrayDeque<>();
    private Pose pose = new Pose(0, 0, 1);

    public void m_85836_() {
        poses.push(pose);
    }

    public void m_85849_() {
        pose = poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        pose = new Pose(pose.x + x * pose.scale, pose.y + y * pose.scale, pose.scale);
    }

    public void m_85841_(float x, float y, float z) {
        pose = new Pose(pose.x, pose.y, pose.scale * x);
    }

    public float x(float x) {
        return pose.x + x * pose.scale;
    }

    public float y(float y) {
        return pose.y + y * pose.scale;
    }

    public float scale() {
        return pose.scale;
    }
}
