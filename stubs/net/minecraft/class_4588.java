// Stand-in for Minecraft's VertexConsumer: records each vertex as its matrix places it, with its colour and normal.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    /** x, y, z, r, g, b, a, normal x, y, z of each vertex. */
    public final List<float[]> vertices = new ArrayList<>();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] {p.x, p.y, p.z, 1, 1, 1, 1, 0, 0, 0});
        return this;
    }

    public class_4588 method_22915(float r, float g, float b, float a) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        return this;
    }

    public class_4588 method_22922(int overlay) {
        return this;
    }

    public class_4588 method_22916(int light) {
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[7] = x;
        vertex[8] = y;
        vertex[9] = z;
        return this;
    }

    public void method_1344() {
    }
}
